/*
 * Moves a point to a new position: the field starts with the point's current index, and on confirm
 * an index from 1 to the manager's point count is posted as FloatPointUpdateIndexEvent with the
 * point's id, old index and new index. Empty, non-numeric or out-of-range input closes the dialog
 * without posting anything. While attached to a window, it rebuilds itself on configuration
 * change.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import app.lorrivik.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

public class FloatPointSetNumDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;

    private EditText mPoEt1;
    private TextView mSureBtn;
    private TextView mCancleBtn;

    private FloatPointInfo mInfo;

    public FloatPointSetNumDialog(Context context, FloatPointInfo info) {
        super(context);
        mContext = context;
        mInfo = info;
    }

    public static void showDialg(Context mCotext, FloatPointInfo info) {
        FloatPointSetNumDialog fa = new FloatPointSetNumDialog(mCotext, info);
        fa.show();
    }

    @Override
    protected void setView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_location, null);
        mPoEt1 = (EditText) mView.findViewById(R.id.p_point_et1);
        mSureBtn = (TextView) mView.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) mView.findViewById(R.id.p_cancel_btn);
        mPoEt1.setText(String.valueOf(mInfo.getIndex()));
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setContentView(mView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (mSureBtn.getId() == id) {
            if (!StringUtil.isEmpty(mPoEt1.getText().toString())) {
                int num;
                try {
                    // Non-numeric text, or a value too large for an int, throws here and closes
                    // the dialog without an event.
                    num = Integer.valueOf(mPoEt1.getText().toString());
                } catch (NumberFormatException e) {
                    dismiss();
                    return;
                }
                // Example with 5 points: "0" or "6" only dismisses, while "3" posts the event with
                // new index 3. Entering the point's current index is still posted.
                if (num < 1 || num > FloatPointManager.getInstance().getPointCount()) {
                    dismiss();
                    return;
                }
                EventBus.getDefault().post(new Event.FloatPointUpdateIndexEvent(mInfo.getId(), mInfo.getIndex(), num));
            }
            dismiss();
        } else if (mCancleBtn.getId() == id) {
            dismiss();
        }
    }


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
     * A fresh instance is opened with the same info. Its field starts again from the point's
     * index, not from the typed text.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        dismiss();
        showDialg(getContext(), mInfo);
    }
}
