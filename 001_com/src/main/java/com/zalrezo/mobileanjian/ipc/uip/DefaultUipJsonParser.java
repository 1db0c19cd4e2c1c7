package com.zalrezo.mobileanjian.ipc.uip;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the views of a script UI (uip) layout. A layout is a JSON object read as a LinearLayout:
 * its keys name child controls by type (the keys of the older .ui files: "LinearLayout",
 * "TextView", "EditText", "CheckBox", "Spinner"), each followed by that control's object, plus
 * "orientation" ("vertical" or "horizontal"). A control's "name" is the key of its value in the
 * script's config; controls without a name keep no value. Subclasses restyle a control by
 * overriding its parse method.
 */
public class DefaultUipJsonParser {

    public static final String LINEAR_LAYOUT = "LinearLayout";
    public static final String TEXT_VIEW = "TextView";
    public static final String EDIT_TEXT = "EditText";
    public static final String CHECK_BOX = "CheckBox";
    public static final String SPINNER = "Spinner";

    protected Context mContext;

    /** Named controls in layout order. */
    private final Map<String, View> controls = new LinkedHashMap<>();

    public DefaultUipJsonParser(Context context) {
        this.mContext = context;
    }

    public Map<String, View> getControls() {
        return controls;
    }

    public LinearLayout parseLinearLayout(JsonReader reader) throws IOException {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("orientation".equalsIgnoreCase(name)) {
                layout.setOrientation("horizontal".equalsIgnoreCase(reader.nextString())
                        ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            } else if (LINEAR_LAYOUT.equalsIgnoreCase(name)) {
                layout.addView(parseLinearLayout(reader));
            } else if (TEXT_VIEW.equalsIgnoreCase(name)) {
                layout.addView(parseTextView(reader));
            } else if (EDIT_TEXT.equalsIgnoreCase(name)) {
                layout.addView(parseEditText(reader));
            } else if (CHECK_BOX.equalsIgnoreCase(name)) {
                layout.addView(parseCheckBox(reader));
            } else if (SPINNER.equalsIgnoreCase(name)) {
                layout.addView(parseSpinner(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return layout;
    }

    public TextView parseTextView(JsonReader reader) throws IOException {
        TextView textView = new TextView(mContext);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!parseCommon(textView, name, reader)) {
                reader.skipValue();
            }
        }
        reader.endObject();
        return textView;
    }

    public EditText parseEditText(JsonReader reader) throws IOException {
        EditText editText = new EditText(mContext);
        editText.setSingleLine(true);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (parseCommon(editText, name, reader)) {
                continue;
            }
            if ("hint".equalsIgnoreCase(name)) {
                editText.setHint(reader.nextString());
            } else if ("default".equalsIgnoreCase(name)) {
                editText.setText(reader.nextString());
            } else if ("maxlength".equalsIgnoreCase(name)) {
                int max = reader.nextInt();
                if (max > 0) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
                }
            } else if ("inputnumber".equalsIgnoreCase(name)) {
                if (reader.nextBoolean()) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return editText;
    }

    public CheckBox parseCheckBox(JsonReader reader) throws IOException {
        CheckBox checkBox = new CheckBox(mContext);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (parseCommon(checkBox, name, reader)) {
                continue;
            }
            if ("hint".equalsIgnoreCase(name)) {
                checkBox.setText(reader.nextString());
            } else if ("checked".equalsIgnoreCase(name)) {
                checkBox.setChecked(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return checkBox;
    }

    public Spinner parseSpinner(JsonReader reader) throws IOException {
        Spinner spinner = new Spinner(mContext);
        List<String> items = new ArrayList<>();
        int defaultItem = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("name".equalsIgnoreCase(name)) {
                register(spinner, reader.nextString());
            } else if ("items".equalsIgnoreCase(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    items.add(reader.nextString());
                }
                reader.endArray();
            } else if ("defaultitem".equalsIgnoreCase(name)) {
                defaultItem = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(defaultItem >= 0 && defaultItem < items.size() ? defaultItem : 0);
        return spinner;
    }

    /** Reads the keys that every text control has; false when the key is not one of them. */
    private boolean parseCommon(TextView view, String name, JsonReader reader) throws IOException {
        if ("name".equalsIgnoreCase(name)) {
            register(view, reader.nextString());
        } else if ("text".equalsIgnoreCase(name)) {
            view.setText(reader.nextString());
        } else if ("textsize".equalsIgnoreCase(name)) {
            int size = reader.nextInt();
            if (size != 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        } else if ("width".equalsIgnoreCase(name)) {
            int width = reader.nextInt();
            if (width != 0) {
                view.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                        mContext.getResources().getDisplayMetrics()));
            }
        } else if ("height".equalsIgnoreCase(name)) {
            int height = reader.nextInt();
            if (height != 0) {
                view.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                        mContext.getResources().getDisplayMetrics()));
            }
        } else {
            return false;
        }
        return true;
    }

    private void register(View view, String name) {
        view.setTag(name);
        controls.put(name, view);
    }
}
