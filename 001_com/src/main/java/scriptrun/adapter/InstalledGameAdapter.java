/*
 * Lists installed apps with icon, name and size, plus an update label whose enabled state and
 * styling follow each item's isEnableBtn flag. A row is inflated only when no recycled view is
 * available, and its four child views are cached in a ViewHolder tag, so getView mostly just
 * rebinds data. The list passed to the constructor is kept as given. getCount reads it directly,
 * so the list must not be null.
 */
package scriptrun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;

import java.util.List;

public class InstalledGameAdapter extends BaseAdapter {
    public List<InstallAppInfo> items;
    public Context context;
    public LayoutInflater inflater;


    public InstalledGameAdapter( List<InstallAppInfo> list,Context context) {
        this.items=list;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_user_va_install_game, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_user_va_game_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_user_va_game_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_item_user_va_game_size);
            holder.updateText = (TextView) convertView.findViewById(R.id.tv_item_user_va_game_update);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InstallAppInfo item = items.get(position);
        holder.nameText.setText(item.getAppName());
        // The scale type is set on every bind. This keeps each icon cropped to fill its bounds
        // whichever row the view came from.
        holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.iconView.setImageDrawable(item.icon);
        holder.sizeText.setText(item.appSize);
        // Each branch sets the text color and background as well as the enabled flag. A recycled
        // row therefore never keeps styling from an item with the opposite flag.
        if (!item.isEnableBtn) {
            holder.updateText.setEnabled(false);
            holder.updateText.setTextColor(Color.parseColor("#d1d1d1"));
            holder.updateText.setBackgroundResource(R.drawable.bg_gray_solid);
        } else {
            holder.updateText.setEnabled(true);
            holder.updateText.setTextColor(Color.parseColor("#4aa550"));
            holder.updateText.setBackgroundResource(R.drawable.bt_green_solid);
        }
        // A new listener is attached on each bind. It replaces whatever the recycled view held
        // from an earlier position.
        holder.updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Holds the four child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView sizeText;
        public TextView updateText;
    }
}
