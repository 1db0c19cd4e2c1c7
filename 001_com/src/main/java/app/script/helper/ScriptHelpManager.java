/*
 * Builds a settings form from a script's UIP or UI layout file, fills it from a saved config file
 * and writes it back. It also reads and writes the script's MQ text, its PROP metadata and its OC
 * point or step list. Most public calls store their callback in the shared callback field and
 * start an AsyncTask whose onPostExecute reports to that field, so a result goes to whichever
 * callback was set most recently. While a UI-file layout is built, the checkBoxes, spinners and
 * editTexts lists are filled; applying or saving a config later reads those lists, so loadUiView
 * has to run before saveUiConfig can capture them. GenerateNameTask supplies default names, and
 * writeMqContent gives an unsaved script an id and a PROP file before its text is written.
 */
package app.script.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.uip.UipHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptCfgInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptCfgInfoDao;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MiscUtilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.callback.ResultCallback;
import app.lorrivik.FloatPointManager;
import app.script.listener.EncodingConstants;
import app.script.listener.FileSuffixes;
import app.util2.DebugLog;
import app.util2.PathUtils;
import app.util2.TintUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

//脚本编辑相关的辅助类：加载/保存UI配置、坐标点、快捷开发步骤和脚本文件

public class ScriptHelpManager implements EncodingConstants, FileSuffixes {

    public final static String TAG = ScriptHelpManager.class.getSimpleName();
    /**
     * The single shared instance, created on the first getInstance call, so the view lists, helper
     * and callback below are shared by every caller.
     */
    private static ScriptHelpManager instance;
    /**
     * Created by the first loadUiView call and reused after that; restoreUiConfig and the UIP
     * branches of the config tasks depend on it.
     */
    private UipHelper uipHelper;
    /**
     * Replaced by most public calls and read by a task only when it finishes, so a task that is
     * still running reports to the most recently set callback; GenerateNameTask keeps its own
     * instead.
     */
    private ResultCallback callback;
    /**
     * These three lists hold the input views of a UI-file form while it is built and are cleared
     * at the start of each LoadUiTask result; values are saved and restored by each view's tag.
     */
    private List<AppCompatCheckBox> checkBoxes = new ArrayList<>();
    private List<AppCompatSpinner> spinners = new ArrayList<>();
    private List<AppCompatEditText> editTexts = new ArrayList<>();

    public static ScriptHelpManager getInstance() {
        if (instance == null) {
            instance = new ScriptHelpManager();
        }
        return instance;
    }


    //    ------------------------------------加载UI界面文件-------------------------------

    public void loadUiView(final Context context, final Script script, ResultCallback<View> callback) {
        // A UIP file takes precedence over a UI file; when neither exists, nothing runs and the
        // callback is never called.
        if (script.getUIPFile().exists()) {
            this.callback = callback;
            // The helper is created once, with the first context passed in, and reused for every
            // later script.
            if (uipHelper == null) {
                uipHelper = new UipHelper(context);
            }
            new LoadUiTask(context, script).execute();
        } else if (script.getUIFile().exists()) {
            this.callback = callback;
            if (uipHelper == null) {
                uipHelper = new UipHelper(context);
            }
            new LoadUiTask(context, script).execute();
        }
    }

    //获取默认脚本文件名称

    public void generateScriptName(final Context context, File file, ResultCallback<String> callback) {
        // The script-name string resource is the prefix, so the result is that prefix followed by
        // the lowest free number, starting at 1.
        new GenerateNameTask(context.getString(R.string.add_script_name), file, callback).execute();
    }

    public UipHelper getUipHelper() {
        return uipHelper;
    }

    //读取脚本的配置ui
    public void readUiConfig(Context context, Script script) {
        File uiConfigFile = new File(PathUtils.getUiConfigDir(), script.getId());
        File cacheDir = context.getCacheDir();
        File oldConfigFile = new File(cacheDir, script.getId());
        String uiConfigMsg = "readUIConfigFile uiConfigFile:" + uiConfigFile;
        String oldConfigMsg = "readUIConfigFile oldConfigFile:" + oldConfigFile;
        // Only starts the background lookup; LoadUiTask calls this after building the form so that
        // the saved values land in views that already exist.
        new ReadUiConfigTask(context, script).execute();
    }

