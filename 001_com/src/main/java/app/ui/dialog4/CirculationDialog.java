/*
 * Dialog for choosing how a script repeats and then starting it. bindContent loads the current
 * script from ScriptManager, shows its repeat count and marks the selected mode; the two check
 * boxes switch the script's mode between RUN_NUM and RUN_REPEAT. The start button saves the parsed
 * count and the script through ScriptHelpManager, runs the script only when the float type is
 * OWN_RUN, and closes the dialog. showCirculation opens a dialog only when no static instance is
 * held, and dismiss clears that instance.
 */
package app.ui.dialog4;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.util2.AndroidUtils2;

public class CirculationDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {

    public EditText repeatEdit;
    public CheckBox numberCheck, repeatCheck;
    public TextView startButton;
    public Script script;
    /**
     * Held from showCirculation until dismiss; while it is set, further showCirculation calls do
     * nothing.
     */
    public static CirculationDialog instance;

    public CirculationDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.float_circulation_content_layout;
    }


    @Override
    public void bindContent() {
        // Copies the current float type so the start button can later decide whether to run the
        // script.
        TemporaryRootManager.getInstance().floatType = ScriptRunHelper.getInstance().getFloatType();
        faqLayout.setVisibility(View.VISIBLE);
        repeatEdit = (EditText) contentView.findViewById(R.id.fsc_number_et);
        numberCheck = (CheckBox) contentView.findViewById(R.id.fsc_number_cb);
        repeatCheck = (CheckBox) contentView.findViewById(R.id.fsc_repeat_cb);
        startButton = (TextView) contentView.findViewById(R.id.tv_circulation_start_btn);
        titleView.setText(R.string.script_circulation);

        // The shared script object is edited in place by the check boxes and the start button.
        script = ScriptManager.getInstance().getScript();
        repeatEdit.setText("" + script.getRepeat());
        updateCheckBoxes();
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        numberCheck.setOnCheckedChangeListener(this);
        repeatCheck.setOnCheckedChangeListener(this);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank text, or text that is not a valid int (including values past the int
                // range), falls back to 1; e.g. " 12 " becomes 12 and "abc" becomes 1. Any parsed
                // value is stored as is, so 0 or negative numbers pass through.
                String comble = repeatEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(comble)){
                    try {
                        int repeatNum = Integer.parseInt(comble);
                        script.setRepeat(repeatNum);
                    } catch (NumberFormatException e) {
                        script.setRepeat(1);
                    }
                }else {
                    script.setRepeat(1);
                }
                // The script is written out before any run, whatever the float type.
                ScriptHelpManager.getInstance().writePropFile(script);
                // Only OWN_RUN starts the script here; other types just save the settings and
                // close.
                switch (TemporaryRootManager.getInstance().floatType){
                    case OWN_RUN:
                        ScriptRunHelper.getInstance().runScript();
                        break;
                    default:
                        break;
                }
                dismissInstance();
            }
        });
    }

    /**
     * Selection is shown by background drawables rather than by checked state; a status other than
     * the two modes leaves the backgrounds from the layout.
     */
    private void updateCheckBoxes() {
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            numberCheck.setBackgroundResource(R.drawable.icon_select);
            repeatCheck.setBackgroundResource(R.drawable.icon_none_select);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            numberCheck.setBackgroundResource(R.drawable.icon_none_select);
            repeatCheck.setBackgroundResource(R.drawable.icon_select);
        }
    }

    @Override
    public void onBackClicked() {
        // Restarts the app before closing this dialog.
        AndroidUtils2.restartApp(getContext());
        dismissInstance();
    }

    /**
     * 查看常见问题
     */
    @Override
    public void onFaqClicked() {
        // When a FAQ dialog is already showing, nothing happens and this dialog stays open;
        // otherwise the FAQ opens with 0 and this dialog closes.
        if (!FaqDialog.isInstanceShowing()) {
            FaqDialog.showFaq(getContext(), 0);
            dismissInstance();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the base dismiss, which also unregisters from EventBus.
        instance = null;
    }

    public static void showCirculation(Context context) {
        if (instance == null) {
            instance = new CirculationDialog(context);
            instance.show();
        }
    }

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    public static boolean isInstanceShowing() {
        return instance != null && instance.isShowing();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.fsc_number_cb:
                numberCheck.setBackgroundResource(R.drawable.icon_select);
                repeatCheck.setBackgroundResource(R.drawable.icon_none_select);
                script.setSetStatue(ScriptSetStatue.RUN_NUM);
                break;
            case R.id.fsc_repeat_cb:
                numberCheck.setBackgroundResource(R.drawable.icon_none_select);
                repeatCheck.setBackgroundResource(R.drawable.icon_select);
                script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
                break;
        }
    }
}
