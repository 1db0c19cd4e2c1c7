/*
 * Binds each MyAppScript run record to a recycled list row: getView inflates
 * item_aj_script_run_record only when no row is handed in, caches its views in a ViewHolder kept
 * as the row tag, then fills in the script name and an optional game name. The run button passes
 * the entry and the inherited mContext to FwScriptInfoManager's singleton with mode 2. Item ids
 * are positions, so an entry's id changes if the list order changes.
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
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import java.util.List;

/**
 * description 按键精灵脚本运行记录列表Adapter
 */
public class AnJianScriptRunRecordAdapter extends CYJHAdapter<MyAppScript> {
    public AnJianScriptRunRecordAdapter(Context context, List<MyAppScript> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        // A null view means there is no row to recycle; a recycled row instead reuses the holder
        // stored in its tag, which skips the findViewById lookups.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_aj_script_run_record, viewGroup, false);
            mHolder = new ViewHolder();
            mHolder.mTvRun = view.findViewById(R.id.tv_run_btn_ajrun_record);
            mHolder.mTvName = view.findViewById(R.id.tv_name_aj_run_record);
            mHolder.mImgIcon = view.findViewById(R.id.iv_aj_run_record);
            mHolder.mTvGameName = view.findViewById(R.id.tv_game_name_aj_run);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        final MyAppScript myAppScript = mData.get(i);
        mHolder.mTvName.setText(myAppScript.script.getName());
        // Both branches are needed because a recycled row may still show the previous entry's game
        // name; GONE also removes the view's space from the layout.
        if (!TextUtils.isEmpty(myAppScript.script.getGameName())) {
            mHolder.mTvGameName.setVisibility(View.VISIBLE);
            mHolder.mTvGameName.setText(myAppScript.script.getGameName());
        } else {
            mHolder.mTvGameName.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row's button acts on the entry it
        // now shows, which the final local captures.
        mHolder.mTvRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FwScriptInfoManager.getInstance().startClickOrRecordHandler(myAppScript, mContext, 2);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView mTvRun;
        TextView mTvName;
        TextView mTvGameName;
        ImageView mImgIcon;
    }

}
