/*
 * Shows a horizontal list of recommended tools under a fixed title with a "more" button, reusing
 * one adapter across updates. A tap reports statistics, requires the overlay permission, and sets
 * ScriptRunManager's hasGame flag before routing by the item's link. If the item's package is
 * installed, the tap stores game info and may open the download dialog. Otherwise, and in the
 * installed case's fallback, type 1 links go through MillionAnswerPresenter and other types go
 * through PageJumper. The constructor casts its context to MainActivity, so the view can only be
 * built with that activity.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindFwRecommendToolsListAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.LayoutViewManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;

import app.cache.state.ScriptRunManager;
import app.find.presenter.MillionAnswerPresenter;
import app.find.request.PageJumper;
import app.floatview.dialog.AppOpsDialog;
import app.ui.dialog4.DownloadDialog;
import app.util2.AlertWindowUtil;
import app.util2.FeatureGate;
import app.util2.AppUtils;

import java.util.List;

public class RecommendFwToolView extends FrameLayout {

    /**
     * The constructor's context after its cast; it is used for PageJumpBean and saveNoRootFlag.
     */
    private MainActivity                          activity;
    private RecyclerView                          recyclerView;
    private View                                  containerView;
    private FindFwRecommendToolsListAdapter       adapter;
    private List<FwRecommendToolsInfo>            toolList;
    private OnClickMoreListener                   moreListener;
    private RecommendFwToolView.ItemClickStatistics itemClickStatistics;

    public RecommendFwToolView(@NonNull Context context) {
        // Passes a null list, so no tools show until updateTools is called.
        this(context, null);
    }

    public void setItemClickStatistics(RecommendFwToolView.ItemClickStatistics itemClickStatistics) {
        this.itemClickStatistics = itemClickStatistics;
    }

    public RecommendFwToolView(@NonNull Context context, List<FwRecommendToolsInfo> toolList) {
        super(context);
        this.toolList = toolList;
        // Throws ClassCastException unless the context is a MainActivity.
        activity = (MainActivity) context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_find_fw_list_games, this);
        containerView = findViewById(R.id.rl_item_fw_container);
        TextView title = findViewById(R.id.tv_item_header_title);
        title.setText(R.string.hot_game_of_week);
        LinearLayout moreView = findViewById(R.id.ll_more_game);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on "more" are ignored until setOnClickMoreListener supplies a listener.
                if (moreListener != null) {
                    moreListener.onClick();
                }
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        LayoutViewManager manager = new LayoutViewManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        // A null or empty list skips creating the adapter here.
        if (toolList != null && toolList.size() > 0) {
            updateTools(toolList);
        }
    }

    public void updateTools(List<FwRecommendToolsInfo> toolList) {
        this.toolList = toolList;
        recyclerView.removeAllViews();
        // The first call creates the adapter and item animator; later calls hand the new list to
        // the existing adapter.
        if (adapter == null) {
            adapter = new FindFwRecommendToolsListAdapter(this.toolList, getContext());
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            adapter.setTools(this.toolList);
        }
        // The listener is set again on every update and reads toolList at tap time, so position
        // indexes the latest list.
        adapter.setItemClickListener(new FindFwRecommendToolsListAdapter.OnToolClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final FwRecommendToolsInfo fwRecommendInfo = RecommendFwToolView.this.toolList.get(position);
                //上报点击统计
                int type = Integer.parseInt(fwRecommendInfo.LinkType);
                if (itemClickStatistics != null) {
                    // Statistics are reported as type 2 with the title before the permission
                    // check, so taps without the permission are still counted.
                    itemClickStatistics.report(2, fwRecommendInfo.Title);
                }
                if (!AlertWindowUtil.canShowAlertWindow(getContext())) {
                    new AppOpsDialog(getContext(), R.style.Dialog).show();
                    return;
                }
                ScriptRunManager.getInstance().hasGame = true;
                // In this branch the game ID is set only when LinkContent parses as a long.
                if (!TextUtils.isEmpty(fwRecommendInfo.PackageName) && AppUtils.isPackageInstalled(getContext(), fwRecommendInfo.PackageName)) {
                    final FwGameListInfo gameInfo = new FwGameListInfo();
                    gameInfo.setPackageNames(fwRecommendInfo.PackageName);
                    gameInfo.setIconUrl(fwRecommendInfo.Icon);
                    if (PageJumper.isNumeric(fwRecommendInfo.LinkContent)) {
                        gameInfo.setGameID(Long.parseLong(fwRecommendInfo.LinkContent));
                    }
                    gameInfo.setTopicName(fwRecommendInfo.Title);
                    ScriptRunManager.getInstance().setGameInfo(gameInfo);
                    // The download dialog opens only when saveNoRootFlag returns true and
                    // LinkContent is numeric. Otherwise the tap gets the same link routing as the
                    // uninstalled branch below.
                    if (AlertWindowUtil.saveNoRootFlag(activity) && PageJumper.isNumeric(fwRecommendInfo.LinkContent)) {
                        if (!DownloadDialog.isInstanceShowing()) {
                            DownloadDialog.show(getContext(), gameInfo.getGameNames());
                        }
                    } else {
                        // Type 1 stores a PageJumpBean in MillionAnswerPresenter, asks it to
                        // switch, and returns without using PageJumper.
                        if (type == 1) {
                            PageJumpBean pb = new PageJumpBean();
                            pb.mContext = activity;
                            pb.title = fwRecommendInfo.Title;
                            pb.content = fwRecommendInfo.LinkContent;
                            pb.type = type;
                            MillionAnswerPresenter.getInstance().setPageJump(pb);
                            MillionAnswerPresenter.getInstance().requestSwitch(pb.mContext);
                            return;
                        }
                        String linkContentStr = "fwRecommendInfo.LinkContent===" + fwRecommendInfo.LinkContent;
                        // Other link types pass a label built from LinkContent to
                        // FeatureGate.onTaskStart, then jump with the type, title and content.
                        FeatureGate.onTaskStart(linkContentStr);
                        PageJumper.jumpToPage(getContext(), type, fwRecommendInfo.Title, fwRecommendInfo.LinkContent);
                    }
                } else {
                    // The same routing as the installed branch, but no game info is stored.
                    if (type == 1) {
                        PageJumpBean pb = new PageJumpBean();
                        pb.mContext = activity;
                        pb.title = fwRecommendInfo.Title;
                        pb.content = fwRecommendInfo.LinkContent;
                        pb.type = type;
                        MillionAnswerPresenter.getInstance().setPageJump(pb);
                        MillionAnswerPresenter.getInstance().requestSwitch(pb.mContext);
                        return;
                    }
                    String linkContentStr = "fwRecommendInfo.LinkContent===" + fwRecommendInfo.LinkContent;
                    FeatureGate.onTaskStart(linkContentStr);
                    PageJumper.jumpToPage(getContext(), type, fwRecommendInfo.Title, fwRecommendInfo.LinkContent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void setOnClickMoreListener(OnClickMoreListener listener) {
        this.moreListener = listener;
    }

    public interface OnClickMoreListener {
        void onClick();
    }

    public interface ItemClickStatistics {
        void report(int type, String title);
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // containerView is found in initViews during construction and is shown or hidden along
        // with this view.
        containerView.setVisibility(visibility);
    }
}
