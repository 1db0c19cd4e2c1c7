/*
 * Builds a settings screen at runtime from the current script's JSON UI description, fills it with
 * saved option values, and writes those values back to the script's config file. onCreate loads
 * the UI text through MiscUtilities. ParsUIFile then streams through it with a JsonReader,
 * descending through ParMainLayout and ParsHorizontalLayout to the per-widget parsers. Each input
 * widget those parsers create is tagged with its name and added to one of three lists.
 * parseOptionJson restores values into those lists by tag, and generateOptionJson saves them as
 * one flat JSON object. Leaving the screen or pressing start saves on a worker thread, and a
 * Handler then finishes the activity or jumps home on the UI thread.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.CloseUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mqm.MiscUtilities;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UIActivity extends BaseActivity implements OnClickListener {

    private ScrollView scrollViewUI;

    /**
     * Every CheckBox the parser creates, in document order. The tag of each widget is its key in
     * the saved config, so these three lists are the only link between the built views and the
     * config file.
     */
    private ArrayList<CheckBox> CheckBoxList = new ArrayList<>();
    private ArrayList<Spinner> SpinnerList = new ArrayList<>();
    private ArrayList<EditText> EditTextList = new ArrayList<>();


    private Button btnStart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui);
        // The title and both file locations come from the shared script object, so that object
        // must already be set when this activity starts.
        getActionBar().setTitle(appContext.mScript.getName());
        appContext.uiActivity = this;

        initView();
        @SuppressWarnings("deprecation")
        MiscUtilities miscUtilities = new MiscUtilities();
        // The second argument is passed as true. The returned text is what ParsUIFile parses.
        String JsonUI = miscUtilities
                .LoadUIFile(appContext.mScript.getUIFile().getAbsolutePath(),
                        true);
        commonLog.e("转换后>>>"+JsonUI);
        LinearLayout linearLayout = ParsUIFile(JsonUI);
        // A ScrollView holds only one direct child, so the placeholder from the layout must be
        // removed before the parsed layout is added. An empty parse result leaves the placeholder
        // in place.
        if (linearLayout.getChildCount() > 0) {
            scrollViewUI.removeViewAt(0);
            scrollViewUI.addView(linearLayout);
        }

        // Restoring must run after parsing, because it only touches widgets already in the three
        // lists. If it throws partway, the remaining widgets keep the defaults from the UI file.
        try {
            parseOptionJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Writes the current state straight back. The config file then holds a key for every
        // widget on screen, including ones that had no saved value.
        try {
            generateOptionJson();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the start of this page to the analytics agent. onPause reports the matching end,
        // so the two calls stay paired.
        MobclickAgent.onPageStart(UIActivity.class.getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UIActivity.class.getCanonicalName());
    }


    private final int MESSAGE_WHAT_LOADSCRIPT = 100;
    private final int MESSAGE_WHAT_SAVE_CONFIG = 101;

    /**
     * Runs on the thread that created the activity, so finish and the jump home happen on the UI
     * thread after the worker thread has saved.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_LOADSCRIPT:
                    appContext.jumpToHome(UIActivity.this);
                    break;
                case MESSAGE_WHAT_SAVE_CONFIG:
                    // Clears the shared flag before finishing, so later code sees that this screen
                    // is no longer showing.
                    appContext.isFloatViewScriptList = false;
                    finish();
                    break;
            }

        }

    };

    private void initView() {
        scrollViewUI = (ScrollView) findViewById(R.id.scrollview_ui);
        btnStart = (Button) findViewById(R.id.btn_option_start);
        btnStart.setOnClickListener(this);

    }


    @Override
    public void onBackPressed() {
        // Back and the action-bar home button both go through onBack, so every way out saves
        // first.
        onBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBack();
                ret = true;
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    private void onBack() {
        // The save runs off the UI thread. The finish message is sent only after
        // generateOptionJson returns or throws, so the activity never closes before the write
        // attempt ends.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    generateOptionJson();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(MESSAGE_WHAT_SAVE_CONFIG);
            }
        }).start();
    }


    private LinearLayout ParsUIFile(String JsonUI) {

        // Expects a top-level object whose keys are checked by prefix. Any key starting with the
        // activity marker string is built as a page, and all other keys are skipped.
        JsonReader reader = new JsonReader(new StringReader(JsonUI));
        LinearLayout verticalLayout = new LinearLayout(this);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String activityName = reader.nextName();

                commonLog.e(">>>>"+activityName);

                if (activityName.startsWith(getString(R.string.ui_activity))) {
                    // When several keys match, each one replaces the previous result, so the page
                    // from the last match is returned. The widgets of earlier pages stay in the
                    // three lists, though.
                    verticalLayout = ParMainLayout(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();

        } catch (Exception e) {
            commonLog.e("界面标签解析出错了！！");
        }

        return verticalLayout;
    }


    /**
     * Reads one page object whose keys name widget types. Keys are compared case-insensitively
     * with string resources, and each key that occurs yields its own widget, stacked vertically in
     * document order.
     */
    private LinearLayout ParMainLayout(JsonReader reader) throws Exception {
        LinearLayout verticalLayout = new LinearLayout(this);
        //UI界面匹配父窗口的大小
        verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        verticalLayout.setOrientation(LinearLayout.VERTICAL);

        reader.beginObject();
        while (reader.hasNext()) {
            String widgetName = reader.nextName();
            if (getString(R.string.ui_linearlayout).equalsIgnoreCase(widgetName)) {
                LinearLayout horizontalLayout = ParsHorizontalLayout(reader);
                verticalLayout.addView(horizontalLayout);
            } else if (getString(R.string.ui_textview).equalsIgnoreCase(widgetName)) {
                TextView textView = ParsTextView(reader);
                verticalLayout.addView(textView);

            } else if (getString(R.string.ui_edittext).equalsIgnoreCase(widgetName)) {
                EditText editText = ParsEditText(reader);
                verticalLayout.addView(editText);

            } else if (getString(R.string.ui_checkbox).equalsIgnoreCase(widgetName)) {
                CheckBox parsCheckBox = ParsCheckBox(reader);
                verticalLayout.addView(parsCheckBox);
            } else if (getString(R.string.ui_spinner).equalsIgnoreCase(widgetName)) {
                Spinner Spinner = ParSpinner(reader);
                verticalLayout.addView(Spinner);
            } else {
                commonLog.e("ParMainLayout没有此节点");
                // Unknown keys must still be consumed with skipValue, or the next nextName call
                // would land on a value and throw.
                reader.skipValue();
            }
        }
        reader.endObject();

        commonLog.e("verticalLayout子控件个数>>"+verticalLayout.getChildCount());

        return verticalLayout;
    }

    /**
     * Same dispatch as ParMainLayout, but children sit side by side and are centred vertically. A
     * nested layout key recurses, so rows can contain further rows to any depth the JSON gives.
     */
    private LinearLayout ParsHorizontalLayout(JsonReader reader) throws Exception {
        LinearLayout horizontalLayout = new LinearLayout(this);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        horizontalLayout.setLayoutParams(layoutParams);
        reader.beginObject();
        while (reader.hasNext()) {
            String widgetName = reader.nextName();
            if (getString(R.string.ui_linearlayout).equalsIgnoreCase(widgetName)) {
                //水平布局里面再插入水平布局
                horizontalLayout.addView(ParsHorizontalLayout(reader));
            } else if (getString(R.string.ui_textview).equalsIgnoreCase(widgetName)) {
                TextView textView = ParsTextView(reader);
                horizontalLayout.addView(textView);
            } else if (getString(R.string.ui_edittext).equalsIgnoreCase(widgetName)) {
                EditText editText = ParsEditText(reader);
                horizontalLayout.addView(editText);

            } else if (getString(R.string.ui_checkbox).equalsIgnoreCase(widgetName)) {
                CheckBox parsCheckBox = ParsCheckBox(reader);
                horizontalLayout.addView(parsCheckBox);

            } else if (getString(R.string.ui_spinner).equalsIgnoreCase(widgetName)) {
                Spinner Spinner = ParSpinner(reader);
                horizontalLayout.addView(Spinner);

            } else {
                commonLog.e("ParsHorizontalLayout没有此节点");
                reader.skipValue();
            }
        }
        reader.endObject();

        commonLog.e("水平布局子控件个数>>>>" + horizontalLayout.getChildCount());
        return horizontalLayout;
    }


    /**
     * A label only: it sets its tag but is never added to a list, so its content is neither saved
     * nor restored.
     */
    private TextView ParsTextView(JsonReader reader) throws IOException {
        commonLog.e("开始TextView解析");

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // Starts at the normal size so that a missing or default-valued size attribute still
        // leaves readable text.
        textView.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String attributeName = reader.nextName();
            if (getString(R.string.ui_name).equalsIgnoreCase(attributeName)) {
                String name = reader.nextString();
                textView.setTag(name);
            } else if (getString(R.string.ui_textview_textcontent).equalsIgnoreCase(
                    attributeName)) {
                String content = reader.nextString();
                textView.setText(content);
            } else if (getString(R.string.ui_textsize).equalsIgnoreCase(attributeName)) {
                int textSize = reader.nextInt();
                // Three cases: a size above the minimum is used as given, a size equal to the
                // default marker keeps the normal size, and anything else is raised to the
                // minimum.
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    textView.setTextSize(textSize);
                } else if (textSize == getInteger(R.integer.ui_textSize_default)) {
                    //默认值时保留常规字号
                } else {
                    textView.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getString(R.string.ui_layout_height).equalsIgnoreCase(attributeName)) {
                int height = reader.nextInt();
                // Height and width apply only above their resource thresholds. Smaller values
                // leave the wrap_content sizing unchanged.
                if (height > getInteger(R.integer.ui_default_height)) {
                    textView.setHeight(height);
                }
            } else if (getString(R.string.ui_layout_width).equalsIgnoreCase(attributeName)) {
                int width = reader.nextInt();
                if (width > getInteger(R.integer.ui_default_width)) {
                    textView.setWidth(width);
                }
            } else {
                commonLog.e("ParsTextView没有此节点");
                reader.skipValue();
            }
        }
        reader.endObject();
        return textView;
    }

    /**
     * Builds a single-line text input. Its name attribute becomes the tag, which serves as its key
     * in the config file.
     */
    private EditText ParsEditText(JsonReader reader) throws IOException {
        commonLog.e("开始EditText解析");
        EditText editText = new EditText(this);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(layoutParams);
        editText.setTextSize(getInteger(R.integer.ui_textSize_normal));
        editText.setSingleLine(true);
        reader.beginObject();
        while (reader.hasNext()) {
            String attributeName = reader.nextName();
            if (getString(R.string.ui_name).equalsIgnoreCase(attributeName)) {
                String name = reader.nextString();
                editText.setTag(name);
            } else if (getString(R.string.ui_edittext_hintcontent)
                    .equalsIgnoreCase(attributeName)) {
                String hintContent = reader.nextString();
                editText.setHint(hintContent);
            } else if (getString(R.string.ui_textsize).equalsIgnoreCase(attributeName)) {
                int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    editText.setTextSize(textSize);
                } else if (textSize == getInteger(R.integer.ui_textSize_default)) {
                    //默认值时保留常规字号
                } else {
                    editText.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getString(R.string.ui_layout_height).equalsIgnoreCase(attributeName)) {
                int height = reader.nextInt();
                if (height > getInteger(R.integer.ui_default_height)) {
                    editText.setHeight(height);
                }
            } else if (getString(R.string.ui_layout_width).equalsIgnoreCase(attributeName)) {
                int width = reader.nextInt();
                if (width > getInteger(R.integer.ui_default_width)) {
                    editText.setWidth(width);
                }
            } else if (getString(R.string.ui_edittext_maxlength).equalsIgnoreCase(attributeName)) {
                int maxLenth = reader.nextInt();
                // A value of 0 or less adds no limit. Otherwise setFilters replaces the filter
                // array with this one length filter.
                if (maxLenth > 0) {
                    InputFilter[] filters = {new LengthFilter(maxLenth)};
                    editText.setFilters(filters);
                }
            } else if (getString(R.string.ui_edittext_inputnumber).equalsIgnoreCase(attributeName)) {
                boolean onlyNumber = false;
                // A non-boolean value makes nextBoolean throw. The value is then skipped so the
                // reader stays aligned, and onlyNumber stays false, keeping the default input
                // type.
                try {
                    onlyNumber = reader.nextBoolean();
                } catch (Exception e) {
                    commonLog.e("异常了不管.");
                    reader.skipValue();
                }
                if (onlyNumber) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (getString(R.string.ui_edittext_defaultcontent)
                    .equalsIgnoreCase(attributeName)) {
                // This default text shows only until parseOptionJson overwrites it with a saved
                // string for the same tag.
                String defaultText = reader.nextString();
                editText.setText(defaultText);
            } else {
                commonLog.e("ParsEditText没有此节点");
                reader.skipValue();
            }

        }
        // Registered even without a name attribute. That leaves its tag null, which the later
        // getTag().toString() calls depend on being set.
        EditTextList.add(editText);
        reader.endObject();

        return editText;

    }

    /**
     * The checked attribute sets the initial state, which a saved boolean under the same tag may
     * later override. Size handling matches ParsTextView.
     */
    private CheckBox ParsCheckBox(JsonReader reader) throws IOException {
        commonLog.e("开始CheckBox解析");
        CheckBox checkBox = new CheckBox(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String attributeName = reader.nextName();
            if (getString(R.string.ui_name).equalsIgnoreCase(attributeName)) {
                String name = reader.nextString();
                checkBox.setTag(name);
            } else if (getString(R.string.ui_checkbox_hintcontent).equalsIgnoreCase(attributeName)) {
                String content = reader.nextString();
                checkBox.setText(content);
            } else if (getString(R.string.ui_checkbox_checked).equalsIgnoreCase(attributeName)) {
                boolean state = reader.nextBoolean();
                if (state) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else if (getString(R.string.ui_textsize).equalsIgnoreCase(attributeName)) {
                int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    checkBox.setTextSize(textSize);
                } else if (textSize == getInteger(R.integer.ui_textSize_default)) {
                    //默认值时保留常规字号
                } else {
                    checkBox.setTextSize(getInteger(R.integer.ui_textsize_min));
                }
            } else if (getString(R.string.ui_layout_height).equalsIgnoreCase(attributeName)) {
                int height = reader.nextInt();
                if (height > getInteger(R.integer.ui_default_height)) {
                    checkBox.setHeight(height);
                }
            } else if (getString(R.string.ui_layout_width).equalsIgnoreCase(attributeName)) {
                int width = reader.nextInt();
                if (width > getInteger(R.integer.ui_default_width)) {
                    checkBox.setWidth(width);
                }
            } else {
                commonLog.e("ParsCheckBox没有此节点");
                reader.skipValue();
            }

        }
        reader.endObject();
        CheckBoxList.add(checkBox);
        return checkBox;
    }

    /**
     * Builds a drop-down from an items array. The name attribute gives the tag under which its
     * selected index is saved.
     */
    private Spinner ParSpinner(JsonReader reader) throws Exception {
        commonLog.e("开始Spinner解析");
        Spinner spinner = new Spinner(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams);
        reader.beginObject();
        while (reader.hasNext()) {
            String attributeName = reader.nextName();
            // A fresh list for each attribute. Only the items branch fills it, and it immediately
            // becomes the adapter's backing list.
            ArrayList<String> itemList = new ArrayList<>();
            if (getString(R.string.ui_name).equalsIgnoreCase(attributeName)) {
                String name = reader.nextString();
                spinner.setTag(name);
            } else if (getString(R.string.ui_spinner_items).equalsIgnoreCase(attributeName)) {
                // Every array element must be a string, or nextString throws and the whole page
                // parse fails.
                reader.beginArray();
                while (reader.hasNext()) {
                    String item = reader.nextString();
                    commonLog.e("选项>>>" + item);
                    itemList.add(item);
                }
                reader.endArray();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, itemList);
                arrayAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
            } else if (getString(R.string.ui_spinner_defaultitem).equalsIgnoreCase(attributeName)) {
                int position = reader.nextInt();
                try {
                    // If selecting the given index throws, the spinner falls back to the first
                    // entry.
                    spinner.setSelection(position, true);
                } catch (Exception e) {
                    spinner.setSelection(0);
                }
            } else {
                commonLog.e("ParSpinner没有此节点");
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only registered once endObject succeeds, so a spinner whose object failed to parse is
        // never saved or restored.
        SpinnerList.add(spinner);
        return spinner;
    }


    /**
     * Reads an integer resource. The parsers use it for every size threshold and default.
     */
    public int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the start button is wired to this listener. Like onBack, it saves first and
            // only signals the handler afterwards, so the jump home comes after the write attempt.
            case R.id.btn_option_start:
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            generateOptionJson();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(MESSAGE_WHAT_LOADSCRIPT);
                    }
                }).start();

                break;
        }

    }

    /**
     * Reads the saved options, if any, back into the widgets. A missing file or a failed read
     * leaves every widget with the value its parser set.
     */
    private void parseOptionJson() throws JSONException {
        File jsonFile = appContext.mScript.getUIConfigFile();
        if (jsonFile.exists()) {
            String json = readTextFile(jsonFile);
            if (json == null) {
                return;
            }
            JSONObject propObject = new JSONObject(json);

            for (Spinner spinner : SpinnerList) {
                String tag = spinner.getTag().toString();
                // getInt throws for a missing tag, which stops restoring for this and every later
                // widget. Spinners are restored first, then checkboxes, then text fields.
                int position = propObject.getInt(tag);
                // An index past the end falls back to the first item. For example, with 3 items a
                // saved 5 exceeds 2 and selects 0, while a saved 2 is kept.
                if (position > spinner.getCount() - 1) {
                    spinner.setSelection(0);
                } else {
                    spinner.setSelection(position);
                }
            }

            for (CheckBox checkBox : CheckBoxList) {
                boolean checked = propObject.getBoolean(checkBox.getTag()
                        .toString());
                checkBox.setChecked(checked);
            }

            for (EditText editText : EditTextList) {
                String string = propObject.getString(editText.getTag()
                        .toString());
                editText.setText(string);
            }
        }
    }


    /**
     * Serializes every registered widget by tag: a boolean for checkboxes, the selected index for
     * spinners, and the text for text fields. Each value is stored flat under its own key.
     */
    private void generateOptionJson() throws Exception {
        JSONObject optionJsonObject = new JSONObject();
        // If two widgets share a tag, put replaces the earlier value. Text fields are written
        // last, so their value wins over a checkbox or spinner with the same tag.
        for (CheckBox checkBox : CheckBoxList) {
            optionJsonObject.put(checkBox.getTag().toString(),
                    checkBox.isChecked());
        }

        for (Spinner spinner : SpinnerList) {
            optionJsonObject.put(spinner.getTag().toString(),
                    spinner.getSelectedItemPosition());
        }

        for (EditText editText : EditTextList) {
            optionJsonObject.put(editText.getTag().toString(), editText
                    .getText().toString());
        }

        // Opening the stream truncates the existing file, so it always ends up holding only this
        // run's values.
        FileOutputStream fileOutputStream = new FileOutputStream(
                appContext.mScript.getUIConfigFile());
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                fileOutputStream, "UTF-8");
        BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
        try {
            bufferedWriter.write(optionJsonObject.toString());
            // Closing the writer flushes the buffered JSON. The finally block still closes the
            // file stream if the write throws.
            bufferedWriter.close();
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * Returns the file's text decoded as UTF-8 with line endings normalized, or null if reading
     * fails or runs out of memory. parseOptionJson treats null as having nothing to restore.
     */
    private String readTextFile(File file) {
        String content = null;
        StringBuffer text = new StringBuffer();
        FileInputStream stream = null;
        try {

            stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(
                    stream, "UTF-8");
            BufferedReader in = new BufferedReader(reader);
            while (true) {
                // Reads one char at a time. The buffered reader keeps this from becoming a
                // separate file read per character.
                int c = in.read();
                if (c == -1)
                    break;
                text.append((char) c);
            }
            in.close();
        } catch (IOException | OutOfMemoryError io) {
            return content;
        } finally {
            CloseUtils.closeIOQuietly(stream);
        }
        content = text.toString();
        // 统一换行符：优先按 Windows 格式处理，否则按旧 Mac 格式处理
        int windows = content.indexOf("\r\n");
        int macos = content.indexOf("\r");
        // Only one style is normalized. For example, "a\r\nb" becomes "a\nb" and "a\rb" becomes
        // "a\nb". In "a\r\nb\rc", though, only the pair is replaced, giving "a\nb\rc".
        if (windows != -1) {
            content = content.replaceAll("\r\n", "\n");
        } else if (macos != -1) {
            content = content.replaceAll("\r", "\n");
        }
        return content;
    }
}
