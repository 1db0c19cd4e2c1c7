/*
 * Shows a non-cancelable prompt with three controls. A close button dismisses it, a second button
 * forwards the click to the supplied listener and then closes, and a checkbox stores or clears a
 * timestamp in preferences. Views are set up in the constructor, so they can be used right after
 * construction.
 */
package app.evrotia.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.R;

import lib.common.app.util.DateFormatUtil;
import app.util2.PrefsUtil;

public class EvroTiaExperienceDialog extends BaseDialog {

    public View.OnClickListener experienceListener;
    public CheckBox noPromptCheckBox;


    public EvroTiaExperienceDialog(@NonNull Context context, View.OnClickListener experienceListener) {
        super(context, R.style.Theme_DialogWhenLarge);
        this.experienceListener = experienceListener;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_anti_inspect_experience);
        setCancelable(false);
        findViewById(cj.mobile.R.id.tv_close).setOnClickListener((v) -> {
            dismiss();
        });

        findViewById(R.id.tv_go_experience).setOnClickListener((view) -> {
            if (experienceListener != null) {
                experienceListener.onClick(view);
            }
            dismiss();
        });
        noPromptCheckBox = (CheckBox) findViewById(R.id.box_anti_inspect_unprompt);
        // Checking the box stores the current time, formatted by DateFormatUtil, under
        // "is_click_switch_first" in the "share_file_name" file; unchecking overwrites that entry
        // with an empty string.
        noPromptCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PrefsUtil.putString(getContext(), "share_file_name", "is_click_switch_first", DateFormatUtil.formatTime(System.currentTimeMillis()));
            } else {
                PrefsUtil.putString(getContext(), "share_file_name", "is_click_switch_first", "");
            }
        });
    }
}
