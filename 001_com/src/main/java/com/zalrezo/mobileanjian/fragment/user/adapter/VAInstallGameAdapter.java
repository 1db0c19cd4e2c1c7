/*
 * Adapter over the InstallAppInfo list shared with VAInstallGameFragment. Each row shows the app's
 * icon, name and size, plus an update button styled and enabled from isEnableBtn. A tap on the
 * button runs an InstallAppToVATask for the row's package. When that task reports success, the
 * adapter marks the row as current and redraws, which turns the button off and makes the
 * fragment's item click open the app.
 */
package com.zalrezo.mobileanjian.fragment.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.util.ToastUtil;

import java.util.List;

public class VAInstallGameAdapter extends BaseAdapter {
    /**
     * The same list object the fragment owns and removes from, so the fragment's deletes are seen
     * here after notifyDataSetChanged.
     */
    private List<InstallAppInfo> data;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Public so the fragment's onDestroy can cancel it. Only the most recently started task is
     * held.
     */
    public InstallAppToVATask mMTask;


    public VAInstallGameAdapter(List<InstallAppInfo> data, Context context) {
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstallGameViewHolder mHolder;

        if (convertView == null) {
            mHolder = new InstallGameViewHolder();

            convertView = mInflater.inflate(R.layout.item_user_va_install_game, parent, false);
            mHolder.mImgGameIcon = (ImageView) convertView.findViewById(R.id.iv_item_user_va_game_icon);
            mHolder.mTvGameName = (TextView) convertView.findViewById(R.id.tv_item_user_va_game_name);
            mHolder.mTvGameSize = (TextView) convertView.findViewById(R.id.tv_item_user_va_game_size);
            mHolder.mTvGameUpdate = (TextView) convertView.findViewById(R.id.tv_item_user_va_game_update);

            convertView.setTag(mHolder);
        } else {
            mHolder = (InstallGameViewHolder) convertView.getTag();
        }

        final InstallAppInfo appInfo = data.get(position);
        mHolder.mTvGameName.setText(appInfo.getAppName());
        mHolder.mImgGameIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHolder.mImgGameIcon.setImageDrawable(appInfo.icon);

        mHolder.mTvGameSize.setText(appInfo.appSize);
        // Both branches set enabled state, text colour and background, because a recycled row
        // would otherwise keep the previous row's look.
        if (!appInfo.isEnableBtn) {
            mHolder.mTvGameUpdate.setEnabled(false);
            mHolder.mTvGameUpdate.setTextColor(Color.parseColor("#d1d1d1"));
            mHolder.mTvGameUpdate.setBackgroundResource(R.drawable.bg_gray_solid);
        } else {
            mHolder.mTvGameUpdate.setEnabled(true);
            mHolder.mTvGameUpdate.setTextColor(Color.parseColor("#4aa550"));
            mHolder.mTvGameUpdate.setBackgroundResource(R.drawable.bt_green_solid);
        }
        // The listener is attached on every bind even when the button is disabled. A disabled view
        // does not deliver clicks, so it fires only for updatable rows.
        mHolder.mTvGameUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click replaces mMTask, so an earlier task still running is no longer
                // reachable for cancellation.
                mMTask = new InstallAppToVATask(mContext, appInfo.packageName, 3,0);
                mMTask.setUpdateListener(new InstallAppToVATask.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        // 显示提示，并改变状态
                        ToastUtil.showToast(mContext, mContext.getString(R.string.install_app_update_success));
                        // Clearing the flag and redrawing disables this row's button and lets the
                        // fragment's item click open the app.
                        appInfo.isEnableBtn = false;
                        notifyDataSetChanged();
                    }
                });
                mMTask.execute();

            }
        });

        return convertView;
    }

    class InstallGameViewHolder {
        ImageView mImgGameIcon;     //游戏图标
        TextView mTvGameName;       //名字
        TextView mTvGameSize;       //大小

        TextView mTvGameUpdate;     //更新按钮
    }
}
