/*
 * Shows and edits the run settings of one script: a run mode chosen among three checkboxes, a
 * repeat count, a duration, a start time and a weekday list. The script record comes from the
 * arguments read in loadData. The script is loaded from its file in initViewData, and it is
 * replaced whenever a ScriptEvent arrives on the EventBus. Both paths go through showScript, which
 * stores the script in LocalScriptManager and sets currentScript. Text watchers and checkbox
 * listeners write straight into currentScript and store nothing until it is set, while the start
 * time and weekday choices go to AutorunScriptManager instead.
 */
package com.zalrezo.mobileanjian.vip.fragment.scriptset;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.evrotia.ui.TimePickerDialog;
import app.evrotia.ui.WeekdayPickerDialog;
import app.event.ScriptEvents;
import app.callback.ResultCallback;
import app.callback.SizeChangeListener;
import app.callback.StringListCallback;
import app.script.helper.ScriptHelpManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class ScriptCirculationFragment extends BasicFragment implements CompoundButton.OnCheckedChangeListener {

    public CheckBox numberCheck, timeCheck, repeatCheck;
    public EditText numberEdit, timeEdit;
    public TextView repetitionTitle, timeSetView;
    public RelativeLayout beginTimeLayout, repetitionLayout;
    /**
     * Set from the arguments in loadData; loadScript and showScript read its scriptPath, so
     * loadData must run before initViewData.
     */
    public MyAppScript appScript;
    /**
     * Null until a script has been shown; every listener checks it, so edits made before then
     * change only the views.
     */
    public Script currentScript;
    /**
     * Comma-joined result of the last non-empty weekday picker choice, also shown in
     * repetitionTitle.
     */
    public String repetition;
    public LinearLayout allTimeLayout;

    public static ScriptCirculationFragment newInstance(MyAppScript appScript) {
        ScriptCirculationFragment fragment =new ScriptCirculationFragment();
        Bundle args = new Bundle();
        // Keyed by the class name, the same key loadData uses to read it back.
        args.putParcelable(MyAppScript.class.getName(), appScript);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData() {
        // Registered here and unregistered in onDestroy, so ScriptEvents reach onEventMainThread
        // between those two calls.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (null != args) {
            appScript = (MyAppScript) args.get(MyAppScript.class.getName());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_script_criculation, container, false);
        numberCheck = view.findViewById(R.id.fsc_number_cb);
        numberEdit = view.findViewById(R.id.fsc_number_et);
        repeatCheck = view.findViewById(R.id.fsc_repeat_cb);
        timeCheck = view.findViewById(R.id.fsc_time_cb);
        timeEdit = view.findViewById(R.id.fsc_time_et);
        allTimeLayout = view.findViewById(R.id.all_time);
        beginTimeLayout = view.findViewById(R.id.beging_time);
        repetitionTitle = view.findViewById(R.id.repetion_title);
        timeSetView = view.findViewById(R.id.time_set);
        repetitionLayout = view.findViewById(R.id.repetion_lay);
        return view;
    }

    @Override
    public void setupListeners() {

        clickListener();
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "0" becomes "1". Editing the Editable inside afterTextChanged re-enters
                // this watcher: the delete passes empty text, which stores 1, and the append
                // passes "1". The count is therefore already 1 when this outer call continues.
                if(editable.toString().equals("0")){
                    editable.delete(0,1);
                    editable.append("1");
                }
                if (currentScript != null) {
                    // Empty text counts as one repeat. Text that Integer.valueOf rejects, such as
                    // digits beyond the int range, leaves the previous repeat in place.
                    if (editable.length() == 0) {
                        currentScript.setRepeat(1);
                    } else {
                        try {
                            currentScript.setRepeat(Integer.valueOf(editable.toString()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        });


        beginTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new SizeChangeListener() {
                    @Override
                    public void onSizeChanged(int w, int h) {
                        String hStr, mStr;
                        // The listener's w and h carry hour and minute, and each is zero-padded to
                        // two digits: for example, 9 and 5 give "09", "05" and the label "09:05".
                        if (w < 10) {
                            hStr = "0" + w;
                        } else {
                            hStr = "" + w;
                        }
                        if (h < 10) {
                            mStr = "0" + h;
                        } else {
                            mStr = "" + h;
                        }
                        // The time goes to AutorunScriptManager as strings rather than onto
                        // currentScript, so it is stored even when no script has been loaded.
                        AutorunScriptManager.getInstance().setCurrentHour(hStr);
                        AutorunScriptManager.getInstance().setCurrentMinut(mStr);
                        timeSetView.setText(hStr + ":" + mStr);
                    }
                });
                timePickerDialog.show();
            }
        });
        timeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "0" is replaced by "10". The delete's nested watcher call stores a
                // duration of 1 for the empty text, and the append's nested call stores 10 before
                // this outer call stores 10 again.
                if(editable.toString().equals("0")){
                    editable.delete(0,1);
                    editable.append("10");
                }
                if (currentScript != null) {
                    // Empty text counts as a duration of 1; unparseable text keeps the previous
                    // duration.
                    if (editable.length() == 0) {
                        currentScript.setDuration(1);
                    } else {
                        try {
                            currentScript.setDuration(Integer.valueOf(editable.toString()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }

            }
        });
        repetitionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeekdayPickerDialog dialog = new WeekdayPickerDialog(getContext(), new StringListCallback() {

                    @Override
                    public void onResult(List<String> result) {
                        // A null or empty result leaves the previous repetition text and the
                        // stored value unchanged.
                        if (result != null) {
                            if (result.size() > 0) {
                                repetition = "";
                                // The first choice starts the string and each later one is added
                                // after a comma, so ["A", "B", "C"] gives "A,B,C".
                                for (int i = 0; i < result.size(); i++) {
                                    if (i == 0) {
                                        repetition = result.get(i);
                                    } else if (i == result.size() - 1) {
                                        repetition = repetition + "," + result.get(i);
                                    } else {
                                        repetition = repetition + "," + result.get(i);
                                    }

                                }
                                repetitionTitle.setText(repetition);
                                // Like the start time, the weekday list is stored in
                                // AutorunScriptManager rather than on currentScript.
                                AutorunScriptManager.getInstance().setRepetition(repetition);
                            }

                        }

                    }
                });

                dialog.show();
            }
        });


    }

    private void clickListener() {
        // All three checkboxes share onCheckedChanged, which tells them apart by view id.
        repeatCheck.setOnCheckedChangeListener(this);
        numberCheck.setOnCheckedChangeListener(this);
        timeCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (currentScript == null) {
            return;
        }
        int id = buttonView.getId();
        // isChecked is not read: any state change on a box, whether it is checked or unchecked,
        // makes that box's mode the script's mode. updateCheckBoxes then marks only that box
        // through the backgrounds.
        if (numberCheck.getId() == id) {
            currentScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (timeCheck.getId() == id) {
            currentScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (repeatCheck.getId() == id) {
            currentScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
        updateCheckBoxes(currentScript);
    }


    @Override
    public void initViewData() {
        // The views are filled only when showScript runs, either from the load callback or from a
        // ScriptEvent.
        loadScript();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By this EventBus's naming convention, onEventMainThread is delivered on the main thread, so
     * showScript can touch views directly.
     */
    public void onEventMainThread(ScriptEvents.ScriptEvent event) {
        showScript(event.getScript());
    }

    private void loadScript() {
        // If the script file is missing, nothing is loaded, and currentScript stays null unless a
        // ScriptEvent later supplies a script.
        if (new File(appScript.scriptPath).exists()) {
            showLoading(true);
            ScriptHelpManager.getInstance().loadScript(new ResultCallback<Script>() {

                @Override
                public void onFinish(Script script) {
                    showScript(script);
                    dismissLoading();
                }


                @Override
                public void onError() {
                    // On error the loading state is cleared and nothing is shown, so currentScript
                    // keeps its previous value.
                    dismissLoading();
                }
            }, new File(appScript.scriptPath));
        }
    }


    private void showScript(Script script) {
        // The script is stored first and currentScript is read back by this fragment's path, the
        // same lookup that ScriptUseExplainFragment uses.
        LocalScriptManager.getInstance().setScript(script);
        currentScript = LocalScriptManager.getInstance().getScript(appScript.scriptPath);
        ScriptSetStatue scriptSetStatue = currentScript.getSetStatue();
        // currentScript is assigned before the texts are set, so the setText calls below fire the
        // watchers, which write the values back under their rules: a stored repeat of 0 shows as
        // "1" and is stored as 1, and a duration of 0 becomes 10.
        updateCheckBoxes(currentScript);
        numberEdit.setText(currentScript.getRepeat() + "");
        timeEdit.setText(currentScript.getDuration() + "");
        // The whole time section is shown only when AutorunScriptManager's type equals 1, and it
        // is hidden for any other value.
        if(AutorunScriptManager.getInstance().getType()==1){
            allTimeLayout.setVisibility(View.VISIBLE);
        }else {
            allTimeLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Marks the chosen mode with the selected background and the other two boxes with the
     * unselected one, without changing their checked state. A status outside these three modes
     * changes nothing.
     */
    private void updateCheckBoxes(Script script) {
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            numberCheck.setBackgroundResource(R.drawable.icon_select);
            timeCheck.setBackgroundResource(R.drawable.icon_none_select);
            repeatCheck.setBackgroundResource(R.drawable.icon_none_select);
            currentScript.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            numberCheck.setBackgroundResource(R.drawable.icon_none_select);
            timeCheck.setBackgroundResource(R.drawable.icon_select);
            repeatCheck.setBackgroundResource(R.drawable.icon_none_select);
            currentScript.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            numberCheck.setBackgroundResource(R.drawable.icon_none_select);
            timeCheck.setBackgroundResource(R.drawable.icon_none_select);
            repeatCheck.setBackgroundResource(R.drawable.icon_select);
            currentScript.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }
    }


}
