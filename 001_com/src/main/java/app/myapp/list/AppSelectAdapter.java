/*
 * Shows apps as rows with a label, an icon and a check box, and tapping a row toggles its check
 * box. Each toggle updates a running selected count in the adapter and posts that count on the
 * default EventBus. It also copies the new state into the item, so recycled rows redraw correctly.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;

import app.adapter.BaseListAdapter;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AppSelectAdapter extends BaseListAdapter<AppInfo> {

	/**
	 * Starts at 0 and changes only through row taps, by one per toggle; for example, checking two
	 * rows and then unchecking one leaves 1.
	 */
	public int selectedCount = 0;

	public AppSelectAdapter(Context context, List<AppInfo> objects) {
		super(context, objects);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AppSelectViewHolder holder;
		if (convertView == null) {
			holder = new AppSelectViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_add_app, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.iaa_content);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iaa_icon);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.iaa_cb);
			convertView.setTag(holder);
		} else {
			holder = (AppSelectViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).appLabel);
		holder.iconView.setImageDrawable(items.get(position).appIcon);
		final CheckBox checkBox = holder.checkBox;
		// The listener is set again on each call, so a recycled row acts on its current position
		// rather than the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles first and then reads the new state, so the count moves in the same
				// direction as the box.
				checkBox.setChecked(!checkBox.isChecked());
				if (checkBox.isChecked()) {
					selectedCount++;
				} else {
					selectedCount--;
				}
				EventBus.getDefault().post(new ActionEvents.OffsetEvent(selectedCount));
				items.get(position).isChecked = checkBox.isChecked();
			}
		});
		// Restores the box from the item, because a recycled view still shows the previous row's
		// state; setChecked does not fire the row's click listener.
		holder.checkBox.setChecked(items.get(position).isChecked);
		return convertView;
	}

	public class AppSelectViewHolder {
		public TextView nameView;

		public ImageView iconView;

		public CheckBox checkBox;

	}

}
