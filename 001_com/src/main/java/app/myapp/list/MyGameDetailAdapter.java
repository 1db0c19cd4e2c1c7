/*
 * Binds MyGameDetail rows, each showing the first character of the name and the full name. In
 * select mode, the arrow and file-length view are hidden and a checkbox is shown. Toggling the
 * checkbox stores isCheck on the item and keeps selectedCount and two outside TextViews, the count
 * label and the select-all label, in step. Both views must be supplied through their setters
 * before a box is toggled, because the listener calls setText on them without null checks. Rows
 * are reused through a ViewHolder stored as the view's tag.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyGameDetail;

import app.adapter.BaseListAdapter;

import java.util.List;

/**
 * 游戏详情列表适配器，可切换到多选模式
 */
public class MyGameDetailAdapter extends BaseListAdapter<MyGameDetail> {
    /**
     * Read each time a row is bound, so switching modes affects only rows bound after the change.
     */
    public boolean selectMode;
    public TextView countView;
    /**
     * Only the checkbox listener changes this count. Nothing here clears it or rebuilds it from
     * isCheck, so code that sets flags in bulk must set this count too.
     */
    public int selectedCount;
    public TextView selectAllView;

    public MyGameDetailAdapter(Context context, List<MyGameDetail> myGamesList) {
        super(context, myGamesList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_game_detail_layout, parent, false);
            viewHolder.nameFirstView = (TextView) convertView.findViewById(R.id.imgd_name_first);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.imgd_name);
            viewHolder.fileLengthView = (TextView) convertView.findViewById(R.id.imgd_filelength);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.imgd_cb);
            viewHolder.nextIcon = (ImageView) convertView.findViewById(R.id.imgd_next);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (selectMode) {
            viewHolder.nextIcon.setVisibility(View.GONE);
            viewHolder.fileLengthView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is cleared and the box is set before this listener is attached,
            // so binding a reused box does not adjust selectedCount.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // The box is restored from the item's flag, so a reused row does not carry over the
            // check state of the item it showed before.
            viewHolder.checkBox.setChecked(items.get(position).isCheck);
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener captures the position from this bind, so the flag is written to
                    // the item the row now shows.
                    items.get(position).isCheck = isChecked;
                    if (isChecked) {
                        selectedCount++;
                        countView.setText(context.getResources().getString(R.string.select_number, selectedCount));
                        // Example: with 2 files, the second check makes the count 2, equal to
                        // items.size(), and the select-all label changes to select_none_all.
                        if (selectedCount == items.size()) {
                            selectAllView.setText(context.getResources().getString(R.string.select_none_all));
                        }
                    } else {
                        selectedCount--;
                        // At 0, the count label shows the bare select text rather than a count.
                        // Otherwise it shows the new count. The select-all label is reset in both
                        // cases, since at least one row is now unchecked.
                        if (selectedCount == 0) {
                            selectAllView.setText(context.getResources().getString(R.string.select_all));
                            countView.setText(context.getResources().getString(R.string.select));
                        } else {
                            selectAllView.setText(context.getResources().getString(R.string.select_all));
                            countView.setText(context.getResources().getString(R.string.select_number, selectedCount));
                        }
                    }
                }
            });
        } else {
            viewHolder.nextIcon.setVisibility(View.VISIBLE);
            viewHolder.fileLengthView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // name must be non-null and at least one character long, because substring(0, 1) throws
        // otherwise.
        viewHolder.nameFirstView.setText(items.get(position).name.substring(0, 1));
        viewHolder.nameView.setText(items.get(position).name);
        return convertView;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public void setSelectAllView(TextView selectAllView) {
        this.selectAllView = selectAllView;
    }

    /**
     * Caches the row's five views, found once when the row is first inflated.
     */
    public class ViewHolder {
        public TextView nameFirstView;
        public TextView nameView;
        public TextView fileLengthView;
        public CheckBox checkBox;
        public ImageView nextIcon;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
