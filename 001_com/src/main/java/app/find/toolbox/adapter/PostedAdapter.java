/*
 * Feeds the picture grid of a post: the picked photos plus one add tile, which is appended at the
 * end while there are fewer than five photos. The constructor, getCount and removeAddIcon each
 * adjust the tile. Each cell's delete button calls back into the hosting activity with that item
 * and its position. isAddItem lets callers tell the tile apart from a photo.
 */
package app.find.toolbox.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.PostedInfo;

import java.util.ArrayList;

/**
 * 发帖选择图片程序
 */
public class PostedAdapter extends BaseAdapter {
	// 展示图片
	public ArrayList<PostedInfo> items;
	public Context context;
	/**
	 * This is the one shared tile instance, and contains, remove and isAddItem all locate it by
	 * comparing with this object.
	 */
	public PostedInfo addItem;
	public Bitmap addIcon;

	public PostedAdapter(Context context, ArrayList<PostedInfo> postedInfos) {

		this.items = postedInfos;
		this.context = context;
		addIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add);
		addItem = new PostedInfo();
		addItem.setBitmap(addIcon);
		// Only lists of at most four photos get the tile, so four photos become five cells.
		if (postedInfos.size() >= 0 && postedInfos.size() <= 4) {
			postedInfos.add(addItem);
		}


	}

	@Override
	public int getCount() {
		// Reading the count also edits the list. With five or more photos the add tile is removed;
		// otherwise it is appended at the end if absent. E.g. five photos plus the tile make
		// six, so the tile is dropped.
		if (items.size() - (items.contains(addItem) ? 1 : 0) >= 5) {
			items.remove(addItem);
		} else if (items.size() >= 0 && items.size() <= 5) {
			if (!items.contains(addItem))
				items.add(items.size(), addItem);

		}


		return items.size();

	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		PostedHolder holder;
		if (convertView == null) {
			// The cell is inflated without a parent, so the layout attributes on the XML root are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_posted_griview, null);
			holder = new PostedHolder();
			holder.imageView = convertView.findViewById(R.id.topic);
			holder.deleteButton = convertView.findViewById(R.id.topic_bt);


			convertView.setTag(holder);
		} else {
			holder = (PostedHolder) convertView.getTag();

		}
		holder.imageView.setImageBitmap(items.get(position).getBitmap());
		if (items.get(position).isdelete()) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}


		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The context must be the posting activity, or this cast throws. The listener is
				// rebuilt on every bind so it captures the current position.
				PostedActivity.class.cast(context).removeImage(items.get(position), position);
			}
		});

		return convertView;
	}

	/**
	 * 删除图片，去掉加号
	 */
	public void removeAddIcon() {
		items.remove(addItem);

	}

	public class PostedHolder {
		//展示图片
		public ImageView imageView;
		//删除按钮
		public ImageView deleteButton;

	}

	public ArrayList<PostedInfo> getItems() {
		return items;
	}

	/**
	 * Replaces the list without adding the tile. The next getCount call appends it if there are
	 * fewer than five photos.
	 */
	public void setItems(ArrayList<PostedInfo> items) {

		this.items = items;

	}

	/**
	 * 判断是加号
	 *
	 * @param position
	 * @return
	 */
	public boolean isAddItem(int position) {
		return items.get(position).equals(addItem);
	}


}
