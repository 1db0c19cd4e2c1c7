/*
 * Feeds a grid of images picked for a post, followed by an add tile that shares the same list. The
 * tile is a PostedInfo wrapping the icon_add bitmap, and it is kept at the end of the list while
 * there are fewer than five real images. The constructor appends the tile, getCount adds or
 * removes it as the image count changes, and deleteAddImage removes it. Each cell shows its bitmap
 * and a delete button when isdelete is true, and tapping that button calls
 * PostedActivity.removeImage, so the context must be a PostedActivity.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.PostedInfo;

import java.util.ArrayList;

public class PostedGriviewAdapter extends BaseAdapter
{

	private Context mContext;
	private ArrayList<PostedInfo> bitmapList;
	private Bitmap mAddbmp;
	/**
	 * One shared instance; contains, remove and IsAddPostInfo all find the tile by comparing
	 * against this object.
	 */
	private PostedInfo addBitmap ;

	public PostedGriviewAdapter(Context context,ArrayList<PostedInfo> bitmapList) {
		this.mContext = context;
		this.bitmapList = bitmapList;
		this.mAddbmp = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon_add);
		this.addBitmap = new PostedInfo();
		addBitmap.setBitmap(mAddbmp);

		// The caller's list is changed in place: with 3 images it becomes 4 entries with the tile
		// last, while with 5 images no tile is added.
		if (bitmapList.size()>=0&&bitmapList.size()<=4)
		{
			bitmapList.add(addBitmap);
		}
	}

	public void deleteAddImage()
	{
		bitmapList.remove(addBitmap);
	}

	@Override public int getCount()
	{
		// getCount also edits the list: with five or more images the add tile is removed, otherwise it
		// is appended if absent.
		if (bitmapList.size()-(bitmapList.contains(addBitmap)?1:0)>=5)
		{
			// Five images plus the tile gives size 6, and 6 minus 1 is 5, so the tile is removed
			// and 5 is returned; four images without the tile gives size 4, so the tile is
			// appended and 5 is returned.
			bitmapList.remove(addBitmap);
		}else if (bitmapList.size()>=0&&bitmapList.size()<=5)
		{
			if(!bitmapList.contains(addBitmap)){
				bitmapList.add(bitmapList.size(), addBitmap);
			}
		}
		return bitmapList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return bitmapList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_posted_griview, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.topic);
			holder.imageBt = (ImageView) convertView
					.findViewById(R.id.topic_bt);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The add tile's entry holds the icon_add bitmap, so it is drawn like any other cell.
		holder.image.setImageBitmap(bitmapList.get(position).getBitmap());

		if (!bitmapList.get(position).isdelete())
		{
			holder.imageBt.setVisibility(View.GONE);
		}
		else
		{
			holder.imageBt.setVisibility(View.VISIBLE);
		}
		// The listener is set again on every bind so that the position it captures belongs to the
		// row now shown, not to the row the view first held.
		holder.imageBt.setOnClickListener(new View.OnClickListener()
		{

			@Override public void onClick(View v)
			{
				((PostedActivity)mContext).removeImage(bitmapList.get(position),position);
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		public ImageView image;
		public ImageView imageBt;
	}

	/**
	 * Returns the live list, which may still end with the add tile; callers can tell it apart with
	 * IsAddPostInfo.
	 */
	public ArrayList<PostedInfo> getBitmapList()
	{
		return bitmapList;
	}

	public void setBitmapList(ArrayList<PostedInfo> bitmapList)
	{
		// The new list gets no add tile here; the next getCount call appends it if there are four
		// or fewer images.
		this.bitmapList = bitmapList;
	}

	/**
	 * True only for the add tile; the position must be within the list's current size.
	 */
	public boolean IsAddPostInfo(int position){
		return this.bitmapList.get(position).equals(addBitmap);
	}
}
