/*
 * Lists favorite scripts, each row showing a name, a release date, text, an author avatar, and a
 * ScriptDownloadView that receives the item together with the type given at construction. The data
 * list and context come from CYJHAdapter and are read here as mData and mContext. Views are
 * inflated once and reused through a holder stored in the tag. A spacer view separates rows,
 * except below the last one.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.view.ScriptDownloadView;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwScriptUseAdapter extends CYJHAdapter<MyFavoriteInfo>
{
	private int type;

	public FwScriptUseAdapter(Context context, List<MyFavoriteInfo> data, int type) {
		super(context, data);
		this.type = type;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id of 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FwScriptUseHolder mHolder;
		if (null == convertView)
		{
			mHolder = new FwScriptUseHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_tool_box_script_info, parent, false);
			mHolder.mBtnGameDownload = (ScriptDownloadView) convertView.findViewById(R.id.iftbai_run_tv);
			mHolder.mScriptAuthor = (TextView) convertView.findViewById(R.id.iftbai_script_author);
			mHolder.mScriptDes = (TextView) convertView.findViewById(R.id.iftbai_script_desc);
			mHolder.mSciptReleaseTime = (TextView) convertView.findViewById(R.id.iftbai_release_time);
			mHolder.mScriptName = (TextView) convertView.findViewById(R.id.iftbai_script_name);
			mHolder.mRoundImg = (RoundImageView) convertView.findViewById(R.id.iftbai_img_url);
			mHolder.mSpace = convertView.findViewById(R.id.space_view);
			convertView.setTag(mHolder);
		} else {
			mHolder = (FwScriptUseHolder) convertView.getTag();
		}

		MyFavoriteInfo fwScriptInfo = mData.get(position);
		mHolder.mScriptName.setText(fwScriptInfo.ScriptName);
		mHolder.mSciptReleaseTime.setText(fwScriptInfo.ReleaseDateStr);
		mHolder.mScriptDes.setText(fwScriptInfo.TwitterContent);
		mHolder.mScriptAuthor.setText(fwScriptInfo.NickName);

		if (!TextUtils.isEmpty(fwScriptInfo.HeadImgPath)) {
			mHolder.mRoundImg.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(fwScriptInfo.HeadImgPath).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mRoundImg);
		} else {
			mHolder.mRoundImg.setImageResource(R.drawable.icon_normal_game);
			mHolder.mRoundImg.setVisibility(View.INVISIBLE);
		}

		// The type is passed unchanged with every item; what it selects is decided inside
		// ScriptDownloadView.
		mHolder.mBtnGameDownload.setInfo(fwScriptInfo,type);
		// Hides the spacer only on the final row: with 5 items, rows 0 to 3 show it and row 4 does
		// not.
		if(position != getCount()-1){
			mHolder.mSpace.setVisibility(View.VISIBLE);
		} else {
			mHolder.mSpace.setVisibility(View.GONE);
		}

		return convertView;
	}

	class FwScriptUseHolder
	{
		public RoundImageView mRoundImg;
		public TextView mScriptDes,mScriptAuthor,mScriptName,mSciptReleaseTime;
		public ScriptDownloadView mBtnGameDownload;
		public View mSpace;
	}

}