    public void saveUiConfig(Context context, Script script, ResultCallback callback) {
        this.callback = callback;
        // Values are keyed by each view's tag, which the build methods set from the name key; a
        // checkbox stores a boolean, a spinner its selected index and an edit text its text, the
        // same types ReadUiConfigTask reads back.
        JSONObject data = new JSONObject();
        try {
            // Each view in the lists must carry a tag, because getTag().toString() is used as the
            // key.
            for (AppCompatCheckBox cb : checkBoxes) {
                data.put(cb.getTag().toString(), cb.isChecked());
            }
            for (AppCompatSpinner sp : spinners) {
                data.put(sp.getTag().toString(), sp.getSelectedItemPosition());
            }
            for (AppCompatEditText et : editTexts) {
                data.put(et.getTag().toString(), et.getText().toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // SaveUiConfigTask writes this JSON only for a UI-file script; for a UIP script the helper
        // writes its own state instead.
        new SaveUiConfigTask(context, script).execute(data.toString());
    }

    public void loadClickPoints(Script script, ResultCallback callback) {
        this.callback = callback;
        // The callback receives the list parsed from the OC file, or null if reading or parsing
        // fails.
        new LoadPointsTask().execute(script);
    }

    //移动脚本文件
    public void moveScript(Script script, Category category, ResultCallback<Script> callback) {
        this.callback = callback;
        // The callback receives the script with its PROP path and category updated, or unchanged
        // if a move throws.
        new MoveScriptTask().execute(script, category);

    }

    public void restoreUiConfig() {
        // Needs loadUiView to have run first, since uipHelper stays null until then.
        uipHelper.restoreConfig();
    }

    public void loadScript(ResultCallback<Script> callback, File config) {
        this.callback = callback;
        // The callback receives the Script parsed from the given PROP file, or null if the file
        // cannot be read or is empty.
        new LoadScriptTask().execute(config);
    }

    //获取mq文件的内容
    public void readScriptContent(Script script, ResultCallback callback) {
        this.callback = callback;
        // The callback receives the MQ file text decoded as GBK, or null if reading fails.
        new ReadMqFileTask().execute(script);
    }

    //保存坐标
    public void saveClickPoints(Script script, List<FloatPointInfo> pointInfos, ResultCallback callback) {

        String msg = "writeClickFile --> scriptName=" + script.getName() + ", point number=" + pointInfos.size();

        this.callback = callback;
        // The background task builds the MQ text from the points and writes it along with the
        // point JSON, then reports the saved Script, or calls onError if the MQ write failed.
        new WritePointFileTask().execute(script, pointInfos);

        // This call runs at once on the caller's thread, before the background write has finished.
        AppBuriedClickAgent.get().setScriptName(script.getName());
    }

    public void saveDevelopSteps(Script script, List<LorriVikInfo> developInfos, ResultCallback callback) {

        this.callback = callback;
        // Same flow as saveClickPoints, except that WriteDevelopFileTask builds the MQ text from
        // the develop steps.
        new WriteDevelopFileTask().execute(script, developInfos);
    }


    public void generateRecordName(final Context context, File file, ResultCallback<String> callback) {
        new GenerateNameTask(context.getString(R.string.add_record_name), file, callback).execute();
    }

    public void saveMqContent(Script script, String content, ResultCallback callback) {
        this.callback = callback;
        // Like saveScriptContent, this ends in writeMqContent, so a script without an id first
        // gets one and a PROP file.
        new SaveMqContentTask().execute(script, content);
    }

    public void saveScriptContent(Script script, String content, ResultCallback callback) {
        this.callback = callback;
        new SaveScriptContentTask().execute(script, content);
    }

    public void generateClickName(final Context context, File file, ResultCallback<String> callback) {
        // Uses the click-name resource as prefix; saveScript relies on this for scripts that have
        // never been saved.
        new GenerateNameTask(context.getString(R.string.add_click_name), file, callback).execute();
    }

    public void saveScript(final Context context, final Script script, final ResultCallback callback) {
        // The dirty flag is cleared before the save starts, not when it succeeds.
        FloatPointManager.getInstance().setDirty(false);
        // A script without an id has never been saved, so it first gets the next free click name
        // in its category folder; writeMqContent then assigns the id.
        if (!script.hasId()) {
            generateClickName(context, script.getCategory().getCategoryFile(), new ResultCallback<String>() {
                @Override
                public void onFinish(String result) {
                    script.setName(result);
                    // Points are read from FloatPointManager when the name arrives, not when
                    // saveScript was called.
                    saveClickPoints(script, FloatPointManager.getInstance().getPoints(), callback);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            // A script that already has an id keeps its name and PROP file.
            saveClickPoints(script, FloatPointManager.getInstance().getPoints(), callback);
        }
    }

    public void savePoints(Script script, ResultCallback callback, List<FloatPointInfo> pointInfos) {
        // Only reorders the arguments for saveClickPoints.
        saveClickPoints(script, pointInfos, callback);
    }

    public void generateDevelopName(Context context, File categoryFile, ResultCallback<String> callback) {
        // Same naming as the other generate methods, but with a literal prefix instead of a string
        // resource.
        new GenerateNameTask("快捷开发", categoryFile, callback).execute();
    }

    //写入Prop文件
    public void writePropFile(Script script) {
        // LoadScriptTask reads this file back with Gson in the same GBK encoding.
        JSONObject data = new JSONObject();
        try {
            data.put("id", script.getId());
            data.put("Name", script.getName());
            data.put("repeat", script.getRepeat());
            data.put("duration", script.getDuration());
            data.put("setStatue", script.getSetStatue());
            data.put("scriptType", script.getType());
            data.put("isFirst", script.isFirst());
            data.put("gameName", script.getGameName());
            data.put("gamePkg", script.getGamePkg());

            DebugLog.logDebug("zzz", "ScriptHelpManager---witePROPFile--" + data.toString());

            DebugLog.logDebug("zzz", data.toString());

            // Overwrites the whole PROP file each time.
            FileUtils.write(script.getPROPFile(), data.toString(), "GBK");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }






//    ============================= private =============================



    private Script writeMqContent(Script script, String content) {
        String name = script.getName();
        String msg = "saveScript --> mqContent=" + content + ", name=" + name;
        // Example: a script named Click3 with no id gets a random UUID and a PROP file named
        // Click3(uuid).prop in its category folder; GenerateNameTask later reads that back as
        // Click3 by cutting at the first parenthesis.
        if (!script.hasId()) {
            String id = UUID.randomUUID().toString();
            File propFile = new File(script.getCategory().getCategoryFile(), name + "(" + id + ").prop");
            script.setId(id);
            // The PROP path has to be set before writePropFile, which writes to
            // script.getPROPFile().
            script.setPROPFile(propFile);
            writePropFile(script);
        }
        try {
            // The MQ text is written after the PROP file, so a script whose MQ write fails still
            // has a PROP file on disk.
            FileUtils.write(script.getMQFile(), content, "GBK");
        } catch (IOException e) {
            e.printStackTrace();
            // Null marks failure; every save task that calls this turns it into
            // callback.onError().
            return null;
        }
        return script;
    }



    //    ============================= inner class =============================

    @SuppressLint("StaticFieldLeak")
    private class LoadUiTask extends AsyncTask<Void, Void, String> {

        /**
         * The context is used to create every view, and the script decides which layout file is
         * read and which config is applied afterwards.
         */
        private Context context;
        private Script script;

        public LoadUiTask(Context context, Script script) {
            this.context = context;
            this.script = script;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Applies the same UIP-over-UI precedence as loadUiView.
            if (script.getUIPFile().exists()) {
                return new MiscUtilities().LoadUIFile(script.getUIPFile().getAbsolutePath(), true);
            }
            return new MiscUtilities().LoadUIFile(script.getUIFile().getAbsolutePath(), true);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            // The lists are cleared here on the main thread so that views from a previously loaded
            // script are neither saved nor filled; only the UI-file branch refills them.
            checkBoxes.clear();
            spinners.clear();
            editTexts.clear();
            if (script.getUIPFile().exists()) {
                // For a UIP layout the helper builds the views and keeps their state itself, so
                // the three lists stay empty.
                LinearLayout view = uipHelper.parseLayoutFromJson(json, new ThemedJsonParser(context));
                callback.onFinish(view);
            } else if (script.getUIFile().exists()) {
                LinearLayout layout = buildLayout(json);
                // The UI-file form is wrapped in a ScrollView so that a long form can scroll.
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(layout);
                callback.onFinish(scrollView);

            }
            // Saved values are applied only after the views exist and the lists are filled.
            readUiConfig(context, script);
        }

        /**
         * Each top-level key that starts with the page resource string adds its widgets to the
         * same vertical root, so pages appear one below another; other keys are skipped. A parse
         * error is printed and the layout built so far is returned.
         */
        private LinearLayout buildLayout(String json) {
            JsonReader reader = new JsonReader(new StringReader(json));
            LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    //加载page
                    if (name.startsWith(context.getString(R.string.ui_page))) {
                        rootLayout = buildPage(reader, rootLayout);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootLayout;
        }

        /**
         * A page's children are matched case-insensitively against resource key names, and input
         * widgets are also added to their lists so their values can be saved. Unknown keys are
         * skipped with skipValue so the reader stays in step for the next key.
         */
        private LinearLayout buildPage(JsonReader reader, LinearLayout rootLayout) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (context.getString(com.zalrezo.mobileanjian.R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                    rootLayout.addView(buildLinearLayout(reader));
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_textview).equalsIgnoreCase(name)) {
                    rootLayout.addView(buildTextView(reader));
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_edittext).equalsIgnoreCase(name)) {
                    AppCompatEditText editText = buildEditText(reader);
                    rootLayout.addView(editText);
                    editTexts.add(editText);
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_checkbox).equalsIgnoreCase(name)) {
                    AppCompatCheckBox checkBox = buildCheckBox(reader);
                    checkBoxes.add(checkBox);
                    rootLayout.addView(checkBox);
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_spinner).equalsIgnoreCase(name)) {
                    AppCompatSpinner spinner = buildSpinner(reader);
                    spinners.add(spinner);
                    rootLayout.addView(spinner);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

            return rootLayout;
        }

        /**
         * A nested layout places its children horizontally, centred vertically, and can nest again
         * through the recursive call; its input widgets are recorded exactly like the ones on a
         * page.
         */
        private LinearLayout buildLinearLayout(JsonReader reader) throws IOException {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (context.getString(com.zalrezo.mobileanjian.R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                    linearLayout.addView(buildLinearLayout(reader));
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_textview).equalsIgnoreCase(name)) {
                    linearLayout.addView(buildTextView(reader));
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_edittext).equalsIgnoreCase(name)) {
                    AppCompatEditText editText = buildEditText(reader);
                    linearLayout.addView(editText);
                    editTexts.add(editText);
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_checkbox).equalsIgnoreCase(name)) {
                    AppCompatCheckBox checkBox = buildCheckBox(reader);
                    linearLayout.addView(checkBox);
                    checkBoxes.add(checkBox);
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_spinner).equalsIgnoreCase(name)) {
                    AppCompatSpinner spinner = buildSpinner(reader);
                    linearLayout.addView(spinner);
                    spinners.add(spinner);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return linearLayout;
        }

        /**
         * A text view gets a tag but is never put in a list, so its text is neither saved nor
         * restored.
         */
        private AppCompatTextView buildTextView(JsonReader reader) throws IOException {
            AppCompatTextView textView = new AppCompatTextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextAppearance(context, cj.mobile.R.style.Base_TextAppearance_AppCompat_Small);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (context.getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                    textView.setTag(reader.nextString());
                } else if (context.getString(R.string.ui_textview_text).equalsIgnoreCase(name)) {
                    textView.setText(reader.nextString());
                } else if (context.getString(R.string.ui_text_size).equalsIgnoreCase(name)) {
                    // Zero leaves the default size; any other value is taken as sp.
                    int tSize = reader.nextInt();
                    if (tSize != 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_layout_height).equalsIgnoreCase(name)) {
                    int height = reader.nextInt();
                    if (height != 0) {
                        // Height and width are given in dp and converted using the display
                        // density; for example, 40 at density 2.0 becomes 80 px, and the cast
                        // truncates any fraction.
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
                        textView.setHeight((int) px);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_layout_width).equalsIgnoreCase(name)) {
                    int width = reader.nextInt();
                    if (width != 0) {
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
                        textView.setWidth((int) px);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return textView;
        }

        /**
         * Both the underline and the cursor are tinted in the app's blue, and the field stays on
         * one line.
         */
        private AppCompatEditText buildEditText(JsonReader reader) throws IOException {
            AppCompatEditText editText = new AppCompatEditText(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TintUtils.tintEditText(editText, context.getResources().getColor(R.color.blue_app));
            TintUtils.tintCursor(editText, context.getResources().getColor(R.color.blue_app));
            editText.setLayoutParams(params);
            editText.setSingleLine(true);
            editText.setTextAppearance(context, cj.mobile.R.style.Base_TextAppearance_AppCompat_Small);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (context.getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                    editText.setTag(reader.nextString());
                } else if (context.getString(R.string.ui_edittext_hint).equalsIgnoreCase(name)) {
                    editText.setHint(reader.nextString());
                } else if (context.getString(R.string.ui_text_size).equalsIgnoreCase(name)) {
                    int tSize = reader.nextInt();
                    if (tSize != 0) {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_layout_height).equalsIgnoreCase(name)) {
                    int height = reader.nextInt();
                    if (height != 0) {
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
                        editText.setHeight((int) px);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_layout_width).equalsIgnoreCase(name)) {
                    int width = reader.nextInt();
                    if (width != 0) {
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
                        editText.setWidth((int) px);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_edittext_maxlength).equalsIgnoreCase(name)) {
                    // A positive value limits the number of characters and replaces any filters
                    // set earlier; zero or a negative value leaves the field unlimited.
                    int maxLine = reader.nextInt();
                    if (maxLine > 0) {
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLine)});
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_edittext_inputnumber).equalsIgnoreCase(name)) {
                    // nextBoolean throws on a value that is not a boolean without consuming it, so
                    // skipValue moves past it and the field keeps the normal text input type.
                    boolean isInputNumber = false;
                    try {
                        isInputNumber = reader.nextBoolean();
                    } catch (Exception e) {
                        reader.skipValue();
                        e.printStackTrace();
                    }
                    if (isInputNumber) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                } else if (context.getString(R.string.ui_edittext_defaulttext).equalsIgnoreCase(name)) {
                    // ReadUiConfigTask later overwrites this default text if the config holds a
                    // value for the field's tag.
                    editText.setText(reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return editText;
        }

        private AppCompatCheckBox buildCheckBox(JsonReader reader) throws IOException {
            AppCompatCheckBox checkBox = new AppCompatCheckBox(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TintUtils.tintCheckBox(checkBox, context.getResources().getColor(R.color.blue_app));
            checkBox.setLayoutParams(params);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (context.getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                    checkBox.setTag(reader.nextString());
                } else if (context.getString(R.string.ui_checkbox_hint).equalsIgnoreCase(name)) {
                    checkBox.setText(reader.nextString());
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_checkbox_checked).equalsIgnoreCase(name)) {
                    // Sets only the initial state; a saved value for the same tag replaces it when
                    // the config is applied.
                    checkBox.setChecked(reader.nextBoolean());
                } else if (context.getString(R.string.ui_text_size).equalsIgnoreCase(name)) {
                    int tSize = reader.nextInt();
                    if (tSize != 0) {
                        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_layout_height).equalsIgnoreCase(name)) {
                    int height = reader.nextInt();
                    if (height != 0) {
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
                        checkBox.setHeight((int) px);
                    }
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_layout_width).equalsIgnoreCase(name)) {
                    int width = reader.nextInt();
                    if (width != 0) {
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
                        checkBox.setWidth((int) px);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return checkBox;
        }

        private AppCompatSpinner buildSpinner(JsonReader reader) throws IOException {
            AppCompatSpinner spinner = new AppCompatSpinner(context);
            spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A new list is made for every key, but only the items branch uses it.
                List list = new ArrayList<>();
                if (context.getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                    spinner.setTag(reader.nextString());
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_spinner_items).equalsIgnoreCase(name)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    reader.endArray();
                    // The adapter shows the item strings in their order, so a saved index refers
                    // to a position in this array.
                    ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, list);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                } else if (context.getString(com.zalrezo.mobileanjian.R.string.ui_spinner_defaultitem).equalsIgnoreCase(name)) {
                    int defaultItem = reader.nextInt();
                    try {
                        // If selecting the default index throws, the spinner falls back to the
                        // first item.
                        spinner.setSelection(defaultItem, true);
                    } catch (Exception e) {
                        spinner.setSelection(0);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return spinner;
        }
    }
    //解析配置文件对ui的控件的值进行赋值操作
    @SuppressLint("StaticFieldLeak")
    private class ReadUiConfigTask extends AsyncTask<Void, Void, String> {

        private Context context;
        private Script script;

        public ReadUiConfigTask(Context context, Script script) {
            this.context = context;
            this.script = script;
        }

        @Override
        protected String doInBackground(Void... params) {
            String json = null;
            try {
                // Lookup order: the path stored in the database for this script id, if that file
                // exists; then the file in the default config directory; then the file in the
                // cache directory.
                File uiConfigFile = new File(PathUtils.getUiConfigDir(), script.getId());
                //老版本保存位置
                File oldConfigFile = new File(context.getCacheDir(), script.getId());
                ScriptCfgInfoDao scriptCfgInfoDao = new ScriptCfgInfoDao(BaseApplication.getInstance());
                ScriptCfgInfo scriptCfgInfo = scriptCfgInfoDao.queryByScriptID(script.getId());
                if (scriptCfgInfo != null) {
                    String cfgAbsolutePath = scriptCfgInfo.getCfgAbsolutePath();
                    // A stored path whose file no longer exists is ignored, and the default file
                    // is used.
                    if (new File(cfgAbsolutePath).exists()) {
                        uiConfigFile = new File(cfgAbsolutePath);
                        String pathMsg = "readUIConfigFileTask startRunScript --> cfgAbsolutePath=" + cfgAbsolutePath;
                    }
                }
                if (uiConfigFile.exists()) {
                    // Read with the platform default charset, the same one SaveUiConfigTask writes
                    // the UI-file config with.
                    json = FileUtils.readFileToString(uiConfigFile);
                } else {
                    // If the cache file is missing too, the read throws, the exception is printed,
                    // and null is returned.
                    json = FileUtils.readFileToString(oldConfigFile);
                }
                String jsonMsg = "readUIConfigFileTask json：" + json;

            } catch (IOException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            // For a UIP script the helper applies the JSON itself, even when it is null.
            if (script.getUIPFile().exists()) {
                uipHelper.configViewFromJson(json);
            } else if (json != null) {
                try {
                    JSONObject data = new JSONObject(json);
                    for (AppCompatSpinner sp : spinners) {
                        String key = sp.getTag().toString();
                        if (data.has(key)) {
                            int pos = data.getInt(key);
                            // An index past the end selects the first item; for example, a saved 5
                            // with 3 items gives 0.
                            if (pos > sp.getCount() - 1) {
                                sp.setSelection(0);
                            } else {
                                sp.setSelection(pos);
                            }
                        }
                    }
                    for (AppCompatCheckBox cb : checkBoxes) {
                        if (data.has(cb.getTag().toString())) {
                            // getBoolean throws if the stored value is not a boolean, and the
                            // catch below then skips the rest of the checkboxes and all the edit
                            // texts.
                            boolean isChecked = data.getBoolean(cb.getTag().toString());
                            cb.setChecked(isChecked);
                        }
                    }
                    for (EditText et : editTexts) {
                        if (data.has(et.getTag().toString())) {
                            String text = data.getString(et.getTag().toString());
                            et.setText(text);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveUiConfigTask extends AsyncTask<String, Void, Void> {

        private Context context;
        private Script script;

        public SaveUiConfigTask(Context context, Script script) {
            this.context = context;
            this.script = script;
        }

        @Override
        protected Void doInBackground(String... params) {
            // The new config lands in defaultConfigFile either by a direct write or, when a stored
            // path exists, by copying that file afterwards.
            File defaultConfigFile = new File(PathUtils.getUiConfigDir(), script.getId());
            File uiConfigFile = defaultConfigFile;
            ScriptCfgInfoDao scriptCfgInfoDao = new ScriptCfgInfoDao(BaseApplication.getInstance());
            ScriptCfgInfo scriptCfgInfo = scriptCfgInfoDao.queryByScriptID(script.getId());
            if (scriptCfgInfo != null) {
                String cfgAbsolutePath = scriptCfgInfo.getCfgAbsolutePath();
                if (new File(cfgAbsolutePath).exists()) {
                    uiConfigFile = new File(cfgAbsolutePath);
                    String pathMsg = "startRunScript --> cfgAbsolutePath=" + cfgAbsolutePath;
                }
            }
            // The UIP branch needs the helper created by loadUiView; without it, the UI-file
            // branch is tried.
            if (uipHelper != null && script.getUIPFile().exists()) {
                uipHelper.saveToConfigFile(uiConfigFile.getAbsolutePath());
            } else if (script.getUIFile().exists()) {
                try {
                    // params[0] is the JSON that saveUiConfig built from the three view lists.
                    FileUtils.write(uiConfigFile, params[0]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //将新配置复制到默认配置目录
            if (!defaultConfigFile.getAbsolutePath().equals(uiConfigFile.getAbsolutePath())) {
                try {
                    FileUtils.copyFile(uiConfigFile, defaultConfigFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The cache-directory file is ReadUiConfigTask's last fallback, so deleting it after a
            // save keeps that older copy from being read again.
            File file = new File(context.getCacheDir(), script.getId());
            if (file.exists()) {
                file.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reports the script rather than the data; failures above are only printed, so
            // onFinish is called either way.
            callback.onFinish(script);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class MoveScriptTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... objects) {
            Script script = (Script) objects[0];
            Category category = (Category) objects[1];
            try {
                if (script.getMQFile().exists()) {
                    // Each file is moved only if it exists, and the true argument creates the
                    // category folder when it is missing.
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
                // The PROP path is rebuilt in the new folder as name(id).prop, the same pattern
                // writeMqContent uses.
                script.setPROPFile(new File(category.getCategoryFile(), script.getName() + "(" + script.getId() + ").prop"));
                script.setCategory(category);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return script;
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            callback.onFinish(script);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadScriptTask extends AsyncTask<File, Void, Script> {

        @Override
        protected Script doInBackground(File... files) {
            return readScriptFile(files[0]);
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            callback.onFinish(script);
        }

        private Script readScriptFile(File propFile) {
            Script script = null;
            try {
                String json = FileUtils.readFileToString(propFile, "GBK");
                Gson gson = new Gson();
                // Gson returns null for empty text, in which case the path and category below are
                // not set and null is returned.
                script = gson.fromJson(json, Script.class);
                if (script != null) {
                    script.setPROPFile(propFile);
                    // The category comes from the PROP file's parent folder.
                    script.setCategory(new Category(propFile.getParentFile()));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return script;
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class LoadPointsTask extends AsyncTask<Object, Void, List<FloatPointInfo>> {

        @Override
        protected void onPostExecute(List<FloatPointInfo> pointInfos) {
            super.onPostExecute(pointInfos);
            callback.onFinish(pointInfos);
        }

        @Override
        protected List<FloatPointInfo> doInBackground(Object... params) {
            return readPointFile((Script) params[0]);
        }

        private List<FloatPointInfo> readPointFile(Script script) {
            // Because the return sits in finally, it always runs: any exception thrown inside, a
            // Gson parse error included, is discarded and null is returned, and the callback gets
            // null instead of onError.
            List<FloatPointInfo> pointInfos = null;
            try {
                try {
                    String json = FileUtils.readFileToString(script.getOCFile(), "GBK");
                    Gson gson = new Gson();
                    // A TypeToken is needed so that Gson knows the element type of the generic
                    // list.
                    pointInfos = gson.fromJson(json, new TypeToken<ArrayList<FloatPointInfo>>() {
                    }.getType());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                return pointInfos;
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class ReadMqFileTask extends AsyncTask<Script, Void, String> {
        @Override
        protected String doInBackground(Script... params) {
            String script = null;
            try {
                script = FileUtils.readFileToString(params[0].getMQFile(), "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return script;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // Of the tasks that use the shared callback, this one alone checks it for null.
            if (callback != null) {
                callback.onFinish(content);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class WritePointFileTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... params) {
            Script script = (Script) params[0];
            List<FloatPointInfo> pointInfos = (List<FloatPointInfo>) params[1];
            String msg = "WriteClickFileAsyncTask doInBackground --> scriptName=" + script.getName() + ", point number=" + pointInfos.size();
            return buildPointContent(script, pointInfos);
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            if (script == null) {
                callback.onError();
                return;
            }
            callback.onFinish(script);
        }

        private Script buildPointContent(Script script, List<FloatPointInfo> points) {
            // The MQ text comes from FloatPointManager.buildScript, and the raw point list is also
            // stored as JSON in the OC file so that LoadPointsTask can rebuild it.
            String content = FloatPointManager.getInstance().buildScript(points);
            Script newScript = writeMqContent(script, content);
            if (newScript == null) {
                return null;
            }
            try {
                Gson gson = new Gson();
                String bps = gson.toJson(points);
                // A failed OC write is only printed; the script is still returned as saved.
                FileUtils.write(newScript.getOCFile(), bps, "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newScript;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class WriteDevelopFileTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... params) {
            Script script = (Script) params[0];
            List<LorriVikInfo> developInfos = (List<LorriVikInfo>) params[1];
            String msg = "WriteClickFileAsyncTask doInBackground --> scriptName=" + script.getName() + ", point number=" + developInfos.size();
            return buildDevelopContent(script, developInfos);
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            if (script == null) {
                callback.onError();
                return;
            }
            callback.onFinish(script);
        }

        /**
         * Example with two steps, where the first has num -1 and delay 2: the first block is
         * NotifyApp 0, Do While True, its content, Delay 2000, Loop, and the second block starts
         * with NotifyApp 1 and uses For n and Next.
         */
        private Script buildDevelopContent(Script script, List<LorriVikInfo> developInfos) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (LorriVikInfo developInfo : developInfos) {
                sb.append("\n");
                sb.append("NotifyApp " + index);
                sb.append("\n");
                // num -1 selects an endless Do While True ... Loop; any other value becomes a For
                // n ... Next loop.
                if (developInfo.getNum() == -1) {
                    sb.append("Do While True");
                } else {
                    sb.append("For " + developInfo.getNum());
                }
                sb.append("\n");
                sb.append(developInfo.getScriptContent());
                // The delay value is multiplied by 1000, so 2 becomes Delay 2000; it is appended
                // directly after the step's content.
                sb.append("Delay " + developInfo.getDelayTime() * 1000);
                sb.append("\n");
                if (developInfo.getNum() == -1) {
                    sb.append("Loop");
                } else {
                    sb.append("Next");
                }
                sb.append("\n");
                sb.toString();
                index++;
            }
            // After every step, a closing marker with the step count, a 1000 delay and NotifyApp
            // -1 end the script; with two steps these read NotifyApp 2, Delay 1000, NotifyApp -1.
            sb.append("\n");
            sb.append("NotifyApp " + index);
            sb.append("\n");
            sb.append("Delay 1000");
            sb.append("\n");
            sb.append("NotifyApp -1");
            Script newScript = writeMqContent(script, sb.toString());
            if (newScript == null) {
                return null;
            }
            try {
                Gson gson = new Gson();
                // The step list is kept as JSON in the OC file, the same file the point save uses.
                String bps = gson.toJson(developInfos);
                FileUtils.write(newScript.getOCFile(), bps, "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newScript;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GenerateNameTask extends AsyncTask<Void, Void, String> {

        private String baseName;//生成名字的前缀
        private File dir;
        private ResultCallback<String> callback;

        public GenerateNameTask(String baseName, File dir, ResultCallback<String> callback) {
            this.dir = dir;
            this.callback = callback;
            this.baseName = baseName;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Lists only PROP files whose names start with the prefix; File.list returns null if
            // dir is not a readable directory.
            String[] list = dir.list(new PropFilenameFilter(baseName));
            String name = baseName + "1";//默认名称为第一个
            if (list != null && list.length != 0) {//列表不为空时才去自定义名称
                int num = 1;//定义一个数字来拼接在名称后面
                for (int i = 0; i < list.length; i++) {
                    // Example with the prefix Click and the files Click1(a).prop and
                    // Click2(b).prop: the candidate Click1 matches, so it becomes Click2 and the
                    // scan restarts; Click2 matches, so it becomes Click3; no file matches that,
                    // and Click3 is returned.
                    String s = list[i].split("\\(")[0];//切割文件名字,获取第一个参数值
                    if (s.equals(name)) {//做比较,名字是否已存在
                        name = baseName + (++num);//重新给名字赋值，使用循环校验
                        // Setting i to -1 restarts the scan from the first file after the
                        // increment, because an earlier file may match the new candidate. The
                        // result is the lowest free number, so a gap is reused: if only Click2
                        // exists, the result is Click1.
                        i = -1;//下一轮从第一个文件开始,继续循环判断校验
                    }
                }
            }
            return name;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Uses the callback passed to this task, so the shared field does not affect it.
            callback.onFinish(s);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveScriptContentTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... params) {
            return writeMqContent((Script) params[0], (String) params[1]);
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            if (script == null) {
                callback.onError();
                return;
            }
            callback.onFinish(script);
        }

        private Script writeMqContent(Script script, String content) {
            // The qualified call is needed because this class declares its own writeMqContent; an
            // unqualified call would recurse forever.
            return ScriptHelpManager.this.writeMqContent(script, content);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveMqContentTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... params) {
            return saveMqContent((Script) params[0], (String) params[1]);
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            if (script == null) {
                callback.onError();
                return;
            }
            callback.onFinish(script);
        }

        private Script saveMqContent(Script script, String content) {
            // This class declares no method of that name, so the unqualified call goes to the
            // outer writeMqContent.
            return writeMqContent(script, content);
        }
    }

    private class PropFilenameFilter implements FilenameFilter {
        String prefix;

        public PropFilenameFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File dir, String name) {
            // Example: Click3(id).prop has the suffix .prop and is accepted, Click3.prop.bak has
            // the suffix .bak and is rejected, and a name with no dot is rejected at once.
            int pos = name.lastIndexOf(".");//获取name中.的位置
            if (pos == -1) {
                return false;
            }
            String suffix = name.substring(pos, name.length());//截取此位置到name的长度
            if (suffix.equals(".prop")) {//判断名称是否以prop结尾
                // An index of 0 means the name starts with the prefix.
                if (name.indexOf(prefix) == 0) {
                    return true;
                }
            }
            return false;
        }
    }
}
