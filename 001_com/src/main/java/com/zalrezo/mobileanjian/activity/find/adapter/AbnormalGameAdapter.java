/*
 * Renders each AbnormalGameBean from the inherited mData list as one row, reusing inflated rows
 * through an AbnormalGameHolder stored as the view tag. getView fills in the name, intro,
 * formatted download count and icon. It splits the bean's Label on hyphens into up to four label
 * views, and shows or hides the row's inner container from IsShow. The bean is then converted by
 * getGameAfterData into a Game, which is handed to the row's GameDownloadView together with the
 * download-count TextView.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameBean;
import com.zalrezo.mobileanjian.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AbnormalGameAdapter extends CYJHAdapter<AbnormalGameBean> {
    public AbnormalGameAdapter(Context context, List<AbnormalGameBean> data) {
        super(context, data);
    }

    /**
     * Every row reports id 0, so item ids do not distinguish rows.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbnormalGameHolder mHolder;
        // A new row is inflated only when the list offers no recycled view. The holder caches
        // every child lookup so recycled rows skip findViewById, and the click-state background is
        // applied once here.
        if (convertView == null) {
            mHolder = new AbnormalGameHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_abnormal_game, parent, false);
            mHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_item_abgame_icon);
            mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_item_abgame_name);
            mHolder.mTvDes = (TextView) convertView.findViewById(R.id.tv_item_abgame_desc);
            mHolder.mTvLabelOne = (TextView) convertView.findViewById(R.id.tv_item_abgame_labelone);
            mHolder.mTvLabelTwo = (TextView) convertView.findViewById(R.id.tv_item_abgame_labeltwo);
            mHolder.mTvLabelThree = (TextView) convertView.findViewById(R.id.tv_item_abgame_labelthree);
            mHolder.mTvLabelFour = (TextView) convertView.findViewById(R.id.tv_item_abgame_labelfour);
            mHolder.mBtnGameDownload = (GameDownloadView) convertView.findViewById(R.id.btn_item_abgame_download);
            mHolder.mTvDownCount = (TextView) convertView.findViewById(R.id.tv_abgame_download_count);
            mHolder.mRelativeContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_abgame_container);
            mHolder.mRelativeContainer.setBackgroundResource(R.drawable.item_abgame_list_click);
            convertView.setTag(mHolder);
        } else {
            mHolder = (AbnormalGameHolder) convertView.getTag();
        }
        // Everything below runs on every call, because a recycled row still shows the previous
        // bean's values until they are overwritten.
        AbnormalGameBean abnormalGameBean = mData.get(position);
        mHolder.mTvDownCount.setText(mContext.getString(R.string.abgame_down_count, abnormalGameBean.DownLoadCount));
        mHolder.mTvDes.setText(abnormalGameBean.Intro);
        mHolder.mTvName.setText(abnormalGameBean.Name);
        ImageLoader.getInstance().displayImage(abnormalGameBean.Icon, mHolder.mImgIcon,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_normal_game));
        // Labels arrive as one hyphen-joined string; for example "RPG-Idle" splits into two
        // entries, which shows the first two label views and hides the other two.
        String[] arrLabel = abnormalGameBean.Label.split("-");
        isVisitibityLabel(mHolder, arrLabel);
        // Only the exact string "1" shows the container; any other value hides it with GONE.
        mHolder.mRelativeContainer.setVisibility(abnormalGameBean.IsShow.equals("1") ? View.VISIBLE : View.GONE);
        Game game = getGameAfterData(abnormalGameBean);
        mHolder.mBtnGameDownload.setInfo(game);
        mHolder.mBtnGameDownload.setmTvDownloadCount(mHolder.mTvDownCount);
        return convertView;
    }

    /**
     * Builds the Game model the download button needs from the bean's string fields. Id and IsShow
     * go through Long.parseLong and DownLoadCount through Integer.parseInt, so a non-numeric value
     * in any of them throws NumberFormatException out of getView. CanDownload and TypeFromData are
     * always set to 1.
     */
    @NonNull
    private Game getGameAfterData(AbnormalGameBean abnormalGameBean) {
        Game game = new Game();
        game.setGameID(Long.parseLong(abnormalGameBean.Id));
        game.setGamePackage(abnormalGameBean.PackageName);
        game.setDownPath(abnormalGameBean.DownLoadUrl);
        game.setDownCount(Integer.parseInt(abnormalGameBean.DownLoadCount));
        game.setGameName(abnormalGameBean.Name);
        game.setCanDownload(1);
        game.setRelaseTime(abnormalGameBean.CreateDate);
        game.setImgUrl(abnormalGameBean.Icon);
        game.setIsShow(Long.parseLong(abnormalGameBean.IsShow));
        game.setTypeFromData(1);
        return game;
    }

    /**
     * Each label view shows its slot only when the split produced that index and the text there is
     * non-empty. An empty Label splits into a single empty string, so all four are hidden, and
     * "A--B" hides only the second. The first three labels use INVISIBLE and keep their space,
     * while a missing fourth uses GONE and frees it.
     */
    private void isVisitibityLabel(AbnormalGameHolder mHolder, String[] arrLabel) {
        if (arrLabel.length > 0 && !TextUtils.isEmpty(arrLabel[0])) {
            mHolder.mTvLabelOne.setText(arrLabel[0]);
            mHolder.mTvLabelOne.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvLabelOne.setVisibility(View.INVISIBLE);
        }

        if (arrLabel.length > 1 && !TextUtils.isEmpty(arrLabel[1])) {
            mHolder.mTvLabelTwo.setText(arrLabel[1]);
            mHolder.mTvLabelTwo.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvLabelTwo.setVisibility(View.INVISIBLE);
        }

        if (arrLabel.length > 2 && !TextUtils.isEmpty(arrLabel[2])) {
            mHolder.mTvLabelThree.setText(arrLabel[2]);
            mHolder.mTvLabelThree.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvLabelThree.setVisibility(View.INVISIBLE);
        }

        if (arrLabel.length > 3 && !TextUtils.isEmpty(arrLabel[3])) {
            mHolder.mTvLabelFour.setText(arrLabel[3]);
            mHolder.mTvLabelFour.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvLabelFour.setVisibility(View.GONE);
        }
    }

    /**
     * Child views found once per inflated row and kept in the row's tag for reuse.
     */
    class AbnormalGameHolder {
        ImageView mImgIcon;
        TextView mTvName;
        TextView mTvDes;
        TextView mTvLabelOne;
        TextView mTvLabelTwo;
        TextView mTvLabelThree;
        TextView mTvLabelFour;
        GameDownloadView mBtnGameDownload;
        TextView mTvDownCount;
        RelativeLayout mRelativeContainer;
    }
}
