/*
 * Fills list rows that show games from AbnormalGameBean items, using a holder cached in each row
 * view's tag so that recycled views skip repeated lookups. For each position, getView writes the
 * count, intro, name and icon. It splits the dash-joined label string into up to four label views
 * and hides the row container unless IsShow is "1". It then converts the bean into a Game through
 * getGameAfterData and hands that Game, together with the count view, to the row's download
 * button.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Relies on mContext and mData supplied by the CYJHAdapter base through the constructor.
 */
public class AbnormalGameAdapter extends CYJHAdapter<AbnormalGameBean> {

    public AbnormalGameAdapter(Context context, List<AbnormalGameBean> data) {
        super(context, data);
    }

    /**
     * Caches one row's views, so findViewById runs only when a row is first inflated.
     */
    class AbnormalGameHolder {
        ImageView mImgIcon;
        TextView mTvName, mTvDes, mTvDownCount;
        TextView mTvLabelOne, mTvLabelTwo, mTvLabelThree,mTvLabelFour;
        GameDownloadView mBtnGameDownload;
        RelativeLayout mRelativeContainer;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbnormalGameHolder holder;
        // A null convertView means no recycled row exists, so the row is inflated and wired once;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new AbnormalGameHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_abnormal_game, parent, false);
            holder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_item_abgame_icon);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_item_abgame_name);
            holder.mTvDes = (TextView) convertView.findViewById(R.id.tv_item_abgame_desc);
            holder.mTvLabelOne = (TextView) convertView.findViewById(R.id.tv_item_abgame_labelone);
            holder.mTvLabelTwo = (TextView) convertView.findViewById(R.id.tv_item_abgame_labeltwo);
            holder.mTvLabelThree = (TextView) convertView.findViewById(R.id.tv_item_abgame_labelthree);
            holder.mTvLabelFour= (TextView) convertView.findViewById(R.id.tv_item_abgame_labelfour);
            holder.mBtnGameDownload = (GameDownloadView) convertView.findViewById(R.id.btn_item_abgame_download);
            holder.mTvDownCount = (TextView) convertView.findViewById(R.id.tv_abgame_download_count);
            holder.mRelativeContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_abgame_container);
            // The click background is set only at inflation, because recycled rows already carry
            // it.
            holder.mRelativeContainer.setBackgroundResource(R.drawable.item_abgame_list_click);
            convertView.setTag(holder);
        } else {
            holder = (AbnormalGameHolder) convertView.getTag();
        }
        // Every field below is rewritten on each bind, so a recycled row shows nothing from the
        // item it showed before.
        AbnormalGameBean resultData = mData.get(position);
        //下载数量
        holder.mTvDownCount.setText(
                mContext.getString(R.string.abgame_down_count, resultData.DownLoadCount)
        );
        //描述
        holder.mTvDes.setText(resultData.Intro);
        //名称
        holder.mTvName.setText(resultData.Name);
        //图标
        ImageLoader.getInstance().displayImage(resultData.Icon, holder.mImgIcon,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_normal_game));
        //标签
        String[] labels=resultData.Label.split("-");
        // Label must be non-null. For example, "rpg-free" splits into ["rpg","free"], so labels
        // one and two are shown and three and four are hidden. An empty Label splits to [""],
        // which hides all four labels.
        isVisitibityLabel(holder,labels);
        // Any IsShow value other than exactly "1" removes the container from the layout with GONE.
        holder.mRelativeContainer.setVisibility(resultData.IsShow.equals("1")?View.VISIBLE:View.GONE);
        //下载
        Game game = getGameAfterData(resultData);
        // The count view is handed to the button along with the Game, so the button can reach the
        // row's count text.
        holder.mBtnGameDownload.setInfo(game);
        holder.mBtnGameDownload.setmTvDownloadCount(holder.mTvDownCount);
        return convertView;
    }

    @NonNull
    private Game getGameAfterData(AbnormalGameBean resultData) {
        Game game = new Game();
        game.setGameID(Long.parseLong(resultData.Id));
        game.setGamePackage(resultData.PackageName);
        game.setDownPath(resultData.DownLoadUrl);
        game.setDownCount(Integer.parseInt(resultData.DownLoadCount));
        game.setGameName(resultData.Name);
        // Each game built here is marked downloadable and tagged with source type 1, whatever the
        // bean contains.
        game.setCanDownload(1);
        game.setRelaseTime(resultData.CreateDate);
        game.setImgUrl(resultData.Icon);
        game.setIsShow(Long.parseLong(resultData.IsShow));
        game.setTypeFromData(1);
        return game;
    }

    /**
     * 是否显示标签
     */
    private void isVisitibityLabel(AbnormalGameHolder holder,String[] labels) {
        // Each slot checks the array length before indexing, so a label string with fewer parts
        // than four never reads past the end of the array.
        if(labels.length>0&&!TextUtils.isEmpty(labels[0])) {
            holder.mTvLabelOne.setText(labels[0]);
            holder.mTvLabelOne.setVisibility(View.VISIBLE);
        }else {
            // Empty slots one to three use INVISIBLE, which keeps their space in the layout so the
            // other labels do not shift.
            holder.mTvLabelOne.setVisibility(View.INVISIBLE);
        }
        if(labels.length>1&&!TextUtils.isEmpty(labels[1])) {
            holder.mTvLabelTwo.setText(labels[1]);
            holder.mTvLabelTwo.setVisibility(View.VISIBLE);
        }else {
            holder.mTvLabelTwo.setVisibility(View.INVISIBLE);
        }
        if(labels.length>2&&!TextUtils.isEmpty(labels[2])) {
            holder.mTvLabelThree.setText(labels[2]);
            holder.mTvLabelThree.setVisibility(View.VISIBLE);
        }else {
            holder.mTvLabelThree.setVisibility(View.INVISIBLE);
        }
        if(labels.length>3&&!TextUtils.isEmpty(labels[3])) {
            holder.mTvLabelFour.setText(labels[3]);
            holder.mTvLabelFour.setVisibility(View.VISIBLE);
        }else {
            // Only the fourth slot uses GONE, so its space collapses when it is empty.
            holder.mTvLabelFour.setVisibility(View.GONE);
        }
    }

}
