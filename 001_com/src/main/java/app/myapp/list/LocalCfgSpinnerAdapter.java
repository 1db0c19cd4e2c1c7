/*
 * Fills a spinner from a list of LocalCfgConfig entries. Both the closed view and the drop-down
 * rows show each entry's name after passing it through ScriptCfgConfigurationManager's
 * getDealConfigurationName. They also show a cloud icon that is hidden when the entry's type is 1.
 * The two views use different layouts but are filled the same way. Each call inflates a new view,
 * and any convertView passed in is ignored.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import java.util.List;

public class LocalCfgSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    public List<LocalCfgConfig> configs;
    public Context context;

    public LocalCfgSpinnerAdapter(@NonNull Context context, List<LocalCfgConfig> configs) {
        this.context = context;
        this.configs = configs;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows, so the spinner shows nothing. getItem has no such
        // check, so it relies on the spinner asking only for positions below this count.
        return configs != null ? configs.size() : 0;
    }

    @Override
    public LocalCfgConfig getItem(int position) {
        return configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_script_function_fragment_config_spinner_drop, null);
        TextView tv = convertView.findViewById(R.id.tv_content);
        // The row is looked up by position in the shared configs list, so the caller must change
        // that list only in step with notifying the spinner.
        LocalCfgConfig cfg = getItem(position);
        String content = cfg.getName();
        tv.setText(ScriptCfgConfigurationManager.get().getDealConfigurationName(content));

        ImageView iv = convertView.findViewById(R.id.iv_cloud);
        // INVISIBLE keeps the icon's space, so names line up whether or not the icon is shown; for
        // example, a type 2 entry shows the icon and a type 1 entry leaves a blank gap.
        if (cfg.getType() == 1) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_script_function_fragment_config_spinner, null);
        TextView tv = convertView.findViewById(R.id.tv_content);

        LocalCfgConfig cfg = getItem(position);
        String content = cfg.getName();
        tv.setText(ScriptCfgConfigurationManager.get().getDealConfigurationName(content));

        ImageView iv = convertView.findViewById(R.id.iv_cloud);
        // The same type rule as in the drop-down applies here, so the selected view and its
        // drop-down row show the icon alike.
        if (cfg.getType() == 1) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
