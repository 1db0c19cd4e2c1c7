/*
 * Fills recycled rows of a Fw script run history list from MyFavoriteInfo entries, using the same
 * inflate-once, tag-cached ViewHolder pattern. Each bind sets the script name, chooses an icon by
 * fallback order, shows or hides the game name, and gives the row's ScriptDownloadView a new
 * ScriptList that holds the entry's ScriptPath, with its run button shown. Because every field is
 * set again on each bind, a recycled row keeps nothing from the entry it showed before.
 */
package com.zalrezo.mobileanjian.vip.fragment.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.ScriptDownloadView;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * description Fw脚本运行历史列表
 */
public class FwScriptRunRecordAdapter extends CYJHAdapter<MyFavoriteInfo> {
    public FwScriptRunRecordAdapter(Context context, List<MyFavoriteInfo> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fw_script_run_record, viewGroup, false);
            mHolder = new ViewHolder();
            mHolder.scriptDownloadView = view.findViewById(R.id.iftbai_run_tv);
            mHolder.mTvName = view.findViewById(R.id.tv_name_fw_run_record);
            mHolder.mImgIcon = view.findViewById(R.id.iv_icon_fw_run_record);
            mHolder.mTvGameName = view.findViewById(R.id.tv_game_name_fw_run_record);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        MyFavoriteInfo item = mData.get(i);
        mHolder.mTvName.setText(item.ScriptName);
        // Icon fallback order is HeadImgPath, then ScriptIco, and Picasso loads either one with
        // icon_normal_game as placeholder and error image; for example, an empty HeadImgPath with
        // a set ScriptIco loads ScriptIco.
        if (!TextUtils.isEmpty(item.HeadImgPath)) {
            Picasso.with(mContext).load(item.HeadImgPath).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgIcon);
        } else {
            if (!TextUtils.isEmpty(item.ScriptIco)) {
                Picasso.with(mContext).load(item.ScriptIco).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgIcon);
            } else {
                // With no URL, any Picasso load still pending on this recycled ImageView is
                // cancelled first, so a load started for an earlier entry cannot finish later and
                // replace img_mygame.
                Picasso.with(mContext).cancelRequest(mHolder.mImgIcon);
                mHolder.mImgIcon.setImageResource(R.drawable.img_mygame);
            }
        }
        // The else branch hides a game name a recycled row may still show.
        if (!TextUtils.isEmpty(item.GameName)) {
            mHolder.mTvGameName.setText(item.GameName);
            mHolder.mTvGameName.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvGameName.setVisibility(View.GONE);
        }
        // Set on every bind, because rows are reused across entries.
        mHolder.scriptDownloadView.setDisplayRunBtn(true);
        // The view keys its download by the script path (type 2 saves it as a zip).
        ScriptList scriptList = new ScriptList();
        // Only the download path is set on this ScriptList.
        scriptList.setDownPath(item.ScriptPath);
        mHolder.scriptDownloadView.setScriptInfo(scriptList, 2);
        return view;
    }

    class ViewHolder {
        ScriptDownloadView scriptDownloadView;
        TextView mTvName;
        TextView mTvGameName;
        ImageView mImgIcon;
    }
}
