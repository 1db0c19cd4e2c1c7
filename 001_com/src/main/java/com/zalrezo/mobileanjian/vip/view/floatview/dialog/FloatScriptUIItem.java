/*
 * Shows a script's generated settings UI in a LinearLayout with a save button. setInfo stores the
 * script, shows the save button when the script has no category, and asks ScriptHelpManager to
 * load the UI view, which uiCallback adds to layout_script_ui. The save button passes the script
 * to saveUiConfig with a callback that ignores the result. A click works only after setInfo has
 * created uiHelper.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.callback.ResultCallback;
import app.script.helper.ScriptHelpManager;

public class FloatScriptUIItem extends LinearLayout implements View.OnClickListener {
    public Script script;
    public ScriptHelpManager uiHelper;


    public Context context;

    public LinearLayout layoutScriptUi;
    public Button saveButton;


    public FloatScriptUIItem(Context context) {
        super(context);
        this.context = context;
        initViews();
        setListeners();
    }


    public View initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.scrollview_script_ui, this);
        layoutScriptUi = (LinearLayout) view.findViewById(R.id.layout_script_ui);
        saveButton = (Button) view.findViewById(R.id.button_script_ui_save);
        return view;
    }


    public void setInfo(Script script) {
        this.script = script;
        // With a non-null category, the button keeps whatever visibility the layout gives it.
        if (this.script.getCategory() == null)
            saveButton.setVisibility(VISIBLE);
        uiHelper = new ScriptHelpManager();
        uiHelper.loadUiView(context, this.script, uiCallback);
    }

    public void setListeners() {
        saveButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The save result and any error are ignored; the item gives no feedback after a save.
        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onFinish(Object result) {

            }

            @Override
            public void onError() {
            }
        };
        uiHelper.saveUiConfig(context, script, callback);
    }

    /**
     * Field initializers run before either constructor body, so uiCallback exists before setInfo
     * passes it on; onError adds nothing.
     */
    private ResultCallback<View> uiCallback = new ResultCallback<View>() {
        @Override
        public void onFinish(View result) {
            getScriptUiLayout(FloatScriptUIItem.this).addView(result);
        }

        @Override
        public void onError() {
        }
    };

    public static LinearLayout getScriptUiLayout(FloatScriptUIItem item) {
        return item.layoutScriptUi;
    }


    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public FloatScriptUIItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setListeners();
    }

}
