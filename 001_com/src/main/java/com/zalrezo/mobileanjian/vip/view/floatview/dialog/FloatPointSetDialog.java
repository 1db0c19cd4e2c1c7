/*
 * Edits one FloatPointInfo: its count in mPoEt1 as a whole number and its interval time in mPoEt2
 * with up to two decimals. On confirm both values are written back into that same object, and the
 * time is saved to shared preferences. The saved time is what mPoEt2's focus listener fills in
 * later when the field is empty. The delete button removes the point through FloatPointManager and
 * announces it on EventBus. The static show replaces mDialog, first closing any instance still
 * showing. Every dismiss posts HideSetPointDialogEvent. While attached to a window, the dialog
 * reopens itself with the same info and callback after a configuration change.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import app.lorrivik.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

public class FloatPointSetDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    private Context mContext;

    private TextView mNameTv;
    private EditText mPoEt1;
    private EditText mPoEt2;
    private TextView mSureBtn;
    private TextView mCancleBtn;
    private TextView pPointDel;

    private FloatPointInfo mInfo;
    /**
     * These are fallbacks, read on confirm when the matching field is empty. They are written only
     * by onClick's branches for the two edit fields.
     */
    private String mEt1Value;
    private String mEt2Value;
    /**
     * Holds the instance opened through the static show(). dismissDialog() closes it and sets it
     * to null.
     */
    private static FloatPointSetDialog mDialog;
    private IFloatPointSetViewCallBack mIFloatPointSetViewCallBack;
    /**
     * Counts how often mPoEt2 has gained focus, so that select-all happens on the first focus
     * only.
     */
    private int focusCount = 0;

    public FloatPointSetDialog(Context context, FloatPointInfo info,IFloatPointSetViewCallBack iFloatPointSetViewCallBack) {
        super(context);
        mContext = context;
        mInfo = info;
        mIFloatPointSetViewCallBack = iFloatPointSetViewCallBack;
    }

    @Override
    protected void setView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_set_point, null);
        mNameTv = (TextView) mView.findViewById(R.id.p_point_name_tv);
        mPoEt1 = (EditText) mView.findViewById(R.id.p_point_et1);
        mPoEt2 = (EditText) mView.findViewById(R.id.p_point_et2);
        mSureBtn = (TextView) mView.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) mView.findViewById(R.id.p_cancel_btn);
        pPointDel = (TextView) mView.findViewById(R.id.p_point_del);

        pPointDel.setOnClickListener(this);

        // With one point or none left, the delete button is disabled and greyed out, so the last
        // point cannot be removed from this dialog.
        if (FloatPointManager.getInstance().getPointCount() <=1 ) {
            setDelView();
        }

        // The title shows the point's index, formatted into the script_point_name string.
        String string = mContext.getResources().getString(R.string.script_point_name, mInfo.getIndex());
        mNameTv.setText(string);
        mPoEt1.setText(String.valueOf(mInfo.getNum()));
        mPoEt2.setText(String.valueOf(mInfo.getTime()));
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setContentView(mView);
        // Widens the dialog window to the current screen width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtil.getCurrentScreenWidth(mContext);
        getWindow().setAttributes(attributes);

        // mPoEt2 uses this class's afterTextChanged to limit the number format. mPoEt1 gets its
        // own watcher below.
        mPoEt2.addTextChangedListener(this);
        mPoEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                //内容为0时，替换0为1
                if (string.equals("0")) {
                    // Only the exact text "0" matches here, and it becomes "1". That edit triggers
                    // afterTextChanged again with "1", which does not match, so the watcher does
                    // not loop.
                    s.delete(0, 1);
                    s.append("1");
                    return;
                }
            }
        });

        //控件获取焦点时，全选内容
        mPoEt2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //如果内容为空，填入上次保存的间隔，没有则为0.5
                String trim = mPoEt2.getText().toString().trim();
                // This runs on both gaining and losing focus. When the field is not empty, only
                // surrounding whitespace is removed. Each setText here also passes through this
                // class's afterTextChanged limits.
                if (TextUtils.isEmpty(trim)) {
                    String time = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_file_name", "float_time_internal", "");
                    if (TextUtils.isEmpty(time))
                        time = String.valueOf(0.5);
                    mPoEt2.setText(time);
                } else {
                    mPoEt2.setText(trim);
                }
                //当控件第一次获取焦点时，全选内容
                if (hasFocus && focusCount <= 0) {
                    // Incrementing the counter means later focus changes leave the cursor where
                    // the user puts it.
                    focusCount ++;
                    String text = mPoEt2.getText().toString();
                    // Re-setting the text before selectAll makes the selection cover the current
                    // content.
                    mPoEt2.setText(text);
                    Editable texts = mPoEt2.getText();
                    Selection.selectAll(texts);
                }
            }
        });
    }

    /**
     * Disables the delete button and swaps its icon, background and text colour to the grey
     * variants.
     */
    private void setDelView() {
        pPointDel.setEnabled(false);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_float_del_gray);
        // setCompoundDrawables draws the drawable with its existing bounds, so they are set here
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        pPointDel.setCompoundDrawables(drawable, null, null, null);
        pPointDel.setBackgroundResource(R.drawable.drw_float_del_gray);
        pPointDel.setTextColor(getContext().getResources().getColor(R.color.del_black));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (mSureBtn.getId() == id) {
            // The field text wins. If the field is empty, mEt1Value is used instead, and if both
            // are empty, mInfo keeps its old number.
            if (!StringUtil.isEmpty(mPoEt1.getText().toString())) {
                int num = Integer.valueOf(mPoEt1.getText().toString());
                this.mInfo.setNum(num);
            } else if (!StringUtil.isEmpty(mEt1Value)) {
                int num = Integer.valueOf(mEt1Value);
                this.mInfo.setNum(num);
            }

            // Same rule for the time. For example, "1.25" sets 1.25f on mInfo.
            if (!StringUtil.isEmpty(mPoEt2.getText().toString())) {
                float time = Float.valueOf(mPoEt2.getText().toString());
                mInfo.setTime(time);
            } else if (!StringUtil.isEmpty(mEt2Value)) {
                float time = Float.valueOf(mEt2Value);
                mInfo.setTime(time);
            }
            // The time is stored on every confirm, even when unchanged, as the text of the float,
            // for example "0.5". This becomes the default that the focus listener fills in.
            SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_file_name", "float_time_internal", String.valueOf(mInfo.getTime()));

            if (mIFloatPointSetViewCallBack != null)
                mIFloatPointSetViewCallBack.sure();

            // dismissDialog closes whatever mDialog holds and clears it, and dismiss posts the
            // hide event.
            dismissDialog();
        } else if (mCancleBtn.getId() == id) {
            dismissDialog();
        } else if (mPoEt1.getId() == id) {
            mEt1Value = mPoEt1.getText().toString().trim();
        } else if (mPoEt2.getId() == id) {
            mEt2Value = mPoEt2.getText().toString().trim();
        } else if (pPointDel.getId() == id) {
            // The point is removed from the manager first, and then FloatPointDelEvent carries the
            // same info object to listeners.
            FloatPointManager.getInstance().removePoint(mInfo);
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
        // Each delete below re-enters afterTextChanged, so the returns end this pass and the rules
        // run again on the shortened text.
        String string = s.toString();
        //最大9999.99
        if (string.equals("9999.")) {
            s.delete(s.length() - 1, s.length());
            return;
        }

        //只能保留两位小数位
        int index = string.indexOf(".");
        // Keeps at most two decimals. For example, "12.345" has the dot at index 2 and length 6,
        // which is more than 5, so it is cut to "12.34".
        if (index > 0 && s.length() > (index + 3)) {
            s.delete(index + 3, s.length());
            return;
        }
        // A leading dot is removed, so ".5" becomes "5".
        if (index == 0) {
            s.delete(0, 1);
            return;
        }
        // Without a dot, the integer part is capped at four digits, so "12345" becomes "1234".
        if (index < 0 && s.length() > 4) {
            s.delete(4, s.length());
        }
    }

    /**
     * Any showing instance is closed first, and the new instance then takes its place in mDialog.
     */
    public static void show(Context context, FloatPointInfo info, IFloatPointSetViewCallBack iFloatPointSetViewCallBack) {
        if (mDialog != null && mDialog.isShowing()) {
            dismissDialog();
        }

        mDialog = new FloatPointSetDialog(context, info,iFloatPointSetViewCallBack);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog!= null)
            mDialog.dismiss();
        mDialog = null;
    }

    @Override
    public void dismiss() {
        // The hide event is posted on every dismiss path, including the one used to rebuild after
        // a configuration change.
        EventBus.getDefault().post(new FloatControlFunRunClickViewEvent.HideSetPointDialogEvent());
        super.dismiss();
    }

    public interface IFloatPointSetViewCallBack{
        void sure();
    }

    /**
     * Registering on attach and unregistering on detach limits event delivery to a dialog that is
     * in a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this instance and builds a new one with the same info and callback, so setView runs
     * again against the new screen width. Anything typed but not confirmed is not carried over.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
        show(mContext, mInfo,mIFloatPointSetViewCallBack);
    }
}
