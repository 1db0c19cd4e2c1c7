/*
 * Binds MyFavoriteInfo records to rows of item_fw_script_run_record, showing the script name, an
 * icon loaded with Picasso and the game name when present. The list and context come from the
 * CYJHAdapter base as mData and mContext. Each row's ScriptDownloadView is switched to show its
 * run button and then handed the record with 2, and it handles that row's actions itself.
 */
package com.zalrezo.mobileanjian.fragment.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.view.ScriptDownloadView;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Fw,脚本
 */
public class FwScriptRunRecordAdapter extends CYJHAdapter<MyFavoriteInfo> {

    public FwScriptRunRecordAdapter(Context context, List<MyFavoriteInfo> datas) {
        super(context, datas);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        // New rows are inflated and their views looked up once. Recycled rows take the holder from
        // their tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fw_script_run_record, parent, false);
            mHolder = new ViewHolder();
            mHolder.scriptDownloadView = (ScriptDownloadView) convertView.findViewById(R.id.iftbai_run_tv);
            mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name_fw_run_record);
            mHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_icon_fw_run_record);
            mHolder.mTvGameName = (TextView) convertView.findViewById(R.id.tv_game_name_fw_run_record);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        MyFavoriteInfo myFavoriteInfo = mData.get(position);

        mHolder.mTvName.setText(myFavoriteInfo.ScriptName);

        // The icon source is chosen in order: HeadImgPath when non-empty, otherwise ScriptIco,
        // otherwise a local drawable. Both remote loads show the same drawable while loading and
        // on error.
        if (!TextUtils.isEmpty(myFavoriteInfo.HeadImgPath)) {
            Picasso.with(mContext).load(myFavoriteInfo.HeadImgPath).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgIcon);

        } else if (!TextUtils.isEmpty(myFavoriteInfo.ScriptIco)) {
            Picasso.with(mContext).load(myFavoriteInfo.ScriptIco).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgIcon);
        } else {
            // Any pending Picasso load into this recycled ImageView is cancelled first, so an
            // earlier row's image cannot arrive later and overwrite the fallback.
            Picasso.with(mContext).cancelRequest(mHolder.mImgIcon);
            mHolder.mImgIcon.setImageResource(R.drawable.img_mygame);
        }

        // Visibility is set in both branches so a recycled row never keeps a stale game name.
        if (!TextUtils.isEmpty(myFavoriteInfo.GameName)) {
            mHolder.mTvGameName.setText(myFavoriteInfo.GameName);
            mHolder.mTvGameName.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvGameName.setVisibility(View.GONE);
        }

        // The run button is enabled before setInfo gets the record, on every bind, because rows
        // are recycled.
        mHolder.scriptDownloadView.setDisplayRunBtn(true);
        mHolder.scriptDownloadView.setInfo(myFavoriteInfo, 2);

        return convertView;
    }

    class ViewHolder {
        TextView mTvName;
        TextView mTvGameName;
        ImageView mImgIcon;
        ScriptDownloadView scriptDownloadView;
    }
}
