/*
 * Binds MyAppScript records to rows of item_aj_script_run_record, showing each script's name and,
 * when it has one, its game name. The list and context come from the CYJHAdapter base as mData and
 * mContext. Tapping a row's run text passes that record, the context and 2 to
 * FwScriptInfoManager.startClickOrRecordHandler.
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
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import java.util.List;

/**
 * 按键，脚本
 */
public class AnJianScriptRunRecordAdapter extends CYJHAdapter<MyAppScript> {

    public AnJianScriptRunRecordAdapter(Context context, List<MyAppScript> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        // Views are inflated and looked up once per new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aj_script_run_record, parent, false);
            mHolder = new ViewHolder();
            mHolder.mTvRun = (TextView) convertView.findViewById(R.id.tv_run_btn_ajrun_record);
            mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name_aj_run_record);
            mHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_aj_run_record);
            mHolder.mTvGameName = (TextView) convertView.findViewById(R.id.tv_game_name_aj_run);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below captures the record for this position.
        final MyAppScript myAppScript = mData.get(position);

        mHolder.mTvName.setText(myAppScript.script.getName());

        // Visibility is set in both branches because a recycled row may still show an earlier
        // row's game name.
        if (!TextUtils.isEmpty(myAppScript.script.getGameName())) {
            mHolder.mTvGameName.setVisibility(View.VISIBLE);
            mHolder.mTvGameName.setText(myAppScript.script.getGameName());
        } else {
            mHolder.mTvGameName.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row runs the script now at its
        // position and not the earlier one.
        mHolder.mTvRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FwScriptInfoManager.getInstance().startClickOrRecordHandler(myAppScript, mContext, 2);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView mTvName;
        TextView mTvGameName;
        ImageView mImgIcon;
        TextView mTvRun;
    }
}
