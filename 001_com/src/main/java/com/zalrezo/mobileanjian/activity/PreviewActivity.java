/*
 * Builds a settings form at run time from the current script's JSON UI file, and keeps the form's
 * values in a separate config file. onCreate loads the UI text and passes it to ParsUIFile, which
 * hands the object whose key starts with the ui_activity string to ParMainLayout. ParMainLayout
 * builds a vertical column and sends each key to a per-control parser, and ParsHorizontalLayout
 * recurses for nested rows. The EditText, CheckBox and Spinner parsers append their control to
 * three lists, and parseOptionJson and generateOptionJson read saved values into and write them
 * out of those lists, keyed by each control's tag. Parsing must finish before either config step
 * runs. The back key, the title-bar home button and the OK button all save through
 * saveUIConfigFile, which closes the screen.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mqm.MiscUtilities;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该活动界面负责绘制并装载 界面配置文件。
 */
public class PreviewActivity extends BaseActivity implements
        Button.OnClickListener {
    /**
     * The OK button; its click goes through onClick to saveUIConfigFile.
     */
    private Button btnOK;
    /**
     * Holds the built form. A ScrollView accepts only one direct child, which is why onCreate
     * removes the child from the layout file before adding the parsed layout.
     */
    private ScrollView scrollViewUI;

    // 记录所有checkbox，为了在退出时存储checkbox的状态
    private ArrayList<CheckBox> CheckBoxList = new ArrayList<CheckBox>();
    // 记录所有spiner，为了在退出时存储spinner的状态
    private ArrayList<Spinner> SpinnerList = new ArrayList<Spinner>();
    // 记录所有EditText，为了在退出时存储EditText的状态
    private ArrayList<EditText> EditTextList = new ArrayList<EditText>();

    /**
     * Order matters here: initView runs first because scrollViewUI is used below, and the controls
     * are parsed before parseOptionJson so the three lists are already filled when saved values
     * are applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        getActionBar().setTitle(appContext.mScript.getName());
        appContext.uiActivity = this;
        initView();

        String JsonUI;
        LinearLayout linearLayout;
        // MiscUtilities.LoadUIFile returns the UI file's content as the JSON text that ParsUIFile
        // reads.
        MiscUtilities miscUtilities = new MiscUtilities();
        // 转换JSON文件，成界面控件
        JsonUI = miscUtilities.LoadUIFile(appContext.mScript.getUIFile()
                .getAbsolutePath(), true); //打开用户的读取文件
        commonLog.e("转换后>>>" + JsonUI);
        linearLayout = ParsUIFile(JsonUI); // 转换主界面
        // ParsUIFile returns a layout with no children when the file has no activity key or fails
        // early, and in that case the scroll view keeps its child from the layout file instead of
        // showing an empty form.
        if (linearLayout.getChildCount() > 0) {
            scrollViewUI.removeViewAt(0);
            scrollViewUI.addView(linearLayout);
        }

        try {
            // A JSONException here, such as a tag missing from the saved file, is caught so the
            // form still opens. Controls restored before the failure keep their saved values, and
            // the rest keep the defaults from the UI file.
            parseOptionJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Writes the current state at once, which creates the config file on first open and
            // adds keys for controls the saved file lacked, so a later restore finds every tag.
            generateOptionJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same canonical class name is passed to onPageStart here and to onPageEnd in onPause,
        // so the two calls pair up as one analytics page view.
        MobclickAgent.onPageStart(PreviewActivity.class.getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PreviewActivity.class.getCanonicalName());
    }

    /**
     * * 重写BACK函数，在用户按返回时，自动保存UI配置。
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through the finish() inside
        // saveUIConfigFile; if saving throws, back leaves the screen open.
        saveUIConfigFile();
    }
    /**
     * * 监听标题栏的返回按钮。
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bCtrl = false;
        switch (item.getItemId()) {
            // The title-bar home button saves and closes like back, and returning true reports the
            // item as handled.
            case android.R.id.home:
                saveUIConfigFile();
                bCtrl = true;
                break;
            default:
                // Every other menu item is left to the base class's handling.
                bCtrl = super.onOptionsItemSelected(item);
        }
        return bCtrl;
    }
    /**
     * Must run before onCreate attaches the parsed form, since that step uses scrollViewUI.
     */
    private void initView() {
        scrollViewUI = (ScrollView) findViewById(R.id.scrollview_preview);
        btnOK = (Button) findViewById(R.id.btn_preview_ok);
        btnOK.setOnClickListener(this);
    }
    /**
     * * 1、解析UI的文件含内容; 2、根据识别出来的标签,来调用不同的程序解析自身的内容; 3、如果是布局内部有子节点,则递归 调用本函数。
     *
     * @param JsonString
     *            UI的文件内容
     */
    private LinearLayout ParsUIFile(String JsonString) {
        // Reads the UI text as a stream. Only a top-level key whose name starts with the
        // ui_activity string is built, and every other value is skipped whole so the reader stays
        // on the next key.
        JsonReader reader = new JsonReader(new StringReader(JsonString));
        // Starts as an empty layout, so a file with no matching key still returns a non-null
        // layout with no children.
        LinearLayout VerticalLayout = new LinearLayout(this); // 垂直布局
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName(); //获取以Activity开头的标签
                commonLog.e(">>>>" + name);
                if (name.startsWith(getString(R.string.ui_activity))) { // 主要用来解析封装好的控件
                    // If several keys match, each one is built and the last replaces the earlier
                    // result.
                    VerticalLayout = ParMainLayout(reader);
                } else {
                    reader.skipValue(); // 跳过值
                }
            }
            reader.endObject(); // JSON读取结束
            reader.close(); // 关闭资源
        } catch (Exception e) {
            // Any parse error, such as malformed JSON or a value of the wrong type, is only
            // logged. The method then returns the layout last assigned, which is the empty one
            // unless a matching object finished building.
            commonLog.e("界面标签解析出错了！！");
        }
        return VerticalLayout;
    }

    /**
     * 解析MainLayout 1、解析MainLayout; 2、根据不同的标签,调用不同的程序解析;
     *
     * @param reader
     * @throws IOException
     */
    private LinearLayout ParMainLayout(JsonReader reader) throws IOException {
        // Root column filling the scroll view. Each recognised key under the activity object
        // becomes one child in file order; keys are matched case-insensitively against string
        // resources.
        LinearLayout verticalLayout = new LinearLayout(this);// 默认为垂直布局
        verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        // The whole object is consumed, including its closing brace at endObject, so the caller's
        // loop resumes at the next key.
        reader.beginObject();
        while (reader.hasNext()) { // 回去所有的标签值
            String name = reader.nextName();
            // A linear layout key adds a horizontal row, and each of the other keys adds a single
            // control directly to the column.
            if (getString(R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                // 解析水平布局
                LinearLayout horizontalLayout = ParsHorizontalLayout(reader);
                verticalLayout.addView(horizontalLayout); // 往垂直布局中添加带个水平布局
            } else if (getString(R.string.ui_textview).equalsIgnoreCase(name)) {
                // 解析文本控件
                TextView textView = ParsTextView(reader);
                verticalLayout.addView(textView);
            } else if (getString(R.string.ui_edittext).equalsIgnoreCase(name)) {
                // 解析输入框
                EditText editText = ParsEditText(reader);
                verticalLayout.addView(editText);
            } else if (getString(R.string.ui_checkbox).equalsIgnoreCase(name)) {
                // 解析复选框控件
                CheckBox checkBox = ParsCheckBox(reader);
                verticalLayout.addView(checkBox);
            } else if (getString(R.string.ui_spinner).equalsIgnoreCase(name)) {
                // 解析下拉框
                Spinner spinner = ParSpinner(reader);
                verticalLayout.addView(spinner);
            } else {
                commonLog.e("ParMainLayout没有此节点");
                // Unknown keys must be passed to skipValue; otherwise the next nextName call would
                // land on a value and throw.
                reader.skipValue();
            }
        }
        reader.endObject();
        commonLog.e("verticalLayout子控件个数>>" + verticalLayout.getChildCount());
        return verticalLayout;
    }

    // 解析水平布局
    private LinearLayout ParsHorizontalLayout(JsonReader reader)
            throws IOException { // 水平布局
        // 定义带有水平布局
        LinearLayout horizontalLayout = new LinearLayout(this);
        // Rows place children left to right and centre them vertically, so a label and its input
        // line up.
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Rows wrap their content rather than filling the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalLayout.setLayoutParams(layoutParams);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A nested linear layout key recurses, so a row can contain further horizontal rows.
            if (getString(R.string.ui_linearlayout).equalsIgnoreCase(name)) {// 水平布局
                // 递归调用本函数
                horizontalLayout.addView(ParsHorizontalLayout(reader));
            } else if (getString(R.string.ui_textview).equalsIgnoreCase(name)) { // 文本框
                TextView textView = ParsTextView(reader);
                horizontalLayout.addView(textView);
            } else if (getString(R.string.ui_edittext).equalsIgnoreCase(name)) { // 输入框
                EditText editText = ParsEditText(reader);
                horizontalLayout.addView(editText);
            } else if (getString(R.string.ui_checkbox).equalsIgnoreCase(name)) { // 复选框
                CheckBox checkBox = ParsCheckBox(reader);
                horizontalLayout.addView(checkBox);
            } else if (getString(R.string.ui_spinner).equalsIgnoreCase(name)) { // 下拉列表
                Spinner spinner = ParSpinner(reader);
                horizontalLayout.addView(spinner);
            } else {
                commonLog.e("ParsHorizontalLayout没有此节点");
                reader.skipValue();
            }
        }
        reader.endObject();
        commonLog.e("水平布局子控件个数>>>>" + horizontalLayout.getChildCount());
        return horizontalLayout;
    }

    // 解析文本控件
    private TextView ParsTextView(JsonReader reader) throws IOException {
        commonLog.e("开始TextView解析");
        TextView textView = new TextView(this);
        // Every text view starts centred, wrap-sized and at the normal text size from resources,
        // and the keys below only override these defaults.
        textView.setGravity(Gravity.CENTER);// 居中对象
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setLayoutParams(layoutParams);
        textView.setTextSize(getInteger(R.integer.ui_textSize_normal)); //设置文本的大小
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getString(R.string.ui_name).equalsIgnoreCase(name)) {// 设置TAG（唯一识别标志）
                String tag = reader.nextString();
                // The tag is set, but text views are not added to any list, so their content is
                // never saved or restored.
                textView.setTag(tag);
            } else if (getString(R.string.ui_textview_textcontent).equalsIgnoreCase(name)) {// 设置Content
                String content = reader.nextString();
                textView.setText(content);
            } else if (getString(R.string.ui_textsize).equalsIgnoreCase(name)) {// 设置字体大小
                int textSize = reader.nextInt();
                // Size rule shared by all three text controls: a size above ui_textsize_min is
                // used as is. A size at or below the minimum is raised to ui_textsize_min unless
                // it equals ui_textSize_default, which keeps the normal size set above. So when
                // the default resource is not above the minimum, writing that value means "leave
                // unchanged".
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    textView.setTextSize(textSize);
                } else if (textSize != getInteger(R.integer.ui_textSize_default)) {
                    textView.setTextSize(getInteger(R.integer.ui_textsize_min));// 最小字体
                }
            } else if (getString(R.string.ui_layout_height).equalsIgnoreCase(name)) {// 设置高度
                int textHeight = reader.nextInt();
                // Height and width are applied only when they are larger than the matching default
                // resource; smaller or equal values keep the wrap-content size.
                if (textHeight > getInteger(R.integer.ui_default_height)) {
                    textView.setHeight(textHeight);
                }
            } else if (getString(R.string.ui_layout_width).equalsIgnoreCase(name)) {// 设置宽度
                int textWidth = reader.nextInt();
                if (textWidth > getInteger(R.integer.ui_default_width)) {
                    textView.setWidth(textWidth);
                }
            } else {
                commonLog.e("ParsTextView没有此节点");
                reader.skipValue();
            }
        }
        reader.endObject();
        return textView;
    }

    // 解析输入框文本
    private EditText ParsEditText(JsonReader reader) throws IOException {
        commonLog.e("开始EditText解析");
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(layoutParams);
        editText.setTextSize(getInteger(R.integer.ui_textSize_normal));
        // Input boxes are single-line and start at the normal text size.
        editText.setSingleLine(true);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getString(R.string.ui_name).equalsIgnoreCase(name)) {// 设置TAG（唯一识别标志）
                String tag = reader.nextString();
                // This tag becomes the key under which the box's text is saved and restored in the
                // config file.
                editText.setTag(tag);
            } else if (getString(R.string.ui_edittext_hintcontent).equalsIgnoreCase(name)) {// 设置提示内容
                String content = reader.nextString();
                editText.setHint(content);
            } else if (getString(R.string.ui_textsize).equalsIgnoreCase(name)) {// 设置字体大小
                int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    editText.setTextSize(textSize);
                } else if (textSize != getInteger(R.integer.ui_textSize_default)) {
                    editText.setTextSize(getInteger(R.integer.ui_textsize_min));// 最小字体
                }
            } else if (getString(R.string.ui_layout_height).equalsIgnoreCase(name)) {// 设置高度
                int textHeight = reader.nextInt();
                if (textHeight > getInteger(R.integer.ui_default_height)) {
                    editText.setHeight(textHeight);
                }
            } else if (getString(R.string.ui_layout_width).equalsIgnoreCase(name)) {// 设置宽度
                int textWidth = reader.nextInt();
                if (textWidth > getInteger(R.integer.ui_default_width)) {
                    editText.setWidth(textWidth);
                }
            } else if (getString(R.string.ui_edittext_maxlength)
                    .equalsIgnoreCase(name)) {
                int maxLength = reader.nextInt();
                // A zero or negative maxLength leaves input unlimited. A positive one replaces any
                // existing filters with a single LengthFilter; for example, 8 stops input past 8
                // characters.
                if (maxLength > 0) {
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(maxLength);
                    editText.setFilters(filters);
                }
            } else if (getString(R.string.ui_edittext_inputnumber)
                    .equalsIgnoreCase(name)) {
                boolean onlynumber = false;
                try {
                    // nextBoolean throws on a non-boolean token such as the string "true".
                    // skipValue then consumes that token so the loop stays aligned, and onlynumber
                    // stays false, which leaves normal text input.
                    onlynumber = reader.nextBoolean(); //读取并转为布尔类型
                } catch (Exception e) {
                    commonLog.e("异常了不管.");
                    reader.skipValue(); // 跳过无法识别的值
                }
                if (onlynumber) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER); // 输入框类型为数字输入
                }
            } else if (getString(R.string.ui_edittext_defaultcontent)
                    .equalsIgnoreCase(name)) {
                String content = reader.nextString();
                // The default text is applied at parse time, and a saved value from the config
                // file replaces it later in parseOptionJson.
                editText.setText(content);
            } else {
                commonLog.e("ParsEditText没有此节点");
                reader.skipValue();
            }
        }
        // Registered only after all keys are read, so the tag is already set. Every registered
        // control needs a name key, because save and restore call getTag().toString() on it.
        EditTextList.add(editText);
        reader.endObject();

        return editText;
    }

    // 解析复选框
    private CheckBox ParsCheckBox(JsonReader reader) throws IOException {
        commonLog.e("开始CheckBox解析");
        CheckBox checkBox = new CheckBox(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setTextSize(getInteger(R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getString(R.string.ui_name).equalsIgnoreCase(name)) { // 设置TAG（唯一识别标志）
                String tag = reader.nextString();
                checkBox.setTag(tag);
            } else if (getString(R.string.ui_checkbox_hintcontent)
                    .equalsIgnoreCase(name)) {// 设置Content
                String content = reader.nextString();
                checkBox.setText(content);
            } else if (getString(R.string.ui_checkbox_checked).equalsIgnoreCase(
                    name)) {
                // Only a real JSON boolean is accepted here; any other token throws and ends the
                // whole UI parse through ParsUIFile's catch.
                boolean checked = reader.nextBoolean();
                if (checked) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else if (getString(R.string.ui_textsize).equalsIgnoreCase(name)) {// 设置字体大小
                int textSize = reader.nextInt();
                if (textSize > getInteger(R.integer.ui_textsize_min)) {
                    checkBox.setTextSize(textSize);
                } else if (textSize != getInteger(R.integer.ui_textSize_default)) {
                    checkBox.setTextSize(getInteger(R.integer.ui_textsize_min));// 最小字体
                }
            } else if (getString(R.string.ui_layout_height).equalsIgnoreCase(
                    name)) {// 设置高度
                int textHeight = reader.nextInt();
                if (textHeight > getInteger(R.integer.ui_default_height)) {
                    checkBox.setHeight(textHeight);
                }
            } else if (getString(R.string.ui_layout_width).equalsIgnoreCase(
                    name)) {// 设置宽度
                int textWidth = reader.nextInt();
                if (textWidth > getInteger(R.integer.ui_default_width)) {
                    checkBox.setWidth(textWidth);
                }
            } else {
                commonLog.e("ParsCheckBox没有此节点");
                reader.skipValue();
            }
        }
        // Added for saving, with its checked state stored as a boolean under its tag.
        CheckBoxList.add(checkBox);
        reader.endObject();
        return checkBox;
    }

    // 解析下拉框
    private Spinner ParSpinner(JsonReader reader) throws IOException {
        commonLog.e("开始Spinner解析");
        Spinner spinner = new Spinner(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A new list is made for each key but filled only for the items key, so a second items
            // key replaces the adapter rather than adding to it.
            ArrayList<String> spinnerItems = new ArrayList<String>();
            if (getString(R.string.ui_name).equalsIgnoreCase(name)) { // 设置TAG（唯一识别标志）
                String tag = reader.nextString();
                spinner.setTag(tag);
            } else if (getString(R.string.ui_spinner_items).equalsIgnoreCase(
                    name)) {// 设置下拉框的条目
                reader.beginArray();
                while (reader.hasNext()) {
                    // JsonReader's nextString also returns numbers in string form, so numeric
                    // items are shown as text.
                    String item = reader.nextString();
                    spinnerItems.add(item);
                }
                reader.endArray();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        this, android.R.layout.simple_spinner_item,
                        spinnerItems);
                arrayAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
            } else if (getString(R.string.ui_spinner_defaultitem)
                    .equalsIgnoreCase(name)) {//设置默认条目
                int index = reader.nextInt();
                try {
                    // If setSelection throws, the spinner falls back to item 0. A position saved
                    // in the config file later overrides this choice.
                    spinner.setSelection(index, true);
                } catch (Exception e) {
                    spinner.setSelection(0); // 异常时选择为第0项
                }
            } else {
                commonLog.e("ParSpinner没有此节点");
                reader.skipValue();
            }
        }
        reader.endObject();
        // Spinner positions are saved as integers under the spinner's tag.
        SpinnerList.add(spinner);
        return spinner;
    }

    /**
     * Reads an integer resource; the parsers use it for every size and threshold comparison.
     */
    public int getInteger(int nvalue) {
        return getResources().getInteger(nvalue);
    }

    /**
     * * 实现OnClickListener，用于监听按钮点击事件。 * * 保存 UI界面 到文件。
     */
    @Override
    public void onClick(View v) {
        // Only the OK button is handled; any other view does nothing.
        switch (v.getId()){
            case R.id.btn_preview_ok:
                saveUIConfigFile();
                break;
            default:
                break;
        }

    }
    /**
     * * 保存 UI界面 到文件。
     */
    private void saveUIConfigFile() {
        // Saving, hiding the keyboard and closing share one try block. If writing the config file
        // throws, finish() is skipped and the form stays open with its values.
        try {
            generateOptionJson();
            View focusView = getCurrentFocus(); //获取当前的焦点视图
            // The soft keyboard is hidden through the focused view's window token before
            // finishing, so it closes together with the form; with no focused view there is
            // nothing to hide.
            if (focusView != null) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏输入法软键盘
            }
            finish(); //销毁该activity
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *  解析Option的Json文件，恢复各控件此前的设置.
     */
    private void parseOptionJson() throws JSONException {
        // The path comes from the script. When the file does not exist, as on first open, nothing
        // is restored and the UI file's defaults remain.
        File optionFile = new File(appContext.mScript.getUIConfigFile()
                .getAbsolutePath()); // 组装完整文件目录结构
        // 判断文件是否存在
        if (optionFile.exists()) {
            String content = null;
            try {
                content = FileUtils.readFileToString(optionFile, "UTF-8");
            } catch (IOException e) {
                // A read failure is only printed, and content then stays null when it reaches the
                // JSONObject constructor.
                e.printStackTrace();
            }
            JSONObject json = new JSONObject(content); // 装入所有的内容
            // 恢复Spinner的此前设置
            for (Spinner spinner : SpinnerList) {
                // Each control's tag is its key. getInt, getBoolean and getString throw
                // JSONException when the key is absent or its value cannot be converted, which
                // stops the restore of the remaining controls.
                String tag = spinner.getTag().toString();
                int position = json.getInt(tag);
                // The restore is by index, so if the items in the UI file change, the same index
                // can point to a different entry.
                spinner.setSelection(position); // 初始化模式的选择
            }
            // 恢复CheckBox的此前设置
            for (CheckBox checkBox : CheckBoxList) {
                boolean isChecked = json.getBoolean(checkBox.getTag()
                        .toString());
                checkBox.setChecked(isChecked);
            }
            // 恢复EditText的此前设置
            for (EditText editText : EditTextList) {
                String text = json.getString(editText.getTag().toString());
                editText.setText(text);
            }
        }
    }

    /**
     * 生成Option的JSON格式以及保存文件 1、收集所有CheckBox状态 2、收集所有Spinner状态 3、产生JSON文件
     */
    private void generateOptionJson() throws Exception {
        // Builds a fresh object from the registered controls only, and the write below replaces
        // the whole file, so keys with no matching control are dropped on every save.
        JSONObject JsonObject = new JSONObject(); //产生JSON对象
        // 存储勾选记录
        for (CheckBox checkBox : CheckBoxList) {
            // Two controls with the same tag share one key: put overwrites, so the control written
            // last wins, in the order check boxes, spinners, then input boxes.
            JsonObject.put(checkBox.getTag().toString(), checkBox.isChecked()); // checkBox键对
        }
        // 存储模式记录
        for (Spinner spinner : SpinnerList) {
            JsonObject.put(spinner.getTag().toString(),spinner.getSelectedItemPosition());
        }
        // 存储文本记录
        for (EditText editText : EditTextList) {
            // Input box text is saved as a plain string, which may be empty.
            JsonObject.put(editText.getTag().toString(), editText.getText()
                    .toString());
        }
        // 生成UIConfig options文件
        FileUtils.writeStringToFile(
                appContext.mScript.getUIConfigFile(),
                JsonObject.toString(), "UTF-8");
    }
}
