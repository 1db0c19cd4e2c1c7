/*
 * Manages a script's files on disk and builds an editable settings form from the script's UI
 * description. All work runs in AsyncTasks whose results return on the main thread through one
 * shared callback field. For settings, readUIFile loads a UIP or UI file and builds the views. UIP
 * files go through UipHelper; plain UI files go through a JsonReader walk that collects
 * checkboxes, spinners and edit texts. Saved values are then read back into those views, and
 * writeUIConfigFile gathers the same views into JSON keyed by their tags. Script saving goes
 * through saveScript, which gives a script without an id a UUID and PROP file before writing its
 * code as GBK text; other tasks read PROP, MQ or OC files, move a script's files to another
 * category folder, or pick an unused default name.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.blankj.utilcode.util.LogUtils;
import com.zalrezo.mobileanjian.ipc.uip.UipHelper;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptCfgInfo;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptCfgInfoDao;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.utils.MDTintUtil;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.constant.EncodingConstants;
import com.zalrezo.mobileanjian.view.floatview.inf.ScriptConstants;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MiscUtilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ScriptHelpManager implements EncodingConstants, ScriptConstants {

    public static final String TAG = "ScriptHelpManager";
    /**
     * Holds the callback of the most recent public call. Each task reads this field in its
     * onPostExecute, not when it starts, so a task reports to whichever callback was stored last.
     */
    private Callback mCallback;

    private static ScriptHelpManager manager;

    /**
     * Created on the first call and then reused, so the view lists, the UipHelper and the callback
     * field are shared by every caller.
     */
    public static ScriptHelpManager getInstance() {
        if (manager == null) {
            manager = new ScriptHelpManager();
        }
        return manager;
    }

    /**
     * Returns null until readUIFile has found a UIP or UI file once, since that is the only place
     * the helper is created.
     */
    public UipHelper getUipHelper() {
        return uipHelper;
    }

    /**
     * Loading starts only when the script has a UIP or UI file, and a UIP file takes priority.
     * When neither exists nothing runs and the callback is never called. The helper is created
     * before the task starts because the task's onPostExecute and the config read after it both
     * use it.
     */
    public void readUIFile(Context context, Script script, Callback<View> callback) {
        SlLog.i(TAG, "readUIFile --> 1");
        if (script.getUIPFile().exists()) {
            SlLog.i(TAG, "readUIFile --> UIPFile exists");
            mCallback = callback;
            if (uipHelper == null) {
                uipHelper = new UipHelper(context);
            }
            ReadUIFileTask task = new ReadUIFileTask(context, script);
            task.execute();
        } else if (script.getUIFile().exists()) {
            mCallback = callback;
            if (uipHelper == null) {
                uipHelper = new UipHelper(context);
                SlLog.i(TAG, "readUIFile --> uipHelper == null ");
            }

            ReadUIFileTask task = new ReadUIFileTask(context, script);
            task.execute();
        }
    }

    /**
     * Needs uipHelper to exist, so it is only valid after readUIFile has found a file at least
     * once.
     */
    public void restoreConfig() {
        uipHelper.restoreConfig();
    }

    /**
     * Filled while a plain UI file is parsed. Read again when saved values are applied or written.
     * Each view's tag, taken from the control's name entry, is its key in the saved JSON.
     */
    private List<AppCompatCheckBox> mCheckBoxList = new ArrayList<>();
    private List<AppCompatSpinner> mSpinnerList = new ArrayList<>();
    private List<AppCompatEditText> mEditTextList = new ArrayList<>();

    /**
     * The config read starts only if a saved file named by the script id exists in the UI config
     * folder or the app cache folder. Otherwise the views keep the defaults from the UI file.
     */
    public void readUIConfigFile(Context context, Script script) {
        SlLog.i(TAG, "");
        File uiConfig = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId());
        File uiConfig1 = new File(context.getCacheDir(), script.getId());
        if (uiConfig.exists() || uiConfig1.exists()) {
            readUIConfigFileTask mReadUIConfigFileTask = new readUIConfigFileTask(context, script);
            mReadUIConfigFileTask.execute();
        }
    }


    /**
     * Builds one flat JSON object from the current view states. A checkbox stores its checked
     * flag, a spinner its selected position and an edit text its text, each under its tag. For
     * example, a checked checkbox tagged A and a spinner tagged B showing its third item give A
     * true and B 2.
     */
    public void writeUIConfigFile(Context context, Script script, Callback callback) {
        mCallback = callback;

        JSONObject mJsonObject = new JSONObject();
        try {

            for (AppCompatCheckBox mAppCompatCheckBox : mCheckBoxList) {
                mJsonObject.put(mAppCompatCheckBox.getTag().toString(), mAppCompatCheckBox.isChecked());
            }

            for (Spinner mSpinner : mSpinnerList) {
                mJsonObject.put(mSpinner.getTag().toString(), mSpinner.getSelectedItemPosition());
            }

            // All three lists cover the UI parsed last, and the write walks all of them.
            for (AppCompatEditText mAppCompatEditText : mEditTextList) {
                mJsonObject.put(mAppCompatEditText.getTag().toString(), mAppCompatEditText.getText().toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string is passed even for a UIP script; in that case the task saves through
        // UipHelper instead and does not use it.
        WriteUIConfigFileTask writeFileTask = new WriteUIConfigFileTask(context, script);
        writeFileTask.execute(mJsonObject.toString());
    }


    /**
     * The callback gets the text of the script's MQ code file, or null if reading fails.
     */
    public void readMQFile(Script script, Callback callback) {
        mCallback = callback;
        ReadMQFileAsyncTask task = new ReadMQFileAsyncTask();
        task.execute(script);
    }


    /**
     * The callback gets the point list saved in the script's OC file, or null.
     */
    public void getOCFile(Script script, Callback callback) {
        mCallback = callback;
        GetOCFileAsyncTask task = new GetOCFileAsyncTask();
        task.execute(script);
    }

    /**
     * The callback gets the same Script object, with its PROP file path and category updated when
     * the move succeeds.
     */
    public void moveScript(Script script, Category category, Callback<Script> callback) {
        mCallback = callback;
        MoveScriptTask task = new MoveScriptTask();
        task.execute(script, category);
    }

    /**
     * Parses one PROP file into a Script; the callback gets the Script or null.
     */
    public void getListData(Callback<Script> callback, File file) {
        mCallback = callback;
        getScriptListDataAsyncTask task = new getScriptListDataAsyncTask();
        task.execute(file);
    }

    /**
     * The points are saved both as code and as an OC JSON file. The analytics call runs right
     * after the task starts, not after it finishes, so it records the name the script has at this
     * moment.
     */
    public void writeClickFile(Script script, List<FloatPointInfo> pointDataList, Callback callback) {
        SlLog.i(TAG, "writeClickFile --> scriptName=" + script.getName() + ", point number=" + pointDataList.size());
        mCallback = callback;
        WriteClickFileAsyncTask task = new WriteClickFileAsyncTask();
        task.execute(script, pointDataList);
        AppBuriedClickAgent
                .get()
                .setScriptName(
                        script.getName()
                );
    }

    /**
     * The entries are saved as generated loop code, plus an OC JSON copy of the entries
     * themselves.
     */
    public void writeQuickDevFile(Script script, List<LorriVikInfo> mDeveloDate, Callback callback) {
        mCallback = callback;
        WriteDevFileAsyncTask task = new WriteDevFileAsyncTask();
        task.execute(script, mDeveloDate);
    }

    /**
     * Created on the first readUIFile call that finds a file, then kept for the manager's
     * lifetime. The UIP branches of reading, restoring and writing all go through it.
     */
    private UipHelper uipHelper;

    /**
     * Loads the raw UI description off the main thread and builds the views on it. It then starts
     * the config read so that saved values land on the new views.
     */
    private class ReadUIFileTask extends AsyncTask<Void, Void, String> {

        private Context mContext;
        private Script mScript;

        public ReadUIFileTask(Context context, Script script) {
            super();
            this.mContext = context;
            this.mScript = script;
        }

        /**
         * Checks for the UIP file again at run time, with the same priority as readUIFile, and
         * returns the text that MiscUtilities loads from the chosen path.
         */
        @Override
        protected String doInBackground(Void... voids) {
            if (mScript.getUIPFile().exists()) {
                //uip files
                MiscUtilities utilities = new MiscUtilities();
                return utilities.LoadUIFile(mScript.getUIPFile().getAbsolutePath(), true);
            } else {
                //ui files
                MiscUtilities utilities = new MiscUtilities();
                return utilities.LoadUIFile(mScript.getUIFile().getAbsolutePath(), true);
            }
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            LinearLayout mainLayout;
            // The lists are cleared first so they hold only this build's views. Otherwise the
            // config read and write would also touch views from an earlier form.
            mCheckBoxList.clear();
            mSpinnerList.clear();
            mEditTextList.clear();
            // A UIP file is turned into a layout by UipHelper, using the parser for that format. A
            // plain UI file is parsed here and wrapped in a ScrollView so that a long form can
            // scroll.
            if (mScript.getUIPFile().exists()) {
                AnjianUipJsonParser jsonParser = new AnjianUipJsonParser(mContext);
                mainLayout = uipHelper.parseLayoutFromJson(json, jsonParser);
                mCallback.onFinish(mainLayout);
            } else if (mScript.getUIFile().exists()) {
                mainLayout = parsingUIFile(json);
                ScrollView mScrollView = new ScrollView(mContext);
                mScrollView.addView(mainLayout);
                mCallback.onFinish(mScrollView);
            }
            // Runs after onFinish, so the views are already with the caller when saved values
            // reach them. It must also come after the lists are filled, because the config task
            // walks those lists.
            readUIConfigFile(mContext, mScript);
        }


        /**
         * 解析UI
         */
        private LinearLayout parsingUIFile(String json) {
            // Reads the top-level object. Each key starting with the page string is parsed into
            // the same vertical layout, so several pages are stacked one after another; other keys
            // are skipped. A parse error is printed, and whatever was built up to that point is
            // returned.
            JsonReader mJsonReader = new JsonReader(new StringReader(json));

            LinearLayout mainLayout = new LinearLayout(mContext);

            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));

            mainLayout.setOrientation(LinearLayout.VERTICAL);

            try {
                mJsonReader.beginObject();

                while (mJsonReader.hasNext()) {

                    String nextName = mJsonReader.nextName();

                    // Uses startsWith, so a key with text after the page string, such as the page
                    // string followed by a number, still counts as a page.
                    if (nextName.startsWith(mContext.getString(R.string.ui_page))) {
                        mainLayout = this.parsingMainLayout(mJsonReader, mainLayout);
                    } else {
                        mJsonReader.skipValue();
                    }
                }

                mJsonReader.endObject();
                mJsonReader.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return mainLayout;
        }


        /**
         * 解析主LINEARLAYOUT
         */
        private LinearLayout parsingMainLayout(JsonReader mJsonReader, LinearLayout mainLinearLayout) throws IOException {
            // Each control key is matched ignoring case.
            mJsonReader.beginObject();

            // Each recognised control is added in the order it appears. Edit texts, checkboxes and
            // spinners are also recorded in the lists so their values can be saved and restored.
            // An unknown key has its whole value skipped, which keeps the reader positioned on the
            // next key.
            while (mJsonReader.hasNext()) {
                String nextName = mJsonReader.nextName();

                if (mContext.getString(R.string.ui_linearlayout).equalsIgnoreCase(nextName)) {
                    LinearLayout mHorizontalLayout = this.parsingHorizontalLayout(mJsonReader);
                    mainLinearLayout.addView(mHorizontalLayout);
                } else if (mContext.getString(R.string.ui_textview).equalsIgnoreCase(nextName)) {
                    AppCompatTextView mAppCompatTextView = this.parsingTextView(mJsonReader);
                    mainLinearLayout.addView(mAppCompatTextView);
                } else if (mContext.getString(R.string.ui_edittext).equalsIgnoreCase(nextName)) {
                    AppCompatEditText mAppCompatEditText = this.parsingEditText(mJsonReader);
                    mainLinearLayout.addView(mAppCompatEditText);

                    mEditTextList.add(mAppCompatEditText);

                } else if (mContext.getString(R.string.ui_checkbox).equalsIgnoreCase(nextName)) {
                    AppCompatCheckBox mAppCompatCheckBox = this.parsingCheckBox(mJsonReader);
                    mCheckBoxList.add(mAppCompatCheckBox);
                    mainLinearLayout.addView(mAppCompatCheckBox);
                } else if (mContext.getString(R.string.ui_spinner).equalsIgnoreCase(nextName)) {
                    AppCompatSpinner mAppCompatSpinner = parsingSpinner(mJsonReader);
                    mSpinnerList.add(mAppCompatSpinner);
                    mainLinearLayout.addView(mAppCompatSpinner);
                } else {
                    mJsonReader.skipValue();
                }
            }

            mJsonReader.endObject();

            return mainLinearLayout;
        }

        /**
         * Builds a vertically centred horizontal row from a nested object. It calls itself for an
         * inner layout key, so rows can nest to any depth and every nested layout is also
         * horizontal.
         */
        private LinearLayout parsingHorizontalLayout(JsonReader mJsonReader) throws IOException {

            LinearLayout mHorizontalLayout = new LinearLayout(mContext);
            mHorizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            mHorizontalLayout.setGravity(Gravity.CENTER_VERTICAL);

            mHorizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            mJsonReader.beginObject();

            while (mJsonReader.hasNext()) {
                String nextName = mJsonReader.nextName();

                if (mContext.getString(R.string.ui_linearlayout).equalsIgnoreCase(nextName)) {
                    LinearLayout mLinearLayout = parsingHorizontalLayout(mJsonReader);
                    mHorizontalLayout.addView(mLinearLayout);
                } else if (mContext.getString(R.string.ui_textview).equalsIgnoreCase(nextName)) {
                    AppCompatTextView mAppCompatTextView = this.parsingTextView(mJsonReader);
                    mHorizontalLayout.addView(mAppCompatTextView);
                } else if (mContext.getString(R.string.ui_edittext).equalsIgnoreCase(nextName)) {
                    AppCompatEditText mAppCompatEditText = this.parsingEditText(mJsonReader);
                    mHorizontalLayout.addView(mAppCompatEditText);

                    mEditTextList.add(mAppCompatEditText);

                } else if (mContext.getString(R.string.ui_checkbox).equalsIgnoreCase(nextName)) {
                    AppCompatCheckBox mAppCompatCheckBox = this.parsingCheckBox(mJsonReader);
                    mHorizontalLayout.addView(mAppCompatCheckBox);
                    mCheckBoxList.add(mAppCompatCheckBox);
                } else if (mContext.getString(R.string.ui_spinner).equalsIgnoreCase(nextName)) {
                    AppCompatSpinner mAppCompatSpinner = parsingSpinner(mJsonReader);
                    mHorizontalLayout.addView(mAppCompatSpinner);
                    mSpinnerList.add(mAppCompatSpinner);
                } else {
                    mJsonReader.skipValue();
                }
            }

            mJsonReader.endObject();
            return mHorizontalLayout;
        }

        /**
         * The name becomes the tag and the text is shown. Size, height and width are applied only
         * when non-zero: size in sp, and height and width in dp converted to pixels. For example,
         * a height of 40 on a screen with density 2.0 becomes 80 pixels.
         */
        private AppCompatTextView parsingTextView(JsonReader mJsonReader) throws IOException {

            AppCompatTextView mAppCompatTextView = new AppCompatTextView(mContext);

            mAppCompatTextView.setGravity(Gravity.CENTER);

            mAppCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            mAppCompatTextView.setTextAppearance(mContext, R.style.Base_TextAppearance_AppCompat_Small);

            mJsonReader.beginObject();

            while (mJsonReader.hasNext()) {
                String nextName = mJsonReader.nextName();


                if (mContext.getString(R.string.ui_name).equalsIgnoreCase(nextName)) {
                    mAppCompatTextView.setTag(mJsonReader.nextString());
                } else if (mContext.getString(R.string.ui_textview_text).equalsIgnoreCase(nextName)) {
                    mAppCompatTextView.setText(mJsonReader.nextString());
                } else if (mContext.getString(R.string.ui_text_size).equalsIgnoreCase(nextName)) {
                    int mSize = mJsonReader.nextInt();
                    if (mSize != 0) {
                        mAppCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSize);
                    }
                } else if (mContext.getString(R.string.ui_layout_height).equalsIgnoreCase(nextName)) {
                    int mHeight = mJsonReader.nextInt();
                    if (mHeight != 0) {
                        mAppCompatTextView.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHeight, mContext.getResources().getDisplayMetrics()));
                    }
                } else if (mContext.getString(R.string.ui_layout_width).equalsIgnoreCase(nextName)) {
                    int mWidth = mJsonReader.nextInt();
                    if (mWidth != 0) {
                        mAppCompatTextView.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, mContext.getResources().getDisplayMetrics()));
                    }
                } else {
                    mJsonReader.skipValue();
                }
            }
            mJsonReader.endObject();
            return mAppCompatTextView;
        }


        /**
         * Edit texts start single line, tinted app blue for the underline and cursor, with the
         * small text style. Keys read afterwards, such as the text size, change those starting
         * values.
         */
        private AppCompatEditText parsingEditText(JsonReader mJsonReader) throws IOException {

            AppCompatEditText mAppCompatEditText = new AppCompatEditText(mContext);
            LayoutParams mLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            MDTintUtil.editTextTint(mAppCompatEditText, mContext.getResources().getColor(R.color.blue_app));
            MDTintUtil.editTextCursorTint(mAppCompatEditText, mContext.getResources().getColor(R.color.blue_app));
            mAppCompatEditText.setLayoutParams(mLp);
            mAppCompatEditText.setSingleLine(true);
            mAppCompatEditText.setTextAppearance(mContext, R.style.Base_TextAppearance_AppCompat_Small);

            mJsonReader.beginObject();

            while (mJsonReader.hasNext()) {

                String nextName = mJsonReader.nextName();

                if (mContext.getString(R.string.ui_name).equalsIgnoreCase(nextName)) {

                    mAppCompatEditText.setTag(mJsonReader.nextString());

                } else if (mContext.getString(R.string.ui_edittext_hint).equalsIgnoreCase(nextName)) {

                    mAppCompatEditText.setHint(mJsonReader.nextString());

                } else if (mContext.getString(R.string.ui_text_size).equalsIgnoreCase(nextName)) {

                    int mSize = mJsonReader.nextInt();
                    if (mSize != 0) {
                        mAppCompatEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSize);
                    }
                } else if (mContext.getString(R.string.ui_layout_height).equalsIgnoreCase(nextName)) {

                    int mHeight = mJsonReader.nextInt();
                    if (mHeight != 0) {
                        mAppCompatEditText.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHeight, mContext.getResources().getDisplayMetrics()));
                    }

                } else if (mContext.getString(R.string.ui_layout_width).equalsIgnoreCase(nextName)) {

                    int mWidth = mJsonReader.nextInt();
                    if (mWidth != 0) {
                        mAppCompatEditText.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, mContext.getResources().getDisplayMetrics()));
                    }

                } else if (mContext.getString(R.string.ui_edittext_maxlength).equalsIgnoreCase(nextName)) {

                    // A length of zero or less leaves the field without a limit. A positive value
                    // such as 10 installs a filter that stops input at 10 characters, replacing
                    // any filters set before.
                    int mMaxLength = mJsonReader.nextInt();
                    if (mMaxLength > 0) {
                        mAppCompatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
                    }

                } else if (mContext.getString(R.string.ui_edittext_inputnumber).equalsIgnoreCase(nextName)) {

                    // If the value is not a boolean, nextBoolean throws and skipValue consumes the
                    // value, so the reader stays aligned and the field keeps its normal input
                    // type.
                    boolean mBoolean = false;

                    try {
                        mBoolean = mJsonReader.nextBoolean();
                    } catch (Exception e) {
                        mJsonReader.skipValue();
                        e.printStackTrace();
                    }


                    if (mBoolean) {
                        mAppCompatEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                } else if (mContext.getString(R.string.ui_edittext_defaulttext).equalsIgnoreCase(nextName)) {

                    // This is only the starting content; a saved config value replaces it when the
                    // config read runs.
                    mAppCompatEditText.setText(mJsonReader.nextString());

                } else {
                    mJsonReader.skipValue();
                }
            }

            mJsonReader.endObject();

            return mAppCompatEditText;

        }

        /**
         * The tag comes from the name key, the label from the hint key and the starting state from
         * the checked key. A checked value that is not a JSON boolean throws; the error reaches
         * the catch in parsingUIFile and ends the parse there.
         */
        private AppCompatCheckBox parsingCheckBox(JsonReader mJsonReader) throws IOException {
            AppCompatCheckBox mAppCompatCheckBox = new AppCompatCheckBox(mContext);
            LayoutParams mLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            MDTintUtil.checkBoxTint(mAppCompatCheckBox, mContext.getResources().getColor(R.color.blue_app));
            mAppCompatCheckBox.setLayoutParams(mLp);

            mJsonReader.beginObject();

            while (mJsonReader.hasNext()) {

                String nextName = mJsonReader.nextName();

                if (mContext.getString(R.string.ui_name).equalsIgnoreCase(nextName)) {

                    mAppCompatCheckBox.setTag(mJsonReader.nextString());

                } else if (mContext.getString(R.string.ui_checkbox_hint).equalsIgnoreCase(nextName)) {

                    mAppCompatCheckBox.setText(mJsonReader.nextString());

                } else if (mContext.getString(R.string.ui_checkbox_checked).equalsIgnoreCase(nextName)) {

                    mAppCompatCheckBox.setChecked(mJsonReader.nextBoolean());

                } else if (mContext.getString(R.string.ui_text_size).equalsIgnoreCase(nextName)) {

                    int mSize = mJsonReader.nextInt();
                    if (mSize != 0) {
                        mAppCompatCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSize);
                    }
                } else if (mContext.getString(R.string.ui_layout_height).equalsIgnoreCase(nextName)) {

                    int mHeight = mJsonReader.nextInt();
                    if (mHeight != 0) {
                        mAppCompatCheckBox.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHeight, mContext.getResources().getDisplayMetrics()));
                    }

                } else if (mContext.getString(R.string.ui_layout_width).equalsIgnoreCase(nextName)) {

                    int mWidth = mJsonReader.nextInt();
                    if (mWidth != 0) {
                        mAppCompatCheckBox.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, mContext.getResources().getDisplayMetrics()));
                    }

                } else {
                    mJsonReader.skipValue();
                }
            }

            mJsonReader.endObject();
            return mAppCompatCheckBox;
        }


        private AppCompatSpinner parsingSpinner(JsonReader mJsonReader) throws IOException {

            AppCompatSpinner mAppCompatSpinner = new AppCompatSpinner(mContext);
            mAppCompatSpinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mJsonReader.beginObject();

            while (mJsonReader.hasNext()) {

                String nextName = mJsonReader.nextName();
                // A fresh list is made for each key, but only the items key fills it and builds a
                // simple spinner adapter from the array of strings.
                List<String> mStrings = new ArrayList<>();

                if (mContext.getString(R.string.ui_name).equalsIgnoreCase(nextName)) {

                    mAppCompatSpinner.setTag(mJsonReader.nextString());

                } else if (mContext.getString(R.string.ui_spinner_items).equalsIgnoreCase(nextName)) {


                    mJsonReader.beginArray();

                    while (mJsonReader.hasNext()) {
                        mStrings.add(mJsonReader.nextString());
                    }

                    mJsonReader.endArray();

                    ArrayAdapter<String> mStringArrayAdapter =
                            new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mStrings);

                    mStringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    mAppCompatSpinner.setAdapter(mStringArrayAdapter);

                } else if (mContext.getString(R.string.ui_spinner_defaultitem).equalsIgnoreCase(nextName)) {
                    // First tries setSelection with animation on; if that throws, the first item
                    // is selected instead. A saved config value replaces this choice later.
                    int mSelect = mJsonReader.nextInt();
                    try {
                        mAppCompatSpinner.setSelection(mSelect, true);
                    } catch (Exception e) {
                        mAppCompatSpinner.setSelection(0);
                    }
                } else {
                    mJsonReader.skipValue();
                }
            }

            mJsonReader.endObject();
            return mAppCompatSpinner;
        }
    }

    /**
     * Reads a script's saved values and applies them to the views built by the most recent UI
     * parse.
     */
    private class readUIConfigFileTask extends AsyncTask<Void, Void, String> {

        private Context mContext;
        private Script mScript;

        public readUIConfigFileTask(Context context, Script script) {
            super();
            this.mContext = context;
            this.mScript = script;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The config folder copy is preferred, and the cache folder copy is read only when the
            // first is absent. A failed read leaves the result null.
            String mResult = null;

            try {
                File uiConfig = new File(PathUtil.getMobileAnjianUIConfigPath(), mScript.getId());
                File uiConfig1 = new File(mContext.getCacheDir(), mScript.getId());
                if (uiConfig.exists()) {
                    mResult = FileUtils.readFileToString(uiConfig);
                } else {
                    mResult = FileUtils.readFileToString(uiConfig1);
                }
                // The database record for the script id is checked after the file read, so a
                // record whose file exists overrides both folders.
                ScriptCfgInfoDao scriptDao = new ScriptCfgInfoDao(mContext);
                ScriptCfgInfo info = scriptDao.queryByScriptID(mScript.getId());
                if (info != null) {
                    // When a stored config record points to an existing file, the result is read
                    // again from that recorded file. If that read throws, mResult keeps the
                    // value read before, possibly null.
                    if (new File(info.getCfgAbsolutePath()).exists()) {
                        mResult = FileUtils.readFileToString(new File(info.getCfgAbsolutePath()));
                        SlLog.i(TAG, "readUIConfigFileTask doInBackground --> getCfgAbsolutePath=" + info.getCfgAbsolutePath());
                    }
                }
            } catch (IOException e) {
                // An IOException from any of the reads ends the whole block, so a failed folder
                // read also skips the database check.
                e.printStackTrace();
            }
            return mResult;
        }


        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(String readStrings) {
            super.onPostExecute(readStrings);

            // For a UIP script the whole string goes to UipHelper. Otherwise it is read as the
            // flat JSON that writeUIConfigFile writes and matched to the views by tag. Keys with
            // no matching view are ignored, and views with no key keep their current value.
            if (mScript.getUIPFile().exists()) {
                uipHelper.configViewFromJson(readStrings);
            } else {

                try {
                    JSONObject mJsonObject = new JSONObject(readStrings);

                    for (Spinner mSpinner : mSpinnerList) {
                        String mKey = mSpinner.getTag().toString();
                        if (mJsonObject.has(mKey)) {
                            int mTagInt = mJsonObject.getInt(mKey);
                            // An index past the last item falls back to the first. With 3 items, a
                            // saved 5 selects item 0 and a saved 2 selects item 2.
                            if (mTagInt > mSpinner.getCount() - 1) {
                                mSpinner.setSelection(0);
                            } else {
                                mSpinner.setSelection(mTagInt);
                            }
                        }
                    }

                    for (AppCompatCheckBox mAppCompatCheckBox : mCheckBoxList) {

                        if (mJsonObject.has(mAppCompatCheckBox.getTag().toString())) {
                            // A value that cannot be read as a boolean makes getBoolean throw. The
                            // JSONException is caught below, so the rest of the checkboxes and all
                            // the edit texts stay unrestored.
                            mAppCompatCheckBox.setChecked(mJsonObject.getBoolean(mAppCompatCheckBox.getTag().toString()));
                        }
                    }

                    for (AppCompatEditText mAppCompatEditText : mEditTextList) {
                        if (mJsonObject.has(mAppCompatEditText.getTag().toString())) {
                            mAppCompatEditText.setText(mJsonObject.getString(mAppCompatEditText.getTag().toString()));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

    }


    /**
     * Saves the form state under the script id in the UI config folder, then removes any copy in
     * the cache folder so later reads find only the new location.
     */
    private class WriteUIConfigFileTask extends AsyncTask<String, Void, Void> {

        private Context mContext;
        private Script mScript;

        public WriteUIConfigFileTask(Context context, Script script) {
            super();
            this.mContext = context;
            this.mScript = script;
        }

        @Override
        protected Void doInBackground(String... values) {
            File mFile = new File(PathUtil.getMobileAnjianUIConfigPath(), mScript.getId());
            // A UIP script is saved by UipHelper from its own state, and the JSON passed in is
            // written only for a plain UI script. If neither file exists nothing is written, but
            // the cache copy is still deleted.
            if (uipHelper != null && mScript.getUIPFile().exists()) {
                uipHelper.saveToConfigFile(mFile.getAbsolutePath());
            } else if (mScript.getUIFile().exists()) {
                try {
                    // Written without a charset argument, so the platform default is used, unlike
                    // the GBK script files.
                    FileUtils.write(mFile, values[0]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //删除旧目录UI配置
            File uiConfig = new File(mContext.getCacheDir(), mScript.getId());
            if (uiConfig.exists()) {
                uiConfig.delete();
            }
            return null;
        }


        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The callback gets the script whether or not the write worked, since errors are only
            // printed.
            mCallback.onFinish(mScript);
        }
    }


    /**
     * @param Script 当前选中的Script对象
     */
    public void batchSavePoint(final Context mContext, final Script Script, final Callback callback) {
        // The save flag in FloatPointManager is cleared before saving starts.
        FloatPointManager.getInstance().setIsSave(false);
        // A script without an id first takes the next free click-script default name in its
        // category folder. The point list is fetched from FloatPointManager only when the write
        // begins, after the name lookup; the onError branch does nothing.
        if (!Script.hasId()) {
            getOnClickScriptDefaultName(mContext, Script.getCategory().getCategoryFile(), new Callback<String>() {
                @Override
                public void onFinish(String t) {
                    Script.setName(t);
                    writeClickFile(Script, FloatPointManager.getInstance().getmPointDate(), callback);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            writeClickFile(Script, FloatPointManager.getInstance().getmPointDate(), callback);
        }
    }


    /**
     * Writes a point list the caller supplies instead of FloatPointManager's list, and keeps the
     * script's current name.
     */
    public void batchTempSavePoint(final Script Script, final Callback callback, List<FloatPointInfo> mPointDate) {
        writeClickFile(Script, mPointDate, callback);
    }

    /**
     * The four name methods differ only in the prefix they search for. Each result goes to the
     * callback passed in, not to mCallback.
     */
    public void getScriptDefaultName(Context mContext, File file, Callback<String> mCallback) {
        getDefaultFileNameTask mScriptTask = new getDefaultFileNameTask(mContext.getString(R.string.add_script_name), file, mCallback);
        mScriptTask.execute();
    }

    public void getOnClickScriptDefaultName(Context mContext, File file, Callback<String> mCallback) {
        getDefaultFileNameTask mScriptTask = new getDefaultFileNameTask(mContext.getString(R.string.add_click_name), file, mCallback);
        mScriptTask.execute();
    }

    public void getRecordScriptDefaultName(Context mContext, File file, Callback<String> mCallback) {
        getDefaultFileNameTask mScriptTask = new getDefaultFileNameTask(mContext.getString(R.string.add_record_name), file, mCallback);
        mScriptTask.execute();
    }

    public void getDevScriptDefaultName(Context mContext, File file, Callback<String> mCallback) {
        getDefaultFileNameTask mScriptTask = new getDefaultFileNameTask("快捷开发", file, mCallback);
        mScriptTask.execute();
    }

    /**
     * Finds the lowest number, from 1 upward, for which prefix plus number matches no .prop file's
     * name before its first parenthesis.
     */
    private class getDefaultFileNameTask extends AsyncTask<Void, Void, String> {
        private File catrgoryFile;
        private Callback<String> callback;
        private String defaultStr;

        public getDefaultFileNameTask(String defaultStr, File catrgoryFile, Callback<String> mCallback) {
            super();
            this.catrgoryFile = catrgoryFile;
            callback = mCallback;
            this.defaultStr = defaultStr;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // 自定义文件过滤器
            MyFilter filter = new MyFilter(defaultStr);
            // list returns null when the folder does not exist or cannot be read. That case and an
            // empty folder both give the prefix followed by 1.
            String[] fileUnder = catrgoryFile.list(filter);
            String result = defaultStr + "1";
            int number = 1;
            if (fileUnder != null && fileUnder.length != 0) {
                for (int i = 0; i < fileUnder.length; i++) {
                    String fileName = fileUnder[i];
                    String[] nameArray = fileName.split("\\(");
                    String name = nameArray[0];
                    // A match moves on to the next number and restarts the scan from the first
                    // file, since an earlier file may already hold the new name. With prefix P and
                    // files P2(a).prop then P1(b).prop: P1 matches the second file, the restart
                    // lets P2 match the first, and the result is P3.
                    if (name.equals(result)) {
                        number++;
                        result = defaultStr + number;
                        // 名字已被占用，从头重新检查
                        i = -1;
                    }
                }
                return result;
            } else {
                return result;
            }
        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            callback.onFinish(result);

        }
    }


    /**
     * Accepts only file names that end in .prop and begin with the given prefix.
     */
    private class MyFilter implements FilenameFilter {
        private String prifixName;

        public MyFilter(String prifixName) {
            this.prifixName = prifixName;

        }

        @Override
        public boolean accept(File file, String filename) {
            // The extension is the text from the last dot onward, so a name like P1(x).prop.bak
            // has extension .bak and is rejected.
            int firstIndex = filename.lastIndexOf(".");
            //没有后缀名时不匹配
            if (firstIndex == -1) {
                return false;
            }
            String endName = filename.substring(firstIndex, filename.length());

            if (!endName.equals(".prop")) {
                return false;
            }

            // indexOf equal to 0 means the name starts with the prefix; a name that contains it
            // later, such as XP1.prop, is rejected.
            if (filename.indexOf(prifixName) == 0) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Moves each companion file that exists into the category folder, creating the folder if
     * needed. It then points the script at its PROP file's new path and the new category.
     */
    private class MoveScriptTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... values) {
            Script script = (Script) values[0];
            Category category = (Category) values[1];

            try {
                // moveFileToDirectory throws when a file of the same name is already in the
                // target. Any IOException stops the remaining moves, leaves the script's PROP path
                // and category unchanged, and leaves files already moved where they are.
                if (script.getMQFile().exists()) {
                    FileUtils.moveFileToDirectory(script.getMQFile(), category.getCategoryFile(), true);
                }
                if (script.getPROPFile().exists()) {
                    FileUtils.moveFileToDirectory(script.getPROPFile(), category.getCategoryFile(), true);
                }
                if (script.getATCFile().exists()) {
                    FileUtils.moveFileToDirectory(script.getATCFile(), category.getCategoryFile(), true);
                }

                if (script.getUIPFile().exists()) {
                    FileUtils.moveFileToDirectory(script.getUIPFile(), category.getCategoryFile(), true);
                }
                if (script.getUIFile().exists()) {
                    FileUtils.moveFileToDirectory(script.getUIFile(), category.getCategoryFile(), true);
                }
                if (script.getRTDFile().exists()) {
                    FileUtils.moveFileToDirectory(script.getRTDFile(), category.getCategoryFile(), true);
                }

                // The PROP path is rebuilt as name(id).prop, the same pattern saveScript uses for
                // a new script.
                script.setPROPFile(new File(category.getCategoryFile(), script.getName() + "(" + script.getId() + ").prop"));
                script.setCategory(category);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return script;
        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Script newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }
    }

    private class getScriptListDataAsyncTask extends AsyncTask<File, Void, Script> {


        @Override
        protected Script doInBackground(File... values) {
            File file = values[0];
            return loadScriptList(file);
        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            mCallback.onFinish(script);
        }

        private Script loadScriptList(File file) {
            try {
                // PROP files are read as GBK, the charset witePROPFile writes with. The PROP file
                // and category come from the file's location, not from its JSON content, and a
                // null result from Gson is passed on as is.
                String content = FileUtils.readFileToString(file, "GBK");
                Script script = new Gson().fromJson(content, Script.class);
                if (script != null) {
                    script.setPROPFile(file);
                    script.setCategory(new Category(file.getParentFile()));
                }
                return script;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private class WriteClickFileAsyncTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... values) {
            Script mScript = (Script) values[0];
            List<FloatPointInfo> mPointDate = (List<FloatPointInfo>) values[1];
            SlLog.i(TAG, "WriteClickFileAsyncTask doInBackground --> scriptName=" + mScript.getName() + ", point number=" + mPointDate.size());
            return WriteMQFile(mScript, mPointDate);

        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Script newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }

        /**
         * FloatPointManager turns the points into script code, and saveScript writes it, first
         * creating the id and PROP file for a new script. The raw points then go to the OC file as
         * JSON so getOCFile can rebuild the list.
         */
        private Script WriteMQFile(Script mScript, List<FloatPointInfo> mPointDate) {

            String mMQCode = FloatPointManager.getInstance().pointToCode(mPointDate);
            Script script = saveScript(mScript, mMQCode);

            try {
                Gson gson = new Gson();
                String mOC = gson.toJson(mPointDate);
                // Written as GBK like the code file. A failure here is only printed, and the
                // script is returned with its code already saved.
                FileUtils.write(script.getOCFile(), mOC, "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }

            return script;
        }
    }


    /**
     * Reads back a point list that WriteClickFileAsyncTask stored as JSON.
     */
    private class GetOCFileAsyncTask extends AsyncTask<Object, Void, List<FloatPointInfo>> {
        @Override
        protected List<FloatPointInfo> doInBackground(Object... values) {
            Script script = (Script) values[0];
            return getOcFile(script);
        }


        @Override
        protected void onPostExecute(List<FloatPointInfo> newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }

        private List<FloatPointInfo> getOcFile(Script script) {
            try {
                // The outer catch of Throwable also turns parse errors and any other failure into
                // null, so the callback sees null for a missing, unreadable or malformed file.
                try {
                    String content = FileUtils.readFileToString(script.getOCFile(), "GBK");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<FloatPointInfo>>() {
                    }.getType();
                    return gson.fromJson(content, listType);

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            } catch (Throwable e) {
                return null;
            }
        }

    }

    private class ReadMQFileAsyncTask extends AsyncTask<Script, Void, String> {

        @Override
        protected String doInBackground(Script... scripts) {

            // Stays null if the read fails, and that null reaches the callback.
            String code = null;

            try {
                code = FileUtils.readFileToString(scripts[0].getMQFile(), "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }

            return code;

        }


        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(String newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }
    }

    /**
     * Saves the given code text through saveScript, which first gives a script without an id its
     * id and PROP file.
     */
    public void writeMQFile(Script script, String mqContent, Callback callback) {
        mCallback = callback;
        WriteMQFileAsyncTask task = new WriteMQFileAsyncTask();
        task.execute(script, mqContent);
    }

    /**
     * Same effect as writeMQFile in the shown code: both tasks only call saveScript.
     */
    public void writeMQFileNoDir(Script script, String code, Callback callback) {
        mCallback = callback;
        WriteMQFileNoDirAsyncTask task = new WriteMQFileNoDirAsyncTask();
        task.execute(script, code);
    }


    private class WriteMQFileNoDirAsyncTask extends AsyncTask<Object, Void, Script> {
        @Override
        protected Script doInBackground(Object... values) {
            Script script = (Script) values[0];
            String mqContent = (String) values[1];
            return WriteMQFile(script, mqContent);
        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Script newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }

        private Script WriteMQFile(Script script, String mqContent) {
            return saveScript(script, mqContent);
        }
    }

    private class WriteMQFileAsyncTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... values) {
            Script script = (Script) values[0];
            String mqContent = (String) values[1];
            return WriteMQFile(script, mqContent);
        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Script newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }

        private Script WriteMQFile(Script script, String mqContent) {
            return saveScript(script, mqContent);
        }
    }

    /**
     * Turns the quick-dev entries into one script with a numbered block per entry, then keeps the
     * entries as OC JSON.
     */
    private class WriteDevFileAsyncTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... values) {
            Script mScript = (Script) values[0];
            List<LorriVikInfo> mDeveloDate = (List<LorriVikInfo>) values[1];
            SlLog.i(TAG, "WriteClickFileAsyncTask doInBackground --> scriptName=" + mScript.getName() + ", point number=" + mDeveloDate.size());
            return WriteMQFile(mScript, mDeveloDate);

        }

        /**
         * This method runs on the main thread, after the background
         * operation is completed
         */
        @Override
        protected void onPostExecute(Script newPackage) {
            super.onPostExecute(newPackage);
            mCallback.onFinish(newPackage);
        }

        /**
         * Each entry gives NotifyApp with its index, a loop header, its content, a Delay of its
         * delay time times 1000, and the matching loop end. A count of -1 gives Do While True
         * closed by Loop; any other count gives For count closed by Next. Example: index 0, count
         * 3, delay 2 yields NotifyApp 0, For 3, the content, Delay 2000, Next.
         */
        private Script WriteMQFile(Script mScript, List<LorriVikInfo> mDeveloDate) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (LorriVikInfo mLorriVikInfo : mDeveloDate) {
                builder.append("\n");
                builder.append("NotifyApp " + i);
                builder.append("\n");
                if (mLorriVikInfo.getNum() == -1) {
                    builder.append("Do While True");
                } else {
                    builder.append("For " + mLorriVikInfo.getNum());
                }
                builder.append("\n");
                // The Delay text follows the content directly, so the content needs its own
                // closing line break for Delay to start on a new line.
                builder.append(mLorriVikInfo.getScriptContent());
                builder.append("Delay " + mLorriVikInfo.getDelayTime() * 1000);
                builder.append("\n");
                if (mLorriVikInfo.getNum() == -1) {
                    builder.append("Loop");
                } else {
                    builder.append("Next");
                }
                builder.append("\n");
                SlLog.i("content", builder.toString());
                ++i;
            }
            // After all blocks come NotifyApp with the number of entries, Delay 1000 and NotifyApp
            // -1. With two entries the first of these lines reads NotifyApp 2.
            builder
                    .append("\n")
                    .append("NotifyApp " + i)
                    .append("\n")
                    .append("Delay 1000")
                    .append("\n")
                    .append("NotifyApp -1")
            ;

            // Saved through saveScript like the other writers, then the entries themselves are
            // stored as OC JSON in GBK.
            Script script = saveScript(mScript, builder.toString());

            try {
                Gson gson = new Gson();
                String mOC = gson.toJson(mDeveloDate);
                FileUtils.write(script.getOCFile(), mOC, "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }

            return script;
        }

    }

    /**
     * Shared by every writer. A script without an id gets a random UUID and a PROP file named
     * name(id).prop in its category folder, written before the code. A script that already has an
     * id keeps its files, and only its code is rewritten. The code is written as GBK; a write
     * failure is printed and the script is still returned.
     */
    private Script saveScript(Script script, String mqContent) {
        String name = script.getName();
        SlLog.i(TAG, "saveScript --> mqContent=" + mqContent + ", name=" + name);
        if (!script.hasId()) {
            // setId and setPROPFile run before witePROPFile, which reads the id back into the JSON
            // and writes to that PROP path.
            final String scriptId = UUID.randomUUID().toString();
            File propFile = new File(script.getCategory().getCategoryFile(), name + "(" + scriptId + ").prop");
            script.setId(scriptId);
            script.setPROPFile(propFile);
            witePROPFile(script);
        }

        try {
            FileUtils.write(script.getMQFile(), mqContent, "GBK");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return script;
    }

    /**
     * Writes the script's metadata as one JSON object in GBK to its PROP file, the file
     * loadScriptList later parses with Gson. JSON and IO errors are printed and not passed on to
     * the caller.
     */
    public void witePROPFile(Script script) {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("id", script.getId());
            mJsonObject.put("Name", script.getName());
            mJsonObject.put("repeat", script.getRepeat());
            mJsonObject.put("duration", script.getDuration());
            mJsonObject.put("setStatue", script.getSetStatue());
            mJsonObject.put("scriptType", script.getType());
            mJsonObject.put("isFirst", script.isFirst());

            mJsonObject.put("gameName", script.getGameName());
            mJsonObject.put("gamePkg", script.getGamePkg());

            SlLog.e("zzz", "ScriptHelpManager---witePROPFile--" + mJsonObject.toString());
            LogUtils.file(mJsonObject.toString());

            FileUtils.write(script.getPROPFile(), mJsonObject.toString(), "GBK");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
