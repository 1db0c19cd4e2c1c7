/*
 * Displays one Notice, a plain-text title and an HTML-formatted body, with a single OK button that
 * closes the dialog. The notice is taken in the constructor and only read in onCreate, so it must
 * be non-null by the time the dialog is first shown.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Notice;

/**
 * <p/>
 *     其他类型通知对话框
 * <p/>
 */
public class NoticeOtherDialog extends BaseDialog implements View.OnClickListener {

    private Button mButtonOK;

    private TextView mTextViewTitle;
    private TextView mTextViewContent;

    private Notice mNotice;

    public NoticeOtherDialog(Context context, int theme, Notice notice) {
        super(context, theme);
        this.mNotice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_other);
        setDialogSize(); //调整Dialog大小
        initView();

    }

    private void initView() {
        mButtonOK = (Button) findViewById(R.id.notice_other_dialog_button_ok);

        mTextViewTitle = (TextView) findViewById(R.id.notice_other_dialog_textview_title);
        mTextViewContent = (TextView) findViewById(R.id.notice_other_dialog_textview_content);

        mButtonOK.setOnClickListener(this);

        mTextViewTitle.setText(mNotice.getNoticeTitle());
        // Html.fromHtml turns markup into styled text, so a body such as "<b>New</b>" shows a bold
        // "New"; the title is set as given, without parsing.
        mTextViewContent.setText(Html.fromHtml(mNotice.getNoticeContent()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.notice_other_dialog_button_ok:
                dismiss();
                break;
        }
    }

}
