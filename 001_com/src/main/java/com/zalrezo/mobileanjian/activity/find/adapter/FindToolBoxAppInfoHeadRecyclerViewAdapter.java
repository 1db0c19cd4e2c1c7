/*
 * Shows a list of images given as URL strings, each drawn at a fixed height of one third of the
 * screen height with its width scaled to keep the picture's proportions. Callers supply the URLs
 * through setData, which replaces the list and redraws every row. The view holder fixes each
 * image's height when a row is created. Binding then loads the URL through Universal Image Loader,
 * shows a progress bar while loading, and sets the width once the bitmap arrives. Tapping a row
 * reports its position to the registered listener, while tapping the image passes the whole list
 * and position to IntentUtil.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindToolBoxAppInfoHeadImageView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class FindToolBoxAppInfoHeadRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<String> regionList;
	private int selectPosition = 0;
	private Context mContext;
	/**
	 * Target height of every image in pixels, one third of the screen height, computed once in the
	 * constructor.
	 */
	private int imageHei;

	public FindToolBoxAppInfoHeadRecyclerViewAdapter(Context context) {
		this.mContext = context;
		imageHei = (int) (ScreenUtil.getCurrentScreenHeight(mContext) / 3.0F);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_toolbox_appinfo_recyclerview, viewGroup, false);
		FindToolBoxAppInfoHeadRecyclerViewAdapter.TopViewHolder topViewHolder = new FindToolBoxAppInfoHeadRecyclerViewAdapter.TopViewHolder(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position comes from the tag set in onBindViewHolder, so the cast relies on
				// the row having been bound; clicks do nothing when no listener is registered.
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
				}
			}
		});
		return topViewHolder;
	}

	private int getUrlWdith4Image(String str) {

		int w = 0;
		try {
			Bitmap bitmap = Util.getImage(str);
			final float scale = ScreenUtil.getCurrentScreenHeight(mContext);
			int h1 = bitmap.getHeight();
			int w1 = bitmap.getWidth();
			float s = (scale / 3);
			float h = h1 / s;
			w = (int) (w1 / h);
		}catch (Exception e){

		}
		return w;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		((FindToolBoxAppInfoHeadRecyclerViewAdapter.TopViewHolder) viewHolder).itemView.setTag(position);
		final FindToolBoxAppInfoHeadImageView imageView = ((TopViewHolder) viewHolder).image;
		final ProgressBar loading = ((TopViewHolder) viewHolder).loading;

		ImageLoader.getInstance().displayImage(regionList.get(position), imageView, ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_normal_pic), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				switch (failReason.getType()) {
					default:
						// Every failure type takes this branch: it hides the progress bar and puts
						// the default picture behind the image.
						loading.setVisibility(View.GONE);
						imageView.setBackgroundResource(R.drawable.bg_normal_pic);
						return;
				}

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Resizes only if the list still holds this URL at the bound position, so a load
				// that finishes after setData swapped the list leaves the view alone.
				if (regionList != null && position < regionList.size() && regionList.get(position).equals(imageUri)) {
					final float scale = ScreenUtil.getCurrentScreenHeight(mContext);
					int h1 = loadedImage.getHeight();
					int w1 = loadedImage.getWidth();
					// Scales the width so the height becomes a third of the screen: a screen
					// height of 1920 gives s = 640, and an 800x400 bitmap then gives h = 0.625 and
					// w = 1280, shown at 1280x640.
					float s = (scale / 3);
					float h = h1 / s;
					int w = (int) (w1 / h);
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.width = w;
					layoutParams.height = imageHei;
					imageView.setLayoutParams(layoutParams);
					loading.setVisibility(View.GONE);
				}
			}
		});

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.toFindLookImageViewActivity(mContext, regionList, position);
			}
		});

	}

	@Override
	public int getItemCount() {
		// Before setData is called, or after it is given null, the count is 0, so no row is bound.
		return regionList == null ? 0 : regionList.size();
	}

	public void setData(List<String> regionLists) {
		regionList = regionLists;
		notifyDataSetChanged();
	}

	public void setSelectPostion(int position) {
		this.selectPosition = position;
	}

	public class TopViewHolder extends RecyclerView.ViewHolder {

		FindToolBoxAppInfoHeadImageView image;
		ProgressBar loading;

		public TopViewHolder(View view) {
			super(view);
			image = (FindToolBoxAppInfoHeadImageView) view.findViewById(R.id.image);
			ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
			// Edits the view's own params object before the first layout, so the image takes its
			// final height while loading; the width is set later in onLoadingComplete.
			layoutParams.height = imageHei;
			loading = (ProgressBar) view.findViewById(R.id.loading);

		}
	}

	public interface OnRecyclerViewItemClickListener {
		public void onItemClick(View view, int position);
	}

	private OnRecyclerViewItemClickListener mOnItemClickListener = null;

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
}
