/*
 * Shows recommended tools as rows of icon and title, read from each entry's public Title and Icon
 * fields. Rows are recycled through a RecommendHolder, and every bind resets both views so none
 * keeps an earlier tool's data.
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
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendToolsAdapter extends BaseAdapter {

	public List<FwRecommendToolsInfo> tools;
	public Context context;

	public RecommendToolsAdapter(List<FwRecommendToolsInfo> data, Context context) {
		this.tools = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return tools.size();
	}

	@Override
	public Object getItem(int position) {

		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_tool_view, parent, false);
			holder = new RecommendHolder();
			holder.iconView = convertView.findViewById(R.id.image_view);
			holder.nameView = convertView.findViewById(R.id.tv_game_name);
			convertView.setTag(holder);
		} else {
			holder = (RecommendHolder) convertView.getTag();
		}
		FwRecommendToolsInfo tool = tools.get(position);
		holder.nameView.setText(tool.Title);
		// A non-empty Icon URL loads through Picasso, with the default game icon as placeholder
		// and on error. Without a URL, any pending load for this view is cancelled first so it
		// cannot replace the default icon later.
		if (!TextUtils.isEmpty(tool.Icon)) {
			Picasso
					.with(context)
					.load(tool.Icon)
					.error(R.drawable.icon_normal_game)
					.placeholder(R.drawable.icon_normal_game)
					.into(holder.iconView);
		} else {
			Picasso.with(context).cancelRequest(holder.iconView);
			holder.iconView.setImageResource(R.drawable.icon_normal_game);
		}

		return convertView;
	}

	public class RecommendHolder {

		public ImageView iconView;
		public TextView nameView;
	}
}
