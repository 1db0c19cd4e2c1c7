/*
 * Handles the save dialog shown after an app recording. Confirm replaces the current script with a
 * fresh template of the same category and type and starts recording again without using the
 * content. Cancel asks for a generated name in the script's category folder and passes it to
 * RecordNameCallback, which saves the content.
 */
package app.script.helper;

import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.script.listener.ActionCallback;

public class RecordDialogListener implements ActionCallback {

    public final AppRecordHelper helper;

    public final String content;

    public RecordDialogListener(AppRecordHelper appRecordHelper, String content) {
        this.helper = appRecordHelper;
        this.content = content;
    }

    @Override
    public void onConfirm() {
        // The template must be in place before recording restarts, so the next result is saved
        // into a new script, not the old one.
        ScriptManager.getInstance().createTemplateScript(ScriptManager.getInstance().getScript());
        helper.beginRecord(helper.context);
    }

    @Override
    public void onCancel() {
        final Script script = ScriptManager.getInstance().getScript();
        ScriptHelpManager.getInstance().generateRecordName(helper.context, script.getCategory().getCategoryFile(), new RecordNameCallback(this, script));
    }
}
