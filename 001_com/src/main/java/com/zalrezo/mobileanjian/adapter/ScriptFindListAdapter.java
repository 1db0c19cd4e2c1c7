/*
 * Binds Rdata entries to discovery rows, showing title, game name and remark as text and loading a
 * small icon and a large image through Picasso. The run button is registered as a child click
 * target, so the base adapter's item child click listener receives its taps.
 */
package com.zalrezo.mobileanjian.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Rdata;
import com.squareup.picasso.Picasso;

/**
 * 脚本发现列表项适配器
 */
public class ScriptFindListAdapter extends BGARecyclerViewAdapter<Rdata> {

    public ScriptFindListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {
        super.setItemChildListener(viewHolderHelper, viewType);
        viewHolderHelper.setItemChildClickListener(R.id.button_script_find_run);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, Rdata rdata) {
        ImageView imageViewIco = bgaViewHolderHelper.getView(R.id.imageview_script_find_ico);
        ImageView imageViewBig = bgaViewHolderHelper.getView(R.id.imageview_script_find_big);
        bgaViewHolderHelper.setText(R.id.textView_script_find_name, rdata.getTitle());
        bgaViewHolderHelper.setText(R.id.textView_script_find_game_name, rdata.getGameName());
        bgaViewHolderHelper.setText(R.id.textview_script_find_remark, rdata.getRemark());

        // Recycled rows keep their old image view, so an empty icon URL cancels any pending load
        // and clears the drawable; otherwise a stale or late icon from another row could appear.
        if (!TextUtils.isEmpty(rdata.getICO())) {
            // 50dp converted to pixels for the current screen, e.g. 100 px at density 2, is used
            // as both sides of the center-cropped icon.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources()
                    .getDisplayMetrics());
            Picasso.with(mContext).load(rdata.getICO()).resize(size, size).centerCrop().into(imageViewIco);
        } else {
            Picasso.with(mContext).cancelRequest(imageViewIco);
            imageViewIco.setImageDrawable(null);
        }
        // The large image uses URL first, then URL2, and falls back to the bundled logo when both
        // are empty; the logo is also the placeholder while a remote image loads.
        if (TextUtils.isEmpty(rdata.getURL()) && TextUtils.isEmpty(rdata.getURL2())) {
            Picasso.with(mContext).load(R.mipmap.setting_logo).placeholder(R.mipmap.setting_logo).into(imageViewBig);
        } else if (TextUtils.isEmpty(rdata.getURL())) {
            Picasso.with(mContext).load(rdata.getURL2()).fit().placeholder(R.mipmap.setting_logo).into(imageViewBig);
        } else {
            Picasso.with(mContext).load(rdata.getURL()).fit().placeholder(R.mipmap.setting_logo).into(imageViewBig);
        }

    }

}
