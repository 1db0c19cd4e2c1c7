/*
 * Manages a script's files on disk and the option form built from its UI file. It reads and writes
 * the MQ text as GBK, deletes or renames a script's five files (.atc, .ui, .mq, .rtd, .prop), and
 * picks an unused default name. It also turns the JSON UI description into nested LinearLayouts of
 * text, edit, checkbox and spinner widgets, and saves or restores their values as JSON in a cache
 * file named by the script id. Each public method starts an AsyncTask: the file work runs in the
 * background and the result reaches a callback on the main thread. The shared mCallback and widget
 * lists tie the tasks together, so a UI file must be parsed before its values can be saved or
 * restored.
 */
package com.zalrezo.mobileanjian.mvp.managers;
import com.zalrezo.mobileanjian.vip.inf.Callback;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.constant.EncodingConstants;
import com.zalrezo.mobileanjian.constant.ScriptConstants;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mqm.MiscUtilities;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no file paths of its own; every path comes from the Script passed in, and the nested
 * AsyncTasks are inner classes that read and write this instance's callback and widget lists.
 */
public class ScriptManager implements EncodingConstants, ScriptConstants {
    /**
     * Callback used by the MQ read and write tasks, ReadUIFileTask and WriteUIConfigFileTask.
     * readMQFile, writeMQFile, readUIFile and writeUIConfigFile each overwrite it, so the most
     * recent of those calls receives the result of any of these tasks that finishes afterwards.
     * The remove, rename and default-name tasks carry their own callback instead.
     */
    private Callback mCallback;
    /**
     * Filled while the UI file is parsed and read back when option values are saved or restored.
     * They are cleared each time a UI file is parsed.
     */
    private List<CheckBox> mCheckBoxList;
    private List<Spinner> mSpinnerList;
    private List<EditText> mEditTextList;

    /**
     * The three lists are created once and later cleared and refilled, never replaced, so the same
     * list objects serve every parse, save and restore.
     */
    public ScriptManager() {
        mCheckBoxList = new ArrayList<>();
        mSpinnerList = new ArrayList<>();
        mEditTextList = new ArrayList<>();
    }

    /**
     * 读取MQ文件内容
     *
     * @param script 脚本
     */
    public void readMQFile(Script script, Callback callback) {
        // Set before the task starts so that onPostExecute, on the main thread, passes the file
        // text to this callback, or null if the read failed.
        mCallback = callback;
        new ReadMQFileAsyncTask().execute(script);
    }

    /**
     * 写入MQ文件
     *
     * @param script 脚本
     * @param MQContent 脚本内容
     */
    public void writeMQFile(Script script, String MQContent, Callback callback) {
        // The script and its content travel as one Object varargs pair; WriteMQFileAsyncTask casts
        // params[0] to Script and params[1] to String, so this order must be kept.
        mCallback = callback;
        new WriteMQFileAsyncTask().execute(script, MQContent);
    }

    public void readUIFile(Context context, Script script, Callback<View> callback) {
        // Returns without calling the callback when the script has no UI file, so the caller gets
        // no view and the widget lists keep whatever an earlier parse left in them.
        if (!script.getUIFile().exists()) return;
        mCallback = callback;
        // On completion the task clears and refills the widget lists on the main thread, delivers
        // the layout, and then starts loading the saved option values into those widgets.
        new ReadUIFileTask(context, script).execute();
    }

