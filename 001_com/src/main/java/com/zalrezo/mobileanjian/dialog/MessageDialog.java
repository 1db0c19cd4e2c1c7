/*
 * Confirmation dialog with a title, a message and two buttons whose texts are fixed at
 * construction. The texts come either from strings or from resource ids resolved immediately
 * through the context. They are kept in fields and applied to the views in initView during
 * onCreate. Either button calls its optional listener and then always closes the dialog, so
 * listeners can be set at any point before a click.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
    private Button mButtonLeft;
    private Button mButtonRight;
    private TextView mTextViewTitle;
    private TextView mTextViewMessage;

    private String mTextTitle;
    private String mTextMessage;
    private String mTextLeftButton;
    private String mTextRightButton;

    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButtonClickListener mOnRightButtonClickListener;

    /**
     * Stores the texts as given; both constructors always use Theme_Dialog.
     */
    public MessageDialog(Context context, String strTextTitle, String strTextMessage, String strTextLeftButton, String strTextRightButton) {
        super(context, R.style.Theme_Dialog);
        mTextTitle = strTextTitle;
        mTextMessage = strTextMessage;
        mTextLeftButton = strTextLeftButton;
        mTextRightButton = strTextRightButton;
    }

    public MessageDialog(Context context, int strIdTextTitle, int strIdTextMessage, int strIdTextLeftButton, int strIdTextRightButton) {
        super(context, R.style.Theme_Dialog);
        // Resource ids are turned into strings here, so each id must name an existing string when
        // the dialog is constructed.
        mTextTitle = context.getString(strIdTextTitle);
        mTextMessage = context.getString(strIdTextMessage);
        mTextLeftButton = context.getString(strIdTextLeftButton);
        mTextRightButton = context.getString(strIdTextRightButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        setDialogSize(); //调整Dialog大小
        initView();
    }

    private void initView() {
        // The left button is the layout's OK button and the right one its cancel button, matching
        // the listener names.
        mButtonLeft = (Button) findViewById(R.id.btn_messagedialog_ok);
        mButtonRight = (Button) findViewById(R.id.btn_messagedialog_cancle);
        mTextViewTitle = (TextView) findViewById(R.id.tv_messagedialog_title);
        mTextViewMessage = (TextView) findViewById(R.id.tv_messagedialog_content);
        mButtonLeft.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);
        // Texts are applied only here; no method changes them after construction.
        mTextViewTitle.setText(mTextTitle);
        mTextViewMessage.setText(mTextMessage);
        mButtonLeft.setText(mTextLeftButton);
        mButtonRight.setText(mTextRightButton);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_messagedialog_ok:
                if (mOnLeftButtonClickListener != null) {
                    mOnLeftButtonClickListener.onClick(view);
                }
                break;
            case R.id.btn_messagedialog_cancle:
                if (mOnRightButtonClickListener != null) {
                    mOnRightButtonClickListener.onClick(view);
                }
                break;
            default:
                break;
        }
        // Runs after the listener for every click, including ids not matched above, so a listener
        // cannot keep the dialog open.
        dismiss();
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener leftClickListener) {
        mOnLeftButtonClickListener = leftClickListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener rightClickListener) {
        mOnRightButtonClickListener = rightClickListener;
    }

    public interface OnLeftButtonClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonClickListener {
        void onClick(View v);
    }

}
