/*
 * Shows the user's script run records. Each row gives the script's name, its game name when one
 * exists, and a run button. Pressing the button passes the row's MyAppScript, the adapter context
 * and the value 2 to ScriptRunManager.launchGameScript. A row is inflated only when no recycled
 * view is offered, and its child views are cached in a ViewHolder tag.
 */
package scriptrun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.adapter.BaseListAdapter;
import app.cache.state.ScriptRunManager;

import java.util.List;

public class ScriptRunRecordAdapter extends BaseListAdapter<MyAppScript> {

    public ScriptRunRecordAdapter(Context context, List<MyAppScript> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aj_script_run_record, parent, false);
            holder = new ViewHolder();
            holder.runButton = (TextView) convertView.findViewById(R.id.tv_run_btn_ajrun_record);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_aj_run_record);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_aj_run_record);
            holder.gameNameText = (TextView) convertView.findViewById(R.id.tv_game_name_aj_run);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured by the click listener below, so each press launches the script bound at this
        // position. A later rebind of the view installs a new listener with its own item.
        final MyAppScript item = items.get(position);

        holder.nameText.setText(item.script.getName());
        // A null or empty game name hides the label with GONE, so the row collapses instead of
        // keeping blank space. The VISIBLE call is needed because a recycled row may have been
        // hidden before.
        if (!TextUtils.isEmpty(item.script.getGameName())) {
            holder.gameNameText.setVisibility(View.VISIBLE);
            holder.gameNameText.setText(item.script.getGameName());
        } else {
            holder.gameNameText.setVisibility(View.GONE);
        }
        holder.runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScriptRunManager.getInstance().launchGameScript(item, context, 2);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView runButton;
        public TextView nameText;
        public ImageView iconView;
        public TextView gameNameText;
    }
}