    /**
     * Saves only the widgets collected by the last UI parse; with empty lists it writes an empty
     * JSON object. Each widget's tag is its key, so for checkbox a checked, spinner b at position
     * 2 and edit text c holding 10, the file stores a true, b 2 and c "10". Widgets sharing a tag
     * keep only the value put last, and edit texts are put after spinners, which are put after
     * checkboxes.
     */
    public void writeUIConfigFile(Context context, Script script, Callback callback) {
        mCallback = callback;
        JSONObject optionJsonObject = new JSONObject();
        try {
            for (CheckBox checkBox : mCheckBoxList) {
                optionJsonObject.put(checkBox.getTag().toString(), checkBox.isChecked());
            }
            for (Spinner spinner : mSpinnerList) {
                optionJsonObject.put(spinner.getTag().toString(), spinner.getSelectedItemPosition());
            }
            for (EditText editText : mEditTextList) {
                optionJsonObject.put(editText.getTag().toString(), editText.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is written in the background to a cache file named by the script id; the
        // result reaches mCallback as onFinish(script) on success or onError() on an I/O failure.
        new WriteUIConfigFileTask(context, script).execute(optionJsonObject.toString());
    }

    public void readUIConfigFile(Context context, Script script) {
        // Same path that WriteUIConfigFileTask writes: the cache directory plus the script id as
        // file name. If nothing was saved yet, the widgets keep the defaults taken from the UI
        // file.
        File UIConfigFile = new File(context.getCacheDir(), script.getId());
        if (!UIConfigFile.exists()) return;
        new readUIConfigFileTask(context, script).execute();
    }

    /**
     * The callback receives the add_script string, or that string with a number in parentheses,
     * chosen so that no .prop file in the directory already uses it as a name.
     */
    public void getScriptDefaultName(Context context, File catrgoryFile, Callback<String> callback){
        new getDefaultNameTask(context, catrgoryFile, callback).execute();
    }

    /**
     * Deletes the script's five files in the background and hands the same Script back to the
     * callback.
     */
    public void scriptRemove(Script script, Callback<Script> callback){
        new ScriptRemoveTask(script, callback).execute();
    }

    public void scriptRemoveList(List<Script> scriptList, Callback<List<Script>> callback){
        new ScriptRemoveListTask(scriptList, callback).execute();
    }

    /**
     * The callback receives a two-element array: the original script and a renamed copy.
     */
    public void scriptRename(Script script, String newName, Callback<Script[]> callback){
        new ScriptRenameTask(script, newName, callback).execute();
    }

    /**
     * Writes a GBK JSON object with keys "id" and "Name", replacing any earlier content. It runs
     * on the calling thread, here the background threads of the rename and MQ-write tasks. I/O and
     * JSON errors are only printed, so callers cannot tell whether the file was written.
     */
    protected void witePROPFile(File PROPFile, String id, String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("Name", name);
            FileUtils.write(PROPFile,jsonObject.toString(), "GBK");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves all five files of a script to the new name in the same category directory and returns
     * the old and new Script objects.
     */
    private class ScriptRenameTask extends AsyncTask<Void, Void, Script[]>{
        private Callback<Script[]> mCallback;
        private Script mScript;
        private String mNewName;

        public ScriptRenameTask(Script script, String newName, Callback<Script[]> callback) {
            mCallback = callback;
            mScript = script;
            mNewName = newName;
        }

        @Override
        protected Script[] doInBackground(Void... params) {
            Script[] scripts = new Script[2];
            scripts[0] = mScript;
            // The id in parentheses stays in every new file name, so only the part before it
            // changes: name B with id 42 gives B(42).atc, B(42).ui, B(42).mq, B(42).rtd and
            // B(42).prop.
            String id = "("+mScript.getId()+")";
            File categoryFile = mScript.getCategory().getCategoryFile();
            File ATCDestFile = new File(categoryFile, mNewName+id+".atc");
            File UIDestFile = new File(categoryFile, mNewName+id+".ui");
            File MQDestFile = new File(categoryFile, mNewName+id+".mq");
            File RTDDestFile = new File(categoryFile, mNewName+id+".rtd");
            File PROPDestFile = new File(categoryFile, mNewName+id+".prop");
            // Each file is moved on its own; renameTo returns false for a source that is missing
            // or cannot be moved, and the remaining renames still run.
            mScript.getATCFile().renameTo(ATCDestFile);
            mScript.getUIFile().renameTo(UIDestFile);
            mScript.getMQFile().renameTo(MQDestFile);
            mScript.getRTDFile().renameTo(RTDDestFile);
            mScript.getPROPFile().renameTo(PROPDestFile);

            Script nScript = null;

            // Rewrites the moved .prop file so that its stored Name matches the new file names,
            // while the id stays the same.
            witePROPFile(PROPDestFile, scripts[0].getId(), mNewName);

            try {
                // The clone receives the new name and the new .prop file. If cloning throws,
                // scripts[1] stays null while scripts[0] is still the original.
                nScript = mScript.clone();
                nScript.setName(mNewName);
                nScript.setPROPFile(PROPDestFile);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            scripts[1] = nScript;
            return scripts;
        }

        @Override
        protected void onPostExecute(Script[] scripts) {
            super.onPostExecute(scripts);
            mCallback.onFinish(scripts);
        }
    }

    /**
     * Deletes the five files of every script in the list. deleteQuietly ignores missing files and
     * failures, so the callback gets back the same list it passed in, whatever was actually
     * removed.
     */
    private class ScriptRemoveListTask extends AsyncTask<Void, Void, List<Script>> {
        private List<Script> mScriptList;
        private Callback<List<Script>> mCallback;

        public ScriptRemoveListTask(List<Script> scriptList, Callback<List<Script>> callback) {
            mScriptList = scriptList;
            mCallback = callback;
        }

        @Override
        protected List<Script> doInBackground(Void... params) {
            for (Script scriptTemp : mScriptList){
                FileUtils.deleteQuietly(scriptTemp.getATCFile());
                FileUtils.deleteQuietly(scriptTemp.getMQFile());
                FileUtils.deleteQuietly(scriptTemp.getPROPFile());
                FileUtils.deleteQuietly(scriptTemp.getRTDFile());
                FileUtils.deleteQuietly(scriptTemp.getUIFile());
            }
            return mScriptList;
        }

        @Override
        protected void onPostExecute(List<Script> scripts) {
            super.onPostExecute(scripts);
            mCallback.onFinish(scripts);
        }
    }

    /**
     * Single-script form of ScriptRemoveListTask, with the same quiet deletion of the same five
     * files.
     */
    private class ScriptRemoveTask extends AsyncTask<Void, Void, Script> {
        private Callback<Script> mCallback;
        private Script mScript;

        public ScriptRemoveTask(Script script, Callback<Script> callback) {
            mCallback = callback;
            mScript = script;
        }

        @Override
        protected Script doInBackground(Void... params) {
            FileUtils.deleteQuietly(mScript.getATCFile());
            FileUtils.deleteQuietly(mScript.getMQFile());
            FileUtils.deleteQuietly(mScript.getPROPFile());
            FileUtils.deleteQuietly(mScript.getRTDFile());
            FileUtils.deleteQuietly(mScript.getUIFile());
            return mScript;
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            mCallback.onFinish(script);
        }
    }

    private class getDefaultNameTask extends AsyncTask<Void, Void, String>{
        private Context context;
        private File catrgoryFile;
        private Callback<String> callback;

        public getDefaultNameTask(Context context, File catrgoryFile, Callback<String> callback) {
            this.context = context;
            this.catrgoryFile = catrgoryFile;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Only .prop files are examined. listFiles returns null when the directory is missing
            // or unreadable, and the loop condition then returns the base name at once.
            File[] scriptFiles = catrgoryFile.listFiles((FileFilter) new SuffixFileFilter(".prop"));
            String defaultName = context.getString(R.string.add_script);
            int i = 0;
            int j = 1;
            while (scriptFiles != null && i < scriptFiles.length){
                try {
                    String scriptPROPInfoStr = FileUtils.readFileToString(scriptFiles[i], "GBK");
                    Gson gson = new Gson();
                    // Each .prop file is parsed with Gson as a Script and its name is compared
                    // exactly; a file that cannot be read is printed and skipped.
                    Script script = gson.fromJson(scriptPROPInfoStr, Script.class);
                    if(script.getName().equals(defaultName)){
                        // 名称已被占用，换一个编号后从头重新检查
                        defaultName = context.getString(R.string.add_script) + "("+ j++ +")";
                        // Restarting from the first file checks the new candidate against every
                        // file again. With names X and X(1) present and base X, the first match
                        // gives X(1) and restarts, the next match gives X(2) and restarts, and a
                        // full pass with no match returns X(2).
                        i = 0;
                        continue;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                i++;
            }
            return defaultName;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            callback.onFinish(s);
        }
    }

    /**
     * Loads the saved option values from the cache file and applies them to the widgets in the
     * shared lists, on the main thread.
     */
    private class readUIConfigFileTask extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private Script mScript;

        public readUIConfigFileTask(Context context, Script script) {
            mContext = context;
            mScript = script;
        }

        @Override
        protected String doInBackground(Void... params) {
            String readJson = null;
            try {
                File UIConfigFile = new File(mContext.getCacheDir(), mScript.getId());
                // Read with the platform default charset, the same one WriteUIConfigFileTask uses
                // when it writes this file.
                readJson = FileUtils.readFileToString(UIConfigFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return readJson;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Runs on the main thread because it changes widget state. Malformed JSON throws
                // JSONException here, which is caught below, so no widget changes.
                JSONObject jsonObject = new JSONObject(s);
                for (Spinner spinner : mSpinnerList) {
                    String spinnerTag =spinner.getTag().toString();
                    // Every listed widget's tag must have an entry; the first missing or mistyped
                    // key throws and stops the restore, so later spinners and all checkboxes and
                    // edit texts keep their current values.
                    int selectedItemIndex = jsonObject.getInt(spinnerTag);
                    // An index past the last item falls back to the first one: a saved 5 for a
                    // spinner with 3 items, where the last index is 2, selects item 0.
                    if(selectedItemIndex > spinner.getCount() - 1){
                        spinner.setSelection(0);
                    } else {
                        spinner.setSelection(selectedItemIndex);
                    }
                }
                // Restoring runs in a fixed order: spinners first, then checkboxes, then edit
                // texts.
                for (CheckBox checkBox : mCheckBoxList) {
                    boolean isChecked = jsonObject.getBoolean(checkBox.getTag().toString());
                    checkBox.setChecked(isChecked);
                }
                for (EditText editText : mEditTextList) {
                    String content = jsonObject.getString(editText.getTag().toString());
                    editText.setText(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class WriteUIConfigFileTask extends AsyncTask<String, Void, Void> {

        private Context mContext;
        private Script mScript;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order,
         * so the main thread sees the value.
         */
        private boolean mFailed;

        public WriteUIConfigFileTask(Context context, Script script) {
            mContext = context;
            mScript = script;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                File UIConfigFile = new File(mContext.getCacheDir(), mScript.getId());
                // Overwrites any values saved earlier for this script id.
                FileUtils.write(UIConfigFile, params[0]);
            } catch (IOException e) {
                // The failure is reported on the main thread in place of onFinish.
                mFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mFailed) {
                mCallback.onError();
            } else {
                mCallback.onFinish(mScript);
            }
        }
    }

    /**
     * Builds the option view from the script's UI file and refills the shared widget lists that
     * saving and restoring rely on.
     */
    private class ReadUIFileTask extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private Script mScript;

        public ReadUIFileTask(Context context, Script script) {
            mContext = context;
            mScript = script;
        }

        @Override
        protected String doInBackground(Void... params) {
            // The string returned by LoadUIFile is parsed as JSON by parsingUIFile on the main
            // thread.
            return new MiscUtilities().LoadUIFile(mScript.getUIFile().getAbsolutePath(), true);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Clearing before the parse keeps only this UI file's widgets in the lists, so a later
            // save writes exactly these tags.
            mCheckBoxList.clear();
            mSpinnerList.clear();
            mEditTextList.clear();
            // The callback receives the layout before any saved values are applied.
            // readUIConfigFile then fills the same widget objects in a later task, and it must
            // follow the parse because it iterates the lists just filled.
            mCallback.onFinish(parsingUIFile(s));
            readUIConfigFile(mContext, mScript);
        }

        /**
         * Every top-level key that starts with the ui_page string adds its widgets to one vertical
         * layout, so several pages stack in one column; other keys are skipped. Any exception,
         * including malformed JSON, is printed, and the layout built so far is returned, possibly
         * only partly filled.
         */
        private LinearLayout parsingUIFile(String JsonUI) {
            //读取json文件
            JsonReader reader = new JsonReader(new StringReader(JsonUI));
            LinearLayout mainLayout = new LinearLayout(mContext);
            mainLayout.setLayoutParams(new LinearLayout.
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.startsWith(mContext.getString(R.string.ui_page))) {
                        // parsingMainLayout adds to the layout it is given and returns that same
                        // object, so each page keeps appending to one layout.
                        mainLayout = parsingMainLayout(reader, mainLayout);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mainLayout;
        }


        /**
         * Reads one page object. Each recognised key creates a widget and adds it in document
         * order, and edit texts, checkboxes and spinners also go into the lists used for saving
         * and restoring. Keys are compared case-insensitively, except the checkbox key, which must
         * match exactly.
         */
        private LinearLayout parsingMainLayout(JsonReader reader, LinearLayout mainLayout)
                throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (mContext.getString(R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                    LinearLayout horizontalLayout = parsingHorizontalLayout(reader);
                    mainLayout.addView(horizontalLayout);
                } else if (mContext.getString(R.string.ui_textview).equalsIgnoreCase(name)) {
                    TextView textview = parsingTextView(reader);
                    mainLayout.addView(textview);
                } else if (mContext.getString(R.string.ui_edittext).equalsIgnoreCase(name)) {
                    EditText edittext = parsingEditText(reader);
                    mainLayout.addView(edittext);
                    mEditTextList.add(edittext);
                } else if (mContext.getString(R.string.ui_checkbox).equals(name)) {
                    CheckBox checkBox = parsingCheckBox(reader);
                    mCheckBoxList.add(checkBox);
                    mainLayout.addView(checkBox);
                } else if (mContext.getString(R.string.ui_spinner).equalsIgnoreCase(name)) {
                    Spinner spinner = parsingSpinner(reader);
                    mSpinnerList.add(spinner);
                    mainLayout.addView(spinner);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return mainLayout;
        }

        /**
         * Recognises the same keys as parsingMainLayout but lays children side by side. A nested
         * linear layout recurses to any depth, and input widgets inside it are still registered in
         * the shared lists.
         */
        private LinearLayout parsingHorizontalLayout(JsonReader reader) throws IOException {
            LinearLayout horizontalLayout = new LinearLayout(mContext);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            horizontalLayout.setLayoutParams(params);

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (mContext.getString(R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                    LinearLayout horizontalLayoutTemp = parsingHorizontalLayout(reader);
                    horizontalLayout.addView(horizontalLayoutTemp);
                } else if (mContext.getString(R.string.ui_textview).equalsIgnoreCase(name)) {
                    TextView textview = parsingTextView(reader);
                    horizontalLayout.addView(textview);
                } else if (mContext.getString(R.string.ui_edittext).equalsIgnoreCase(name)) {
                    EditText edittext = parsingEditText(reader);
                    horizontalLayout.addView(edittext);
                    mEditTextList.add(edittext);
                } else if (mContext.getString(R.string.ui_checkbox).equals(name)) {
                    CheckBox checkBox = parsingCheckBox(reader);
                    horizontalLayout.addView(checkBox);
                    mCheckBoxList.add(checkBox);
                } else if (mContext.getString(R.string.ui_spinner).equalsIgnoreCase(name)) {
                    Spinner spinner = parsingSpinner(reader);
                    horizontalLayout.addView(spinner);
                    mSpinnerList.add(spinner);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return horizontalLayout;
        }

        /**
         * Builds a centred TextView with the small AppCompat text style, keeping the name as its
         * tag. A size, height or width of 0 keeps that default.
         */
        private TextView parsingTextView(JsonReader reader) throws IOException {
            TextView textview = new TextView(mContext);
            textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(params);
            //设置默认文本样式
            textview.setTextAppearance(mContext, R.style.Base_TextAppearance_AppCompat_Small);

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (mContext.getString(R.string.ui_name)
                        .equalsIgnoreCase(name)) {
                    String nameValue = reader.nextString();
                    textview.setTag(nameValue);
                } else if (mContext.getString(R.string.ui_textview_text)
                        .equalsIgnoreCase(name)) {
                    String textValue = reader.nextString();
                    textview.setText(textValue);
                } else if (mContext.getString(R.string.ui_text_size)
                        .equalsIgnoreCase(name)) {
                    // Text size is in sp, so the value follows the user's font scale.
                    int textSizeValue = reader.nextInt();
                    if (textSizeValue != 0) {
                        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeValue);
                    }
                } else if (mContext.getString(R.string.ui_layout_height)
                        .equalsIgnoreCase(name)) {
                    // Height and width are in dp and converted to pixels, with the cast dropping
                    // any fraction: 40 at density 2.0 gives 80 px, and 33 at density 1.5 gives
                    // 49.5, stored as 49.
                    int heightValue = reader.nextInt();
                    if (heightValue != 0) {
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        float heightDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                heightValue, dm);
                        textview.setHeight((int) heightDip);
                    }
                } else if (mContext.getString(R.string.ui_layout_width)
                        .equalsIgnoreCase(name)) {
                    int widthValue = reader.nextInt();
                    if (widthValue != 0) {
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        float widthDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                widthValue, dm);
                        textview.setWidth((int) widthDip);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return textview;
        }

        /**
         * Builds a single-line EditText. Its name becomes the tag used as its JSON key when values
         * are saved and restored; the other keys set hint, size, dimensions, length limit, numeric
         * input and initial text.
         */
        private EditText parsingEditText(JsonReader reader) throws IOException {
            EditText editText = new EditText(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(params);
            editText.setSingleLine(true);
            editText.setTextAppearance(mContext, R.style.Base_TextAppearance_AppCompat_Small);

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (mContext.getString(R.string.ui_name)
                        .equalsIgnoreCase(name)) {
                    String nameValue = reader.nextString();
                    editText.setTag(nameValue);
                } else if (mContext.getString(R.string.ui_edittext_hint)
                        .equalsIgnoreCase(name)) {
                    String hintValue = reader.nextString();
                    editText.setHint(hintValue);
                } else if (mContext.getString(R.string.ui_text_size)
                        .equalsIgnoreCase(name)) {
                    int textSizeValue = reader.nextInt();
                    if (textSizeValue != 0) {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeValue);
                    }
                } else if (mContext.getString(R.string.ui_layout_height)
                        .equalsIgnoreCase(name)) {
                    int heightValue = reader.nextInt();
                    if (heightValue != 0) {
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        float heightDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                heightValue, dm);
                        editText.setHeight((int) heightDip);
                    }
                } else if (mContext.getString(R.string.ui_layout_width)
                        .equalsIgnoreCase(name)) {
                    int widthValue = reader.nextInt();
                    if (widthValue != 0) {
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        float widthDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                widthValue, dm);
                        editText.setWidth((int) widthDip);
                    }
                } else if (mContext.getString(R.string.ui_edittext_maxlength)
                        .equalsIgnoreCase(name)) {
                    // setFilters replaces the field's filter array, so this length limit is its
                    // only filter; 0 or a negative value adds no limit.
                    int MaxLenth = reader.nextInt();
                    if (MaxLenth > 0) {
                        InputFilter[] filters = new InputFilter[1];
                        filters[0] = new InputFilter.LengthFilter(MaxLenth);
                        editText.setFilters(filters);
                    }
                } else if (mContext.getString(R.string.ui_edittext_inputnumber)
                        .equalsIgnoreCase(name)) {
                    // A value that is not a boolean is skipped and treated as false, so only an
                    // explicit true switches the field to numeric input.
                    boolean inputnumber = false;
                    try {
                        inputnumber = reader.nextBoolean();
                    } catch (Exception e) {
                        reader.skipValue();
                        e.printStackTrace();
                    }
                    if (inputnumber) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                } else if (mContext.getString(R.string.ui_edittext_defaulttext)
                        .equalsIgnoreCase(name)) {
                    // This default text shows only until readUIConfigFile applies a saved value
                    // for the same tag.
                    String defaultTextValue = reader.nextString();
                    editText.setText(defaultTextValue);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return editText;
        }

        /**
         * Builds a CheckBox whose tag, text, initial check state, text size and dimensions come
         * from the object's keys.
         */
        private CheckBox parsingCheckBox(JsonReader reader) throws IOException {
            CheckBox checkBox = new CheckBox(mContext);
            // The button drawable is looked up by name among the platform's own drawables;
            // getIdentifier returns 0 if the platform has no such drawable.
            checkBox.setButtonDrawable(Resources.getSystem()
                    .getIdentifier("btn_check_holo_light", "drawable", "android"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            checkBox.setLayoutParams(params);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (mContext.getString(R.string.ui_name)
                        .equalsIgnoreCase(name)) {
                    String idValue = reader.nextString();
                    checkBox.setTag(idValue);
                } else if (mContext.getString(R.string.ui_checkbox_hint)
                        .equalsIgnoreCase(name)) {
                    String textValue = reader.nextString();
                    checkBox.setText(textValue);
                } else if (mContext.getString(R.string.ui_checkbox_checked)
                        .equalsIgnoreCase(name)) {
                    // This initial state applies only until a saved value for the same tag is
                    // restored.
                    boolean isChecked = reader.nextBoolean();
                    checkBox.setChecked(isChecked);
                } else if (mContext.getString(R.string.ui_text_size)
                        .equalsIgnoreCase(name)) {
                    int textSizeValue = reader.nextInt();
                    if (textSizeValue != 0) {
                        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeValue);
                    }
                } else if (mContext.getString(R.string.ui_layout_height)
                        .equalsIgnoreCase(name)) {
                    int heightValue = reader.nextInt();
                    if (heightValue != 0) {
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        float heightDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                heightValue, dm);
                        checkBox.setHeight((int) heightDip);
                    }
                } else if (mContext.getString(R.string.ui_layout_width)
                        .equalsIgnoreCase(name)) {
                    int widthValue = reader.nextInt();
                    if (widthValue != 0) {
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        float widthDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                widthValue, dm);
                        checkBox.setWidth((int) widthDip);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return checkBox;
        }

        /**
         * Builds a Spinner whose tag, string items and initial selection come from the object's
         * keys.
         */
        private Spinner parsingSpinner(JsonReader reader) throws IOException {
            Spinner spinner = new Spinner(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            spinner.setLayoutParams(params);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A fresh list is made for each key, and only the items branch fills it, so each
                // items key replaces the whole adapter.
                ArrayList<String> itemList = new ArrayList<>();
                if (mContext.getString(R.string.ui_name)
                        .equalsIgnoreCase(name)) {
                    String idValue = reader.nextString();
                    spinner.setTag(idValue);
                } else if (mContext.getString(R.string.ui_spinner_items)
                        .equalsIgnoreCase(name)) {
                    //遍历数组
                    reader.beginArray();
                    // Every array entry must be a string; any other value makes nextString throw,
                    // which ends the whole UI parse.
                    while (reader.hasNext()) {
                        String itemName = reader.nextString();
                        itemList.add(itemName);
                    }
                    reader.endArray();
                    ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(mContext,// 指定Adapter的主体内容为simple_spinner_item
                            android.R.layout.simple_spinner_item, itemList);
                    // 指定Adapter的下拉内容为simple_spinner_dropdown_item
                    stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(stringArrayAdapter);
                } else if (mContext.getString(R.string.ui_spinner_defaultitem)
                        .equalsIgnoreCase(name)) {
                    // The default index is applied to whatever adapter is set at that moment, so
                    // the items key must come before it in the object. Any exception falls back to
                    // the first position.
                    int defaultPosition = reader.nextInt();
                    try {
                        spinner.setSelection(defaultPosition, true);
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

    /**
     * Writes the MQ text in the background and returns the script, which has an id once this task
     * finishes.
     */
    private class WriteMQFileAsyncTask extends AsyncTask<Object, Void, Script> {

        @Override
        protected Script doInBackground(Object... params) {
            return WriteMQFile((Script) params[0], (String) params[1]);
        }

        @Override
        protected void onPostExecute(Script script) {
            super.onPostExecute(script);
            mCallback.onFinish(script);
        }

        /**
         * A script without an id first gets a random UUID and a .prop file named name(uuid).prop
         * in its category directory; for example, name A yields A(<uuid>).prop. The id and that
         * file are then set on the script before the MQ text is written.
         */
        private Script WriteMQFile(Script script, String MQContent) {
            String name = script.getName();
            if (!script.hasId()) {
                String id = UUID.randomUUID().toString();
                File PROPFile = new File(script.getCategory().getCategoryFile(), name + "(" + id + ")" + ".prop");
                witePROPFile(PROPFile, id, name);
                script.setId(id);
                script.setPROPFile(PROPFile);
            }

            try {
                // Written as GBK, the charset ReadMQFileAsyncTask reads with. A write failure is
                // only printed, and the script is still passed to the callback.
                FileUtils.write(script.getMQFile(), MQContent, "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return script;
        }
    }

    /**
     * Reads a script's MQ text in the background and passes it to the shared callback.
     */
    private class ReadMQFileAsyncTask extends AsyncTask<Script, Void, String> {

        @Override
        protected String doInBackground(Script... params) {
            String MQString = null;
            try {
                MQString = FileUtils.readFileToString(params[0].getMQFile(), "GBK");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when the read failed; onPostExecute passes that null on to the callback
            // unchanged.
            return MQString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Uses the shared mCallback, so a readMQFile or writeMQFile call made while this task
            // runs changes which callback receives this text.
            mCallback.onFinish(s);
        }
    }
}
