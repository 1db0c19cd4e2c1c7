/*
 * Binds each MyFavoriteInfo to one script row, showing its name, release date, text, author and
 * round avatar, and a ScriptDownloadView that receives the item together with the adapter's type.
 * A row's child views are looked up once, when the row is inflated, and kept in a holder stored as
 * the view's tag, so recycled rows skip findViewById. The avatar is loaded with Picasso when a
 * path exists and hidden otherwise. The divider under a row is hidden only for the last row.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.view.ScriptDownloadView;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwScriptUseAdapter extends CYJHAdapter<MyFavoriteInfo> {

    /**
     * Passed unchanged to every row's ScriptDownloadView through setInfo; nothing else in the
     * adapter reads it.
     */
    private int type;

    public FwScriptUseAdapter(Context context, List<MyFavoriteInfo> datas, int type) {
        super(context, datas);
        this.type = type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        FwScriptUseHolder holder = null;

        // A null view means a fresh row: inflate it and cache its children in a new holder;
        // otherwise the tag already holds the holder made when that view was first inflated.
        if (view == null) {

            holder = new FwScriptUseHolder();

            view = LayoutInflater.from(mContext).inflate(R.layout.item_find_tool_box_script_info, parent, false);
            holder.mBtnGameDownload = (ScriptDownloadView) view.findViewById(R.id.iftbai_run_tv);
            holder.mScriptAuthor = (TextView) view.findViewById(R.id.iftbai_script_author);
            holder.mScriptDes = (TextView) view.findViewById(R.id.iftbai_script_desc);
            holder.mSciptReleaseTime = (TextView) view.findViewById(R.id.iftbai_release_time);
            holder.mScriptName = (TextView) view.findViewById(R.id.iftbai_script_name);
            holder.mRoundImg = (RoundImageView) view.findViewById(R.id.iftbai_img_url);
            holder.mSpace = view.findViewById(R.id.space_view);
            view.setTag(holder);
        } else {
            holder = (FwScriptUseHolder) view.getTag();
        }

        MyFavoriteInfo info = mData.get(position);
        holder.mScriptName.setText(info.ScriptName);
        holder.mSciptReleaseTime.setText(info.ReleaseDateStr);
        holder.mScriptDes.setText(info.TwitterContent);
        holder.mScriptAuthor.setText(info.NickName);
        // With a path, the avatar is made visible and Picasso shows the default game icon both
        // while loading and if the load fails.
        if (!TextUtils.isEmpty(info.HeadImgPath)) {
            holder.mRoundImg.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(info.HeadImgPath)
                    .error(R.drawable.icon_normal_game)
                    .placeholder(R.drawable.icon_normal_game).into(holder.mRoundImg);
        } else {
            holder.mRoundImg.setImageResource(R.drawable.icon_normal_game);
            // INVISIBLE rather than GONE keeps the avatar's space in the layout, so text stays
            // aligned with rows that do show an avatar.
            holder.mRoundImg.setVisibility(View.INVISIBLE);
        }

        holder.mBtnGameDownload.setInfo(info, type);

        //设置分割线不可见
        if (position != getCount() - 1) {
            // In a three-row list, rows 0 and 1 keep the divider; row 2 equals getCount() - 1, so
            // the else branch sets it GONE and no line trails the list.
            holder.mSpace.setVisibility(View.VISIBLE);
        } else {
            holder.mSpace.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so row ids do not tell rows apart.
        return 0;
    }

    /**
     * Caches the seven child views of one inflated row so that getView only rebinds data.
     */
    class FwScriptUseHolder {
        //图标
        public RoundImageView mRoundImg;
        //脚本名称
        public TextView mScriptName;
        //描述
        public TextView mScriptDes;
        //发布时间
        public TextView mSciptReleaseTime;
        //作者
        public TextView mScriptAuthor;
        //执行按钮
        public ScriptDownloadView mBtnGameDownload;
        //分割线;
        public View mSpace;
    }
}
