/*
 * Main-screen variant of AbnormalGamesFragment that shows its header with a user avatar and a VIP
 * crown. Tapping the avatar opens the user center. Each onResume refreshes the avatar and crown
 * from the current login and VIP state.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.view.View;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GameFragmentOnMain extends AbnormalGamesFragment
{
   /**
    * Visible only while the SyteRex user info reports IsVip equal to 1.
    */
   private ImageView mImgVipCrown;
   private ImageView headIconIv;
   
   @Override
   public void initDataAfterView()
   {
      super.initDataAfterView();
      // The header is made visible, and its views are looked up after the base setup has run.
      mHeadLinearLayout.setVisibility(View.VISIBLE);
      mImgVipCrown = (ImageView) mHeadLinearLayout.findViewById(R.id.iv_vip_crown);
      headIconIv = (ImageView) mHeadLinearLayout.findViewById(R.id.abmsl_head_icon);
      headIconIv.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            IntentUtil.toUserCenterActivity(getActivity());
         }
      });
   }
   
   /**
    * Left empty, so no action bar setup runs for this fragment.
    */
   @Override
   public void initActionbar()
   {
   }
   
   @Override
   public void onResume()
   {
      // Done on every resume, so login or VIP changes made on other screens show when the user
      // returns.
      super.onResume();
      // The account avatar is shown only when logged in to both the app and the SyteRex. Otherwise
      // only the round img_user options are applied.
      if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin())
      {
         ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
      }
      else
      {
         ImageLoader.getInstance().displayImage("", headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
      }
      // A null SyteRex user info, or any IsVip value other than 1, hides the crown.
      if (SyteRexManager.getInstance().getUserInfo() != null && SyteRexManager.getInstance().getUserInfo().IsVip == 1)
      {
         mImgVipCrown.setVisibility(View.VISIBLE);
      }
      else
      {
         mImgVipCrown.setVisibility(View.GONE);
      }
   }
}
