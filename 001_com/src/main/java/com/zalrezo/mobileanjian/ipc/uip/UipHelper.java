package com.zalrezo.mobileanjian.ipc.uip;

import android.content.Context;
import android.util.JsonReader;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the script UI (uip) built last and its values. The config is a JSON object keyed by each
 * named control: a check box's state (boolean), a spinner's selected index (int) and an edit
 * text's text (string), as the .ui config files keep them.
 */
public class UipHelper {

    private final Context mContext;

    private Map<String, View> controls = new LinkedHashMap<>();

    /** The values the layout was built with, for restoreConfig. */
    private String defaultConfig = "{}";

    public UipHelper(Context context) {
        this.mContext = context;
    }

    /** Builds the layout with the given parser, or the default one when it is null. */
    public LinearLayout parseLayoutFromJson(String json, DefaultUipJsonParser parser) {
        if (parser == null) {
            parser = new DefaultUipJsonParser(mContext);
        }
        LinearLayout layout;
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            layout = parser.parseLinearLayout(reader);
            reader.close();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
        }
        controls = parser.getControls();
        defaultConfig = saveConfigToJson();
        return layout;
    }

    /** Sets the named controls from a config; keys with no control and controls with no key stay. */
    public void configViewFromJson(String json) {
        try {
            JSONObject data = new JSONObject(json);
            for (Map.Entry<String, View> entry : controls.entrySet()) {
                String key = entry.getKey();
                if (!data.has(key)) {
                    continue;
                }
                View view = entry.getValue();
                try {
                    if (view instanceof CheckBox) {
                        ((CheckBox) view).setChecked(data.getBoolean(key));
                    } else if (view instanceof Spinner) {
                        Spinner spinner = (Spinner) view;
                        int pos = data.getInt(key);
                        spinner.setSelection(pos >= 0 && pos < spinner.getCount() ? pos : 0);
                    } else if (view instanceof EditText) {
                        ((EditText) view).setText(data.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String saveConfigToJson() {
        JSONObject data = new JSONObject();
        try {
            for (Map.Entry<String, View> entry : controls.entrySet()) {
                View view = entry.getValue();
                if (view instanceof CheckBox) {
                    data.put(entry.getKey(), ((CheckBox) view).isChecked());
                } else if (view instanceof Spinner) {
                    data.put(entry.getKey(), ((Spinner) view).getSelectedItemPosition());
                } else if (view instanceof EditText) {
                    data.put(entry.getKey(), ((EditText) view).getText().toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    public void saveToConfigFile(String path) {
        try {
            FileUtils.writeStringToFile(new File(path), saveConfigToJson(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Puts every control back to the value its layout gave it. */
    public void restoreConfig() {
        configViewFromJson(defaultConfig);
    }
}
