/*
 * Edits one floating script point. A repeat count and a time interval are prefilled from a
 * FloatPointInfo and checked as they are typed. On confirm they are written back and reported
 * through IFloatPointSetViewCallBack, while delete removes the point from FloatPointManager. A
 * static field tracks the latest dialog, which show replaces and dismissDialog clears. The
 * interval is saved to shared preferences and refills the field when it is left empty. Every
 * dismiss posts a HideSetPointDialogEvent, and a configuration-change event reopens the dialog
 * with the same point and callback.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 浮窗脚本点参数设置对话框
 */
public class FloatPointSetDialog extends BaseDialog implements View.OnClickListener, TextWatcher {

    private TextView mNameTv;
    private EditText mPoEt1;
    private EditText mPoEt2;
    private TextView mSureBtn;
    private TextView mCancleBtn;
    private TextView pPointDel;

    private Context mContext;
    private FloatPointInfo mInfo;

    private String mEt1Value;
    private String mEt2Value;

    /**
     * The most recent dialog opened through show(); dismissDialog sets it back to null.
     */
    private static FloatPointSetDialog mDialog;
    private IFloatPointSetViewCallBack mIFloatPointSetViewCallBack;
    /**
     * Counts focus gains of the interval field so its text is selected only on the first one.
     */
    private int focusCount=0;

