/*
 * Shows a script summary card: icon, name, description, author, release time, comment count and a
 * download button. The constructor inflates the layout and looks up the views, then setData copies
 * a ScriptList's fields into them. goneTimeAndReplyCount hides the time and count; setData never
 * shows them again, so they stay hidden for the life of the view.
 */
package com.zalrezo.mobileanjian.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.activity.find.view.ScriptDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemFindToolBoxAppInfoLinearLayout extends LinearLayout {

    private TextView iftbaiScriptName;
    private RoundImageView iftbaiImgUrl;
    private TextView iftbaiScriptAuthor;
    private TextView iftbaiRealseTime;
    private TextView iftbaiScriptDesc;
    private TextView iftbaiCommentCount;
    private ScriptDownloadView iftbaiDownBtn;
    private ScriptList mScriptList;
    protected Context mContext;

    public ItemFindToolBoxAppInfoLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindToolBoxAppInfoLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating in the constructor means setData can be called right after creation.
     */
    public ItemFindToolBoxAppInfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_find_tool_box_app_info, this);
        iftbaiImgUrl = (RoundImageView) findViewById(R.id.iftbai_ImgUrl);
        iftbaiScriptName = (TextView) findViewById(R.id.iftbai_ScriptName);
        iftbaiDownBtn = (ScriptDownloadView) findViewById(R.id.iftbai_down_btn);
        iftbaiScriptDesc = (TextView) findViewById(R.id.iftbai_ScriptDesc);
        iftbaiScriptAuthor = (TextView) findViewById(R.id.iftbai_ScriptAuthor);
        iftbaiRealseTime = (TextView) findViewById(R.id.iftbai_RealseTime);
        iftbaiCommentCount = (TextView) findViewById(R.id.iftbai_CommentCount);
    }

    public void setData(ScriptList mScriptList) {
        this.mScriptList = mScriptList;
        iftbaiScriptName.setText(this.mScriptList.getScriptName());
        iftbaiScriptDesc.setText(this.mScriptList.getScriptDesc());
        iftbaiScriptAuthor.setText(this.mScriptList.getScriptAuthor());
        iftbaiRealseTime.setText(this.mScriptList.getRealseTime());
        // String concatenation turns the count into text, so the CharSequence overload of setText
        // is used.
        iftbaiCommentCount.setText(this.mScriptList.getCommentCount() + "");
        // A getCanDownload value of 0 hides the button. Any other value shows it and passes the
        // script with 0 to the download view. Both branches are set because the view may be
        // rebound.
        if (this.mScriptList.getCanDownload() == 0){
            iftbaiDownBtn.setVisibility(GONE);
        }else {
            iftbaiDownBtn.setVisibility(VISIBLE);
            iftbaiDownBtn.setInfo(this.mScriptList,0);
        }
        // Loads the script image asynchronously, with icon_user_on as the display option's
        // placeholder drawable.
        ImageLoader.getInstance().displayImage(this.mScriptList.getImgUrl(), iftbaiImgUrl,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }
    /**
     * Hides the release time and comment count views with GONE, so they take up no layout space.
     */
    public void goneTimeAndReplyCount(){
        iftbaiRealseTime.setVisibility(GONE);
        iftbaiCommentCount.setVisibility(GONE);
    }
}
