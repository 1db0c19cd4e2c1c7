/*
 * Shows installed apps as rows of icon, name and index letter, reusing one AppHolder for each
 * recycled row. Index letters come from each app's pinyin and appear only where the first letter
 * differs from the previous row, so the list must be ordered by pinyin for the groups to read
 * correctly.
 */
package app.find.toolbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;

import java.util.ArrayList;

public class InstalledAppAdapter extends BaseAdapter {

	public ArrayList<InstallAppInfo> apps;
	public LayoutInflater inflater;
	public Context context;

	public InstalledAppAdapter(ArrayList<InstallAppInfo> apps, Context context) {
		this.apps = apps;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_app_adapter, parent, false);
			holder = new AppHolder();
			holder.iconView = convertView.findViewById(R.id.iv_game_icon);
			holder.nameView = convertView.findViewById(R.id.tv_game_name);
			holder.indexView = convertView.findViewById(R.id.tv_item_index);
			convertView.setTag(holder);
		} else {
			holder = (AppHolder) convertView.getTag();
		}
		InstallAppInfo appInfo = apps.get(position);
		// An empty pinyin makes charAt(0) throw, so each entry needs at least one character.
		String alphabet = appInfo.getPinyin().charAt(0) + "";
		// 与上一项首字母相同时不显示索引
		String shownAlphabet = alphabet;
		// For example, "weixin" after "wangzhe" hides the label because both begin with "w".
		// Position 0 is never compared, so it always shows its letter.
		if (position != 0) {
			String lastAlphabet = apps.get(position - 1).getPinyin().charAt(0) + "";
			if (TextUtils.equals(alphabet, lastAlphabet)) {
				shownAlphabet = null;
			}
		}
		holder.indexView.setVisibility(shownAlphabet == null ? View.GONE : View.VISIBLE);
		holder.indexView.setText(alphabet);
		if (!TextUtils.isEmpty(appInfo.getAppName())) {
			holder.nameView.setText(appInfo.getAppName());
		} else {
			// Setting "" clears a name that an earlier app left in a recycled row.
			holder.nameView.setText("");
		}
		Drawable appIcon = appInfo.icon;
		if (appIcon != null) {
			holder.iconView.setImageDrawable(appIcon);
		} else {
			// A missing icon falls back to the default, so a recycled row does not keep another
			// app's icon.
			holder.iconView.setImageResource(R.drawable.icon_normal_game);
		}
		return convertView;
	}

	public class AppHolder {

		public ImageView iconView;
		public TextView nameView;
		public TextView indexView;
	}
}
