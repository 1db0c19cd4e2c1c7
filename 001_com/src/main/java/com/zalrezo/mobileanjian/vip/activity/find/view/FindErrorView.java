/*
 * Error placeholder that inflates its image, tip text and button into itself on construction.
 * Callers can swap the image and the tip by resource id. errorButton is only exposed as a field,
 * so callers attach its click handling themselves.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

public class FindErrorView extends LinearLayout {

    public Context context;
    public ImageView errorImage;
    public TextView errorTips;
    public TextView errorButton;

    public FindErrorView(Context context) {
        this(context,null);
    }

    public FindErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    private void initView(){
        // Inflating with this view as root attaches the layout's views directly to it, which is
        // why findViewById on this view finds them right after.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_error_layout,this);
        errorImage = (ImageView) findViewById(R.id.vel_error_img);
        errorTips = (TextView) findViewById(R.id.vel_error_tips);
        errorButton = (TextView) findViewById(R.id.vel_error_btn);
    }


    /**
     * 设置图片
     * @param errorIcon
     */
    public void setErrorImg(int errorIcon){
        errorImage.setImageResource(errorIcon);
    }

    /**
     * 设置提示文字
     * @param resId
     */
    public void setErrorTips(int resId){
        // Takes a string resource id, not literal text.
        errorTips.setText(resId);
    }
}
