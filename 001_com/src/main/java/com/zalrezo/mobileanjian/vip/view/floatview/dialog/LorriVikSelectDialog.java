/*
 * Dialog with click, record and find-color choices plus cancel. Each tap dismisses it first. Click
 * and record ask FloatViewManager to show the matching floating view, while find-color opens
 * FloatColorAndPicSelectDialog for a second choice. It listens on EventBus only while attached and
 * closes on a configuration-change event.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;

import de.greenrobot.event.EventBus;

public class LorriVikSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView mCancleBtn;
    private TextView ivClick;
    private TextView ivRecord;
    private TextView ivFind;

    private Context mContext;

    public static void showDialg(Context context) {
        LorriVikSelectDialog dialog = new LorriVikSelectDialog(context);
        dialog.show();
    }

    public LorriVikSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void setView() {
        // Inflated with a null parent, so the layout root gets no layout params from a parent
        // before setContentView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_float_develop_select, null);
        mCancleBtn = (TextView) rootView.findViewById(R.id.p_cancel_btn);
        ivClick = (TextView) rootView.findViewById(R.id.iv_develop_select_click);
        ivRecord = (TextView) rootView.findViewById(R.id.iv_develop_select_record);
        ivFind = (TextView) rootView.findViewById(R.id.iv_develop_select_find_color);
        ivClick.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivFind.setOnClickListener(this);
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
        if (ivClick.getId() == id) {//点击
            //显示点击悬浮框
            FloatViewManager.getInstance().showDevClickView();
        } else if (ivRecord.getId() == id) {//录制
            //显示录制悬浮框
            FloatViewManager.getInstance().showDevRecordView();
        } else if (ivFind.getId() == id) {//找点找色
            // The follow-up dialog is a separate window, opened after this one has already been
            // dismissed above.
            FloatColorAndPicSelectDialog.showDialg(getContext());
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only from attach to detach, so the handler below fires only while the
        // dialog is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this on the main thread because of its onEventMainThread name, so dismiss()
     * runs on the UI thread.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
    }
}
