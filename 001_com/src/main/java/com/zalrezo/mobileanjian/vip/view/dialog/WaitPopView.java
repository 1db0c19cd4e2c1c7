/*
 * A "please wait" popup with an animated image and a tip text, managed through a single static
 * instance. showWaitView closes any popup still held, builds a new one and shows it centred on the
 * activity's decor view; closeWaitView dismisses it and drops the reference. The animation runs
 * only while the popup is shown, since showAtLocation starts it and dismiss stops it. When a
 * callback is given, the back key notifies it and then closes the popup.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

public class WaitPopView extends PopupWindow

{
    /**
     * Only one popup is tracked; each showWaitView replaces it, so after several calls only the
     * latest is kept.
     */
    private static WaitPopView mWaitPopView;
    private IWaitPopCallBack mBack;

    public WaitPopView(Context context, String showTip, IWaitPopCallBack mBack)
    {
        initPop(context, showTip, mBack);
    }

    private AnimationDrawable mAnimationDrawable;

    private void initPop(Context context, String showTip, IWaitPopCallBack m)
    {
        this.mBack = m;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
        ImageView iv = (ImageView) view.findViewById(R.id.wait_dialog_iv);
        TextView tv = (TextView) view.findViewById(R.id.wait_dialog_tv);
        tv.setText(showTip);
        // The image's background in the layout must be an AnimationDrawable or this cast fails;
        // setOneShot(false) makes it loop.
        mAnimationDrawable = (AnimationDrawable) iv.getBackground();
        mAnimationDrawable.setOneShot(false);
        setContentView(view);
        // The size is fixed at 400 by 400 pixels regardless of screen density.
        setWidth(400);
        setHeight(400);
        setOutsideTouchable(false);
        // Focus on both the popup and its view is what lets the key listener below receive the
        // back key.
        setFocusable(true);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Without a callback no key listener is attached, so back presses are not intercepted
        // here.
        if (m != null)
        {
            view.setOnKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        if (mBack != null)
                        {
                            mBack.waitPopCallBack();
                        }
                        dismiss();
                        // Returning true consumes the back event after dismissing; any other key
                        // returns false and is left unhandled.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        mAnimationDrawable.start();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss()
    {
        mAnimationDrawable.stop();
        super.dismiss();
    }

    public static void showWaitView(Context context, String showTip, IWaitPopCallBack mBack)
    {
        closeWaitView();
        mWaitPopView = new WaitPopView(context, showTip, mBack);
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        Activity activity = (Activity) context;
        mWaitPopView.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void showWaitView(Context context, IWaitPopCallBack mBack)
    {
        closeWaitView();
        // Same as the other overload, with a fixed default tip text.
        mWaitPopView = new WaitPopView(context, "加载中", mBack);
        Activity activity = (Activity) context;
        mWaitPopView.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void closeWaitView()
    {
        // Only dismisses a popup that is still showing. The reference is cleared afterwards.
        if (mWaitPopView != null && mWaitPopView.isShowing())
        {
            mWaitPopView.dismiss();
        }
        mWaitPopView = null;
    }


    public interface IWaitPopCallBack
    {
        void waitPopCallBack();
    }
}