    public FloatPointSetDialog(Context context, FloatPointInfo info,
                               IFloatPointSetViewCallBack iFloatPointSetViewCallBack) {
        super(context);
        this.mContext = context;
        this.mInfo = info;
        this.mIFloatPointSetViewCallBack = iFloatPointSetViewCallBack;
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_float_set_point, null);
        mNameTv = (TextView) view.findViewById(R.id.p_point_name_tv);
        mPoEt1 = (EditText) view.findViewById(R.id.p_point_et1);
        mPoEt2 = (EditText) view.findViewById(R.id.p_point_et2);
        mSureBtn = (TextView) view.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) view.findViewById(R.id.p_cancel_btn);
        pPointDel=(TextView) view.findViewById(R.id.p_point_del);
        pPointDel.setOnClickListener(this);
        // With one point or none left, delete is disabled so the last point cannot be removed
        // here.
        if (FloatPointManager.getInstance().getPointCount() <= 1) {
           setDelView();
        }
        String name = mContext.getResources().getString(R.string.script_point_name, mInfo.getIndex());
        mNameTv.setText(name);
        mPoEt1.setText(String.valueOf(mInfo.getNum()));
        mPoEt2.setText(String.valueOf(mInfo.getTime()));
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);

        setContentView(view);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // After this returns, BaseDialog.onCreate sets the width again, to the real screen width.
        lp.width = ScreenUtil.getCurrentScreenWidth(mContext);
        getWindow().setAttributes(lp);

        // The interval field uses this class's afterTextChanged, which limits its format; the
        // count field gets its own watcher below.
        mPoEt2.addTextChangedListener(this);
        mPoEt1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact text "0" becomes "1", so a lone zero count is raised to one while
                // "10" stays.
                if (s.toString().equals("0")) {
                    s.delete(0, 1);
                    s.append("1");
                }
            }
        });

        // Runs on both focus gain and loss. An empty interval is filled from the saved value, or
        // 0.5 when none is saved; otherwise the text is trimmed.
        mPoEt2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String value=mPoEt2.getText().toString().trim();
                if(TextUtils.isEmpty(value)){
                    String saveValue = SharepreferenceUtil.getSharePreString(
                            BaseApplication.getInstance(), "share_file_name", "float_time_internal", "");
                    if (TextUtils.isEmpty(saveValue)){
                        saveValue = String.valueOf(0.5);
                    }
                    mPoEt2.setText(saveValue);
                }else {
                    mPoEt2.setText(value);
                }
                // Selection.selectAll must follow setText, which replaces the text and its
                // selection; this runs on the first focus gain only.
                if (hasFocus&&focusCount<=0) {
                    focusCount++;
                    mPoEt2.setText(mPoEt2.getText().toString());
                    Spannable content = mPoEt2.getText();
                    Selection.selectAll(content);
                }
            }
        });
    }

    private void setDelView() {
        pPointDel.setEnabled(false);
        Drawable drawable=getContext().getResources().getDrawable(R.drawable.icon_float_del_gray);
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        pPointDel.setCompoundDrawables(drawable,null,null,null);
        pPointDel.setBackgroundResource(R.drawable.drw_float_del_gray);
        pPointDel.setTextColor(getContext().getResources().getColor(R.color.del_black));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mSureBtn.getId() == id) {
            // An empty field falls back to the value cached in mEt1Value or mEt2Value; with both
            // empty the point keeps its old value.
            if(!StringUtil.isEmpty(mPoEt1.getText().toString())){
                int num = Integer.valueOf(mPoEt1.getText().toString());
                mInfo.setNum(num);
            }else if(!StringUtil.isEmpty(mEt1Value)){
                int num = Integer.valueOf(mEt1Value);
                mInfo.setNum(num);
            }
            if(!StringUtil.isEmpty(mPoEt2.getText().toString())){
                float time = Float.valueOf(mPoEt2.getText().toString());
                mInfo.setTime(time);
            }else if(!StringUtil.isEmpty(mEt2Value)){
                float time = Float.valueOf(mEt2Value);
                mInfo.setTime(time);
            }
            // The saved interval is the default the focus listener fills in next time; a time of
            // 1.5 is stored as "1.5".
            SharepreferenceUtil.putSharePreStr(
                    BaseApplication.getInstance(), "share_file_name", "float_time_internal", String.valueOf(mInfo.getTime()));
            if(mIFloatPointSetViewCallBack != null){
                mIFloatPointSetViewCallBack.sure();
            }
            dismissDialog();
        }else if(mCancleBtn.getId() == id){
            dismissDialog();
        }else if(mPoEt1.getId() == id){
            mEt1Value = mPoEt1.getText().toString().trim();
        }else if(mPoEt2.getId() == id){
            mEt2Value = mPoEt2.getText().toString().trim();
        }else if(pPointDel.getId() == id){
            // The point is removed from FloatPointManager first, then the event carries the same
            // FloatPointInfo to subscribers.
            FloatPointManager.getInstance().removeFloatPointInfo(mInfo);
            EventBus.getDefault().post(new Event.FloatPointDelEvent(mInfo));
            dismissDialog();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shapes the interval text. "9999." loses its dot. With a dot after the first character,
        // anything past two decimals is cut ("12.345" to "12.34"). A leading dot is removed (".5"
        // to "5"). With no dot, length is capped at four ("12345" to "1234"). Each delete edits s
        // and runs the watcher again on the shorter text.
        String temp = s.toString();
        if (temp.equals("9999.")) {
            s.delete(s.length() - 1, s.length());
        } else {
            int posDot = temp.indexOf(".");
            if (posDot > 0) {
                if (s.length() > posDot + 3) {
                    s.delete(posDot + 3, s.length());
                }
            } else if (posDot == 0) {
                s.delete(0, 1);
            } else if (posDot < 0) {
                if (s.length() > 4) {
                    s.delete(4, s.length());
                }
            }
        }
    }

    public static void show(Context context, FloatPointInfo info, IFloatPointSetViewCallBack iFloatPointSetViewCallBack) {
        // Only a showing dialog is dismissed first; dismissDialog also clears mDialog before the
        // new one is stored.
        if (mDialog != null && mDialog.isShowing()) {
            FloatPointSetDialog.dismissDialog();
        }
        mDialog = new FloatPointSetDialog(context, info, iFloatPointSetViewCallBack);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    @Override
    public void dismiss() {
        // Posted on every dismiss, including the confirm, cancel and delete paths through
        // dismissDialog.
        EventBus.getDefault().post(new FloatControlFunRunClickViewEvent.HideSetPointDialogEvent());
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the configuration event reaches a dialog on screen;
        // removed again on detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.onConfigurationChangedEvent event){
        // This instance dismiss leaves mDialog pointing here. show then finds it no longer
        // showing, skips dismissDialog and stores a new dialog with the same point and callback.
        dismiss();
        show(mContext,mInfo,mIFloatPointSetViewCallBack);
    }

    public interface IFloatPointSetViewCallBack {
        /**
         * Called after the count and interval are written to the FloatPointInfo and the interval
         * is saved, just before the dialog closes.
         */
        void sure();
    }
}
