/*
 * Renders game entries as rows of logo, name and formatted script count, with no index letters. A
 * PairsHolder caches the three views for each recycled row, and every getView call rebinds all of
 * them. The logo loads through Picasso when an icon URL exists; otherwise the row shows the
 * default game icon.
 */
package app.find.toolbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PairsAdapter extends BaseAdapter {

	public List<FwGameListInfo> games;
	public Context context;

	public PairsAdapter(List<FwGameListInfo> data, Context context) {
		this.games = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PairsHolder holder;
		if (convertView == null) {
			// The inflater comes from the context each time a new row is built, because this
			// adapter stores none.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fwvip_pairs_adapter, parent, false);
			holder = new PairsHolder();
			holder.logoView =convertView. findViewById(R.id.iv_img_logo);
			holder.countView =convertView. findViewById(R.id.tv_script_auxiliary_count);
			holder.nameView =convertView. findViewById(R.id.tv_script_name);
			convertView .setTag(holder);
		} else {
			holder = (PairsHolder) convertView.getTag();
		}

		FwGameListInfo script = games.get(position);
		holder.nameView.setText(script.getTopicName());
		// The count becomes a string before formatting, so 3 fills the placeholder as "3".
		holder.countView.setText(String.format(context.getString(R.string.exclusive_assistance_count), String.valueOf(script.getScriptCount())));
		if (!TextUtils.isEmpty(script.getIconUrl())) {
			Picasso
					.with(context)
					.load(script.getIconUrl())
					.error(R.drawable.icon_normal_game)
					.placeholder(R.drawable.icon_normal_game)
					.into(holder.logoView);
		} else {
			// Cancel any pending load for this reused view so it cannot overwrite the default icon
			// afterwards.
			Picasso.with(context).cancelRequest(holder.logoView);
			holder.logoView.setImageResource(R.drawable.icon_normal_game);
		}
		return convertView;
	}

	public class PairsHolder {

		public ImageView logoView;
		public TextView nameView;
		public TextView countView;
	}
}
