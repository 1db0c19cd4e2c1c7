/*
 * Binds MyGame rows, each showing the first character of the game name and the full name. In
 * select mode, the arrow and script-count label are swapped for a checkbox. Each toggle of that
 * checkbox writes isCheck back to the item and updates selectedCount and the two TextViews handed
 * in from outside. setCountView and setSelectAllView must be called before any box is toggled,
 * since the listener uses both views without null checks. Row views are reused through a
 * ViewHolder kept as the view's tag.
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
import com.zalrezo.mobileanjian.vip.model.bean.MyGame;

import app.adapter.BaseListAdapter;

import java.util.List;

/**
 * 我的游戏列表适配器，可切换到多选模式
 */
public class MyGameAdapter extends BaseListAdapter<MyGame> {
    /**
     * Read on every getView call, so rows already on screen keep their old mode until they are
     * bound again.
     */
    public boolean selectMode;
    public TextView countView;
    public TextView selectAllView;
    /**
     * Changed only by the checkbox listener. It is never reset or recounted from the items'
     * isCheck flags here, so a caller that sets isCheck directly must set this count to match.
     */
    public int selectedCount;

    public MyGameAdapter(Context context, List<MyGame> myGameList) {
        super(context, myGameList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_game, parent, false);
            viewHolder.nameFirstView = (TextView) convertView.findViewById(R.id.img_name_first);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.img_name);
            viewHolder.countLabelView = (TextView) convertView.findViewById(R.id.img_script_number);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.img_cb);
            viewHolder.nextIcon = (ImageView) convertView.findViewById(R.id.img_next);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (selectMode) {
            viewHolder.nextIcon.setVisibility(View.GONE);
            viewHolder.countLabelView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is cleared and the box is set before this listener is attached,
            // so binding a recycled box does not move selectedCount.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // The box is set from the stored flag, so a reused row shows this item's state rather
            // than the previous item's.
            viewHolder.checkBox.setChecked(items.get(position).isCheck);
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each bind attaches a new listener that captures this call's position, so a
                    // toggle always updates the item now shown in the row.
                    items.get(position).isCheck = isChecked;
                    if (isChecked) {
                        selectedCount++;
                        countView.setText(context.getResources().getString(R.string.select_number, selectedCount));
                        // Example: with 3 games, checking the third box brings the count to 3,
                        // which equals items.size(), so the select-all label switches to the
                        // select_none_all text.
                        if (selectedCount == items.size()) {
                            selectAllView.setText(context.getResources().getString(R.string.select_none_all));
                        }
                    } else {
                        selectedCount--;
                        // When the count drops to 0, the count label goes back to the plain select
                        // text instead of showing a count of zero. Any uncheck means not all rows
                        // are selected, so both branches reset the select-all label.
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
            viewHolder.countLabelView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // gameName must be non-null and non-empty, because substring(0, 1) throws on an empty
        // string.
        viewHolder.nameFirstView.setText(items.get(position).gameName.substring(0, 1));
        // The name view is set in both modes so recycled rows show this item's name.
        viewHolder.nameView.setText(items.get(position).gameName);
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
     * Holds the five views found once at inflation, so reused rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public TextView nameFirstView;
        public TextView nameView;
        public TextView countLabelView;
        public CheckBox checkBox;
        public ImageView nextIcon;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
