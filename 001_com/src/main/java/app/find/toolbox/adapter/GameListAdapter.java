/*
 * Binds game entries into rows that show a logo, a name, a formatted script count and an index
 * letter. getView builds and caches a GameHolder once for each recycled row, then rebinds every
 * field on each call, so a reused row never keeps an earlier game's data. The index letter is the
 * first character of the pinyin and shows only on the first row of each run of equal letters, so
 * the grouping reads correctly only when the list is ordered by pinyin.
 */
package app.find.toolbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

	/**
	 * The list is held by reference and read on every call, so changes appear once the owner
	 * notifies the adapter.
	 */
	public List<FwGameListInfo> games;
	public LayoutInflater inflater;
	public Context context;

	public GameListAdapter(List<FwGameListInfo> data, Context context) {
		this.games = data;
		this.inflater = LayoutInflater.from(context);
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
		GameHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fw_boutique, parent, false);
			holder = new GameHolder();
			holder.logo = convertView.findViewById(R.id.iv_game_logo);
			holder.name = convertView.findViewById(R.id.tv_game_name);
			holder.auxiliaryCount = convertView.findViewById(R.id.tv_auxiliary_count);
			holder.indexLabel = convertView.findViewById(R.id.tv_item_index);
			holder.auxiliaryContainer = convertView.findViewById(R.id.rl_auxiliary_container);
			convertView.setTag(holder);
		} else {
			holder = (GameHolder) convertView.getTag();
		}
		FwGameListInfo gameInfo = games.get(position);
		// Each entry's pinyin must be non-empty, because charAt(0) throws on an empty string.
		String alphabet = gameInfo.getPinyin().charAt(0) + "";
		// 与上一项首字母相同时不显示索引
		String shownAlphabet = alphabet;
		// Row 0 always shows its letter. Later rows compare with the previous entry, so "anqi"
		// after "apple" hides the label because both start with "a".
		if (position != 0) {
			String lastAlphabet = games.get(position - 1).getPinyin().charAt(0) + "";
			if (TextUtils.equals(alphabet, lastAlphabet)) {
				shownAlphabet = null;
			}
		}
		holder.indexLabel.setVisibility(shownAlphabet == null ? View.GONE : View.VISIBLE);
		holder.indexLabel.setText(alphabet);
		String name = gameInfo.getTopicName();
		holder.name.setText(name);
		// The count is turned into text before formatting, so a count of 12 fills the placeholder
		// as "12".
		holder.auxiliaryCount.setText(String.format(context.getString(R.string.exclusive_assistance_count), String.valueOf(gameInfo.getScriptCount())));
		if (!TextUtils.isEmpty(gameInfo.getIconUrl())) {
			Picasso
					.with(context)
					.load(gameInfo.getIconUrl())
					.error(R.drawable.icon_normal_game)
					.placeholder(R.drawable.icon_normal_game)
					.into(holder.logo);
		} else {
			// Cancelling stops a pending load for this recycled ImageView from later replacing the
			// default icon.
			Picasso.with(context).cancelRequest(holder.logo);
			holder.logo.setImageResource(R.drawable.icon_normal_game);
		}
		return convertView;
	}


	public class GameHolder {

		public ImageView logo;
		public RelativeLayout auxiliaryContainer;
		public TextView name;
		public TextView auxiliaryCount;
		public TextView indexLabel;
	}
}
