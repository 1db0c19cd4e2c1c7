/*
 * Single-line text-entry dialog with a title, a note line, a hint and two buttons. Its text passes
 * through two input filters: a 64-character limit, then a renaming step from
 * FileUtil.generateFileName. Views are looked up in onCreate, which Dialog runs on the first show
 * or create, so every setter here must be called after that point or it hits null fields. Button
 * clicks go to the caller's listeners and the dialog stays open; the caller reads the result with
 * getInputContent and dismisses the dialog itself.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.recordscripts.util.FileUtil;

public class EditDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView mTextViewInputNote;
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;
    private Button btnOK;
    private Button btnCancel;

    private EditText etvName;
    /**
     * Filled in initEditText; order matters because filters run in array order, each receiving the
     * previous one's output.
     */
    private InputFilter[] inputFilters = new InputFilter[2];
    public static final int MAX_LENGTH = 64;

    public EditDialog(Context context, int theme) {
        super(context, theme);
        // Called in the constructor, before onCreate has built any views.
        showSoftInput(); //显示软键盘
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        setDialogSize(); //调整Dialog大小
        // Must follow setContentView, since initView looks up views in that layout.
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_dialog_edit_title);
        mTextViewInputNote = (TextView) findViewById(R.id.editdialog_textview_inputnote);
        btnOK = (Button) findViewById(R.id.btn_dialog_edit_ok);
        btnCancel = (Button) findViewById(R.id.btn_dialog_edit_cancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        initEditText();
    }

    private void initEditText() {
        etvName = (EditText) findViewById(R.id.etv_dialog_edit_scriptname);
        inputFilters[0] = new InputFilter.LengthFilter(MAX_LENGTH);//限制长度
        // Replaces whatever is being inserted, whether typed or set through setText, with
        // generateFileName's result for that text. It runs after the LengthFilter, so it sees text
        // already cut to 64 characters, and its own output is not length-checked again.
        inputFilters[1] = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        String name = source.toString();
                        return FileUtil.generateFileName(name, EditDialog.this.getContext());
                    }
                };
        etvName.setFilters(inputFilters);
    }

    public void setTitle(String strTitle) {
        tvTitle.setText(strTitle);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    public void setInputNote(String string) {
        mTextViewInputNote.setText(string);
    }

    public void setInputNote(int stringId) {
        mTextViewInputNote.setText(stringId);
    }

    public void setInputHint(String strHint) {
        etvName.setHint(strHint);
    }

    public void setInputHint(int strId) {
        etvName.setHint(strId);
    }

    public void setInputContent(String content) {
        etvName.setText(content);
        Editable etext = etvName.getText();
        // Places the cursor after the last character so further typing appends; the text set here
        // has already gone through both filters.
        Selection.setSelection(etext, etext.length());
    }

    public void setInputContent(int contentId) {
        setInputContent(getContext().getString(contentId));
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    /**
     * OK goes to the left listener and Cancel to the right; a missing listener makes that button
     * do nothing, and neither branch dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_edit_ok:
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onClick(view);
                }
                break;
            case R.id.btn_dialog_edit_cancel:
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    public String getInputContent() {
        // Leading and trailing whitespace is dropped, so "  abc " gives "abc" and an all-space
        // entry gives an empty string.
        return etvName.getText().toString().trim();
    }

    public interface OnLeftButtonClickListener {
        void onClick(View view);
    }

    public interface OnRightButtonClickListener {
        void onClick(View view);
    }

}
