/*
 * Shows one command's details in labelled text views and copies its demo text to the clipboard.
 * Each constructor chains to the three-argument one, which inflates item_commandhelp_infolist into
 * this view, looks up the text views and then makes this view the copy button's click listener.
 * setData fills the views from a CommandInfo2, and onClick copies whatever demoView then shows.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;

import app.util2.ToastUtil;

/**
 * 展示单条指令的详细信息，并可复制示例代码
 */
public class CommandHelpInfoListLinearLayout extends LinearLayout implements
        View.OnClickListener
{
    public CommentList commentList;

    public TextView commandNameView;
    public TextView functionView;
    public TextView syntaxView;
    public TextView parameterView;
    public TextView returnValueView;
    public TextView demoView;
    public TextView remarksView;
    public TextView copyButton;
    public Context context;

    public CommandHelpInfoListLinearLayout(Context context) {
        // Chaining means every way of creating the view, from code or XML, runs initViews and
        // setListeners.
        this(context, null);
    }

    public CommandHelpInfoListLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommandHelpInfoListLinearLayout(Context context,
                                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // initViews must run before setListeners, which uses the copyButton found there.
        initViews();
        setListeners();
    }

    /**
     * set listener
     */
    private void setListeners() {
        copyButton.setOnClickListener(this);
    }

    /**
     * instantiation view
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated children to this view lets the findViewById calls below run on
        // this.
        inflater.inflate(R.layout.item_commandhelp_infolist, this);

        commandNameView = (TextView) findViewById(R.id.fragment_commandhelp_commandname);
        functionView = (TextView) findViewById(R.id.fragment_commandhelp_commandfunction);
        syntaxView = (TextView) findViewById(R.id.fragment_commandhelp_syntaxformat);
        parameterView = (TextView) findViewById(R.id.fragment_commandhelp_paramdescription);
        returnValueView = (TextView) findViewById(R.id.fragment_commandhelp_returnvalue);
        demoView = (TextView) findViewById(R.id.fragment_commandhelp_scriptdemo);
        remarksView = (TextView) findViewById(R.id.fragment_commandhelp_remarks);
        copyButton = (TextView) findViewById(R.id.cope_code);
    }

    /**
     * set data
     *
     * @param mCommandInfo
     */
    public void setData(CommandHelpResponse.CommandInfo2 mCommandInfo) {
        // mCommandInfo must be non-null; its id, categoryId and code are not shown anywhere in
        // this view.
        commandNameView.setText(mCommandInfo.name);
        functionView.setText(mCommandInfo.functionDesc);
        syntaxView.setText(mCommandInfo.syntax);
        parameterView.setText(mCommandInfo.parameterDesc);
        returnValueView.setText(mCommandInfo.returnValue);
        demoView.setText(mCommandInfo.demoDesc);
        // The remarks view shows versionDesc.
        remarksView.setText(mCommandInfo.versionDesc);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        // Copies the demo text currently displayed, which is the demoDesc from the last setData
        // call, then shows a toast.
        if (view == copyButton) {
            // This is the android.text ClipboardManager, whose setText puts plain text on the
            // clipboard.
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(demoView.getText().toString());
            ToastUtil.showToast(this.getContext(),"已成功复制到剪切板");
        }

    }
}
