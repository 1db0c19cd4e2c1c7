/*
 * Attaches a text watcher from each constructor that undoes an edit when the text just inserted is
 * exactly one of the characters < > / | : " * ? or backslash, putting back the text captured
 * before the change and moving the cursor to the end.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.util2.AndroidUtils2;

import java.util.regex.Pattern;

/**
 * EditText特殊字符处理
 *
 */
public class ProjectEditText extends EditText {
    public ProjectEditText(Context context) {
        super(context);
        addInputFilter();
    }

    private void addInputFilter() {
        this.addTextChangedListener(new TextWatcher() {
            // Snapshot taken in beforeTextChanged; onTextChanged puts it back when an insertion is
            // rejected.
            public String beforeText;
            @Override
            public void onTextChanged(CharSequence sequence, int start, int oldtxtLength, int afterTxtLength)
            {
                // Takes only the newly inserted span, start to start plus its length; matches()
                // needs the whole span to be a single listed character, so typing ? is undone but
                // pasting a?b is kept.
                String content = sequence.subSequence(start, afterTxtLength + start).toString();
                String speStr = "[<>/\\|:\"\"*?\\\\]";
                Pattern pattern = Pattern.compile(speStr);
                java.util.regex.Matcher match = pattern.matcher(content);
                if (match.matches())
                { //正则检验特殊字符
                    setText(beforeText);
                    AndroidUtils2.moveCursorToEnd(ProjectEditText.this);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
            {
                beforeText = sequence.toString();
            }
            @Override
            public void afterTextChanged(Editable s)
            {}
        });
    }

    public ProjectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addInputFilter();
    }

    public ProjectEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addInputFilter();
    }
}
