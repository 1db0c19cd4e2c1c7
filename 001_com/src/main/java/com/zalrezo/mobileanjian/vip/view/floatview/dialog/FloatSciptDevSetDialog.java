/*
 * Activity, shown as a dialog, that edits a develop-type script's run settings: repeat count, run
 * duration, which of three run modes is selected, and the target app package. onCreate finds the
 * QuickDevSciptInfo record for the scriptId extra, loads that script's prop file into script and
 * copies it into editingScript, then builds the views and listeners. All edits go to
 * editingScript. Only saveScript writes it to disk, copies it onto script and posts a ScriptEvent.
 * Choosing an app goes through SelectApplicationListActivity and returns in onActivityResult,
 * which also updates the database record. The static fields outlive each instance: onDestroy
 * stores the UI config JSON and an uptime stamp, which handleOrientation compares to tell a
 * recreate after rotation from a fresh open.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.google.gson.Gson;
import com.blankj.utilcode.util.AppUtils;

import app.event.ScriptEvents;
import app.callback.ResultCallback;
import app.util2.FeatureGate;
import app.util2.PathUtils;
import app.ui.model.Codes;
import app.script.helper.ScriptHelpManager;
import common.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class FloatSciptDevSetDialog extends AppCompatActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    public QuickDevScriptDao scriptDao;

    /**
     * Null when no record matches the id; onActivityResult then updates only editingScript.
     */
    public QuickDevSciptInfo scriptInfo;

    /**
     * Working copy that starts with defaults and is filled from script; checkbox, text and app
     * changes land here until saveScript.
     */
    public Script editingScript = new Script();
    public CheckBox runNumCheckBox;
    public CheckBox runTimeCheckBox;
    public CheckBox repeatCheckBox;

    public EditText repeatNumEdit;
    public EditText durationEdit;

    public ScrollView loopScroll;
    public ImageView appIcon;
    public TextView saveText;

    /**
     * The loaded script; while null, saveScript returns at once and onDestroy skips saving the
     * config JSON.
     */
    public Script script;
    public ScriptHelpManager scriptController;

    public TextView titleText;
    public ImageView closeIcon;

    /**
     * Static so the last saved JSON survives this activity being destroyed and created again.
     */
    public static String savedConfigJson = "";
    public static long lastDestroyTime = 0;
    /**
     * A destroy less than this many uptime milliseconds before handleOrientation, with a changed
     * orientation, counts as a rotation.
     */
    public static final int ROTATE_THRESHOLD_MS = 300;

    public static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
    public boolean rotating = false;

    /**
     * The caller receives this activity's result under request code 99.
     */
    public static void launch(Activity activity, String scriptId) {
        Intent intent = new Intent(activity, FloatSciptDevSetDialog.class);
        intent.putExtra("scriptId", scriptId);
        activity.startActivityForResult(intent, 99);
    }

    private Script loadScript(final String propPath) {
        Script script = null;
        try {
            File propFile = new File(propPath);
            // Reads the prop file as GBK text; any failure, such as a missing file or bad JSON, is
            // printed and the method returns null.
            String json = FileUtils.readFileToString(propFile, "GBK");
            script = new Gson().fromJson(json, Script.class);
            if (script != null) {
                // These are set after parsing: the source file, a category for the develop
                // directory, and the DEVELOP type.
                script.setPROPFile(propFile);
                script.setCategory(new Category(new File(PathUtils.getDevDir())));
                script.setType(ScriptType.DEVELOP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return script;
    }

    /**
     * Applies the entered repeat count and duration to {@link #editingScript}, saves it,
     * copies it onto {@code script} and posts a script event.
     */
    private void saveScript() {
        if (this.script == null) {
            return;
        }
        // An empty field, or text that is not an int, leaves the current value unchanged.
        String text = this.repeatNumEdit.getText().toString().trim();
        if(!StringUtils.isEmpty(((CharSequence)text))) {
            try {
                // Text is trimmed first, so " 12 " is stored as 12.
                this.editingScript.setRepeat(Integer.valueOf(Integer.valueOf(text).intValue()));
            } catch (NumberFormatException ignored) {
            }
        }

        text = this.durationEdit.getText().toString().trim();
        if(!StringUtils.isEmpty(((CharSequence)text))) {
            try {
                this.editingScript.setDuration(Integer.valueOf(Integer.valueOf(text).intValue()));
            } catch (NumberFormatException ignored) {
            }
        }

        // The prop file is always written; the UI config is saved only when a UIP or UI file
        // exists beside it.
        this.scriptController.writePropFile(this.editingScript);
        if(this.editingScript.getUIPFile().exists() || this.editingScript.getUIFile().exists()) {
            this.scriptController.saveUiConfig(this, this.editingScript, new ResultCallback() {
                @Override
                public void onError() {
                }

                @Override
                public void onFinish(Object result) {
                    // The callback's result is cast to Script and its contents are copied into
                    // script.
                    FloatSciptDevSetDialog.this.script.setScript(((Script)result));
                }
            });
        }

        // script takes the edited values, and the event hands editingScript to EventBus
        // subscribers.
        this.script.setScript(this.editingScript);
        EventBus.getDefault().post(new ScriptEvents.ScriptEvent(this.editingScript));
    }

    public void bindListeners() {
        this.findViewById(R.id.layout_set_run_app).setOnClickListener(this);
        this.runNumCheckBox.setOnCheckedChangeListener(this);
        this.runTimeCheckBox.setOnCheckedChangeListener(this);
        this.repeatCheckBox.setOnCheckedChangeListener(this);
        this.appIcon.setOnClickListener(this);
        this.saveText.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        this.repeatNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "0" is replaced, with "1"; "10" or "05" stay as typed. The
                // edit fires this watcher again with "1", which does not match, so it stops.
                if(editable.toString().equals("0")) {
                    editable.delete(0, 1);
                    editable.append("1");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
        this.durationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for duration: the exact text "0" becomes "10".
                if(editable.toString().equals("0")) {
                    editable.delete(0, 1);
                    editable.append("10");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
    }

    public void handleOrientation() {
        int configOrientation = getResources().getConfiguration().orientation;
        // Example: destroy at 10,000 ms uptime and this check at 10,120 ms with a different
        // orientation gives 120 < 300, so rotating is true.
        rotating = lastOrientation != configOrientation
                && (SystemClock.uptimeMillis() - lastDestroyTime) < ROTATE_THRESHOLD_MS;
        // Stored before the branch so the next call compares against this orientation.
        lastOrientation = configOrientation;
        // Needs script to be set. The loop starts only on a fresh open (not a rotation) of a
        // script that has a UIP file.
        if (!rotating && script.getUIPFile().exists()) {
            UisScriptRunner.getInstance().startLoop(PathUtils.getCompileLcPath(), script.getUicfgFile().getPath());
        }
        FeatureGate.onTaskStop("configJson : " + savedConfigJson);
        FeatureGate.onTaskStop("isRotate : " + rotating);
    }

    public void initData() {
    }

    public void initView() {
        this.loopScroll = (ScrollView)this.findViewById(R.id.float_loop_ly);
        this.repeatNumEdit = this.findViewById(R.id.float_set_run_num_et);
        this.durationEdit = this.findViewById(R.id.float_set_run_time_et);
        this.runNumCheckBox = this.findViewById(R.id.float_set_run_num_cb);
        this.runTimeCheckBox = this.findViewById(R.id.float_set_run_time_cb);
        this.repeatCheckBox = this.findViewById(R.id.float_set_run_repeat_cb);
        this.appIcon = this.findViewById(R.id.float_set_run_app);
        this.saveText = this.findViewById(R.id.float_set_save_tv);
        this.titleText = this.findViewById(R.id.tv_title_float_va);
        this.closeIcon = this.findViewById(R.id.iv_close);
        // refreshUi fills the fields here, before bindListeners adds the text watchers, so the
        // loaded values do not pass through the "0" replacement.
        this.refreshUi();
    }

    public void afterInit() {
    }

    public void refreshUi() {
        // saveScript and onDestroy use scriptController, so they rely on refreshUi having run.
        this.scriptController = ScriptHelpManager.getInstance();
        this.repeatNumEdit.setText(String.valueOf(this.editingScript.getRepeat()));
        this.durationEdit.setText(String.valueOf(this.editingScript.getDuration()));
        this.titleText.setText(this.getString(R.string.loop));
        this.closeIcon.setVisibility(View.VISIBLE);
        this.appIcon.setImageDrawable(AppUtils.getAppIcon(this.editingScript.getGamePkg()));
        updateCheckBoxes(editingScript);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 99, so a cancelled pick returns early; on a match, data is used
        // without a null check.
        if(resultCode != 99 || requestCode != 99) {
            return;
        }

        String packageName = data.getStringExtra("packageName");
        this.editingScript.setGamePkg(packageName);
        this.appIcon.setImageDrawable(AppUtils.getAppIcon(this.editingScript.getGamePkg()));
        if(this.scriptInfo != null) {
            this.scriptInfo.packageName = packageName;
            this.scriptInfo.gameName = AppUtils.getAppName(packageName);
            // The stored record gets the new package and its app name, beside the in-memory
            // change.
            this.scriptDao.update(this.scriptInfo);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored. Any tap selects that box's mode, and updateCheckBoxes marks it
        // alone, so the three boxes act as a single choice.
        int buttonId = buttonView.getId();
        if (this.runNumCheckBox.getId() == buttonId) {
            this.editingScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (this.runTimeCheckBox.getId() == buttonId) {
            this.editingScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (this.repeatCheckBox.getId() == buttonId) {
            this.editingScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
        updateCheckBoxes(this.editingScript);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Save writes and then finishes; the close icon finishes without saving, so edits held
        // only in editingScript are dropped.
        if (this.saveText.getId() == viewId) {
            this.saveScript();
            this.finish();
        } else if (this.appIcon.getId() == viewId
                || R.id.layout_set_run_app == viewId) {
            SelectApplicationListActivity.startForResult(this);
        } else if (this.closeIcon.getId() == viewId) {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_float_develop_set);
        scriptDao = new QuickDevScriptDao(this.getApplicationContext());
        // If no record matches or its prop file fails to load, script stays null and
        // editingScript keeps its defaults.
        String scriptId = this.getIntent().getStringExtra("scriptId");
        this.scriptInfo = this.scriptDao.queryByScriptId(scriptId);
        if (this.scriptInfo != null) {
            this.script = loadScript(this.scriptInfo.propPath);
            if (this.script != null) {
                this.editingScript.setScript(this.script);
            }
        }
        // initView finds the views and fills them, which bindListeners needs before it attaches
        // handlers.
        initView();
        initData();
        bindListeners();
        afterInit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A Codes.Status event is posted on every destroy, whether or not anything was saved.
        EventBus.getDefault().post(new Codes.Status());
        Script script = this.script;
        if (script != null && script.getUIPFile().exists()) {
            // Saved only when the script has a UIP file; otherwise savedConfigJson keeps the value
            // from an earlier instance.
            savedConfigJson = this.scriptController.getUipHelper().saveConfigToJson();
        }
        FeatureGate.onTaskStop("dismiss_save_json: " + savedConfigJson);
        // Uptime, not wall-clock time, so handleOrientation's difference is unaffected by clock
        // changes.
        lastDestroyTime = SystemClock.uptimeMillis();
    }

    /**
     * Exactly one box gets icon_select for each of the three statuses; any other status leaves the
     * backgrounds as they are. The status is written back into editingScript.
     */
    private void updateCheckBoxes(Script script) {
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            runNumCheckBox.setBackgroundResource(R.drawable.icon_select);
            runTimeCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            repeatCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            editingScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            runNumCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            runTimeCheckBox.setBackgroundResource(R.drawable.icon_select);
            repeatCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            editingScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            runNumCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            runTimeCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            repeatCheckBox.setBackgroundResource(R.drawable.icon_select);
            editingScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
    }

}
