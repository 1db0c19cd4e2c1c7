/*
 * Dialog offering find-picture and find-color actions plus cancel. Every button dismisses the
 * dialog first; cancel stops there. Find-picture hides the script editor view and opens
 * OneDevClickImageSelectActivity carrying a new LorriVikInfo, and find-color asks FloatViewManager
 * to show its color-finding view. The dialog listens on EventBus only while attached and closes
 * itself when a configuration-change event arrives.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.OneDevClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import de.greenrobot.event.EventBus;

public class FloatColorAndPicSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView mCancleBtn;
    private TextView tvFindPic;
    private TextView tvFindColor;

    private Context mContext;

    public static void showDialg(Context context) {
        FloatColorAndPicSelectDialog dialog = new FloatColorAndPicSelectDialog(context);
        dialog.show();
    }

    public FloatColorAndPicSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void setView() {
        // Inflated with a null parent, so the layout root gets no layout params from a parent
        // before setContentView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_float_color_pic_select, null);
        mCancleBtn = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvFindPic = (TextView) rootView.findViewById(R.id.tv_dev_find_pic);
        tvFindColor = (TextView) rootView.findViewById(R.id.tv_dev_find_color);
        tvFindPic.setOnClickListener(this);
        tvFindColor.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setContentView(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseDialog.onCreate, so this bottom gravity replaces the centered gravity set
        // there.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        if (mCancleBtn.getId() == id) {//取消
            return;
        }
        if (tvFindPic.getId() == id) {//找图
            dismiss();
            this.findPic();
        } else if (tvFindColor.getId() == id) {//找色
            //显示找色悬浮框
            FloatViewManager.getInstance().showDevFindColorsView();
        }

    }

    private void findPic() {
        FloatViewManager.getInstance().hideDevScriptView();
        //隐藏脚本编辑
        Intent intent = new Intent(mContext, OneDevClickImageSelectActivity.class);
        intent.putExtra("float_dev_infomation", new LorriVikInfo(3));
        // NEW_TASK lets startActivity work when mContext is not an Activity; CLEAR_TASK clears the
        // target task before the activity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // dialog is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread,
     * so dismiss() runs on the UI thread.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
    }
}
