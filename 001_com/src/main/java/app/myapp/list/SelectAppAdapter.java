/*
 * Shows MyApp entries, each with its userName as title and an icon loaded by Universal Image
 * Loader from a local file path. The last entry is always drawn as an add item with the
 * icon_add_game drawable, whatever its data. Display options come from ImageLoaderManager's
 * no-cache options, each built around a drawable.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import app.adapter.BaseListAdapter;

import java.util.List;

/**
 * APP图标适配器
 */
public class SelectAppAdapter extends BaseListAdapter<MyApp> {

    public SelectAppAdapter(Context context, List<MyApp> selectApps) {
        super(context, selectApps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_app, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.isa_title);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.isa_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title is set from userName for every row, the add item included, so the last entry's
        // userName supplies its label.
        viewHolder.titleView.setText(items.get(position).userName);
        // the last entry is the "add" item
        if (position == items.size() - 1) {
            // No file path is given here, so the icon comes from the options built with
            // icon_add_game. With 4 items, position 3 is drawn this way and positions 0 to 2 load
            // from files.
            ImageLoader.getInstance().displayImage("", viewHolder.iconView, ImageLoaderManager.getDisplayImageOptionsNoCache(R.drawable.icon_add_game));
        } else {
            ImageLoader.getInstance().displayImage("file://" + items.get(position).imagePath, viewHolder.iconView, ImageLoaderManager.getDisplayImageOptionsNoCache(R.drawable.img_file));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0, unlike the other list adapters, which return the position.
        return 0;
    }
}
