/*
 * Shows a card with a header and a horizontal list of recommended tools, and turns a tap on an
 * item into a guide dialog, a download dialog or a page jump. The constructor casts its context to
 * MainActivity and calls init, which inflates the layout, wires the "more" row and sets a
 * horizontal layout manager. updateData creates the adapter on the first call and refills it on
 * later calls. The item click handler reads the list field at the time of the tap, shares game
 * info through FwScriptInfoManager, and reports each tap to the optional statistics callback.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.adapter.FindFwRecommendToolsListAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.LayoutViewManager;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsInfo;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwMillionAnswerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;

import java.util.List;

/**
 * 推荐工具
 */

public class RecommendFwToolView extends FrameLayout {

    private List<FwRecommendToolsInfo> fwToolInfoList;
    private View mHeader;
    private RecyclerView recyclerView;
    private FindFwRecommendToolsListAdapter fwToolInfoListAdapter;
    private MainActivity mainActivity;

    public RecommendFwToolView(@NonNull Context context) {
        // Passes a null list, so init skips updateData and the list stays empty until updateData
        // is called.
        this(context, null);
    }

    public RecommendFwToolView(@NonNull Context context, List<FwRecommendToolsInfo> fwToolInfoList) {
        super(context);
        this.fwToolInfoList = fwToolInfoList;
        // The context must be a MainActivity, or this cast throws ClassCastException during
        // construction.
        mainActivity = (MainActivity) context;
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_find_fw_list_games, this);
        mHeader = findViewById(R.id.rl_item_fw_container);
        ((TextView) findViewById(R.id.tv_item_header_title)).setText(R.string.hot_game_of_week);
        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.ll_more_game);
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set only after construction, so taps on "more" before
                // setOnClickMoreListener are ignored.
                if (clickMoreListener != null) {
                    clickMoreListener.onClick();
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Uses horizontal orientation, not reversed, so items run left to right.
        LinearLayoutManager layoutManager = new LayoutViewManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A null or empty list leaves the adapter null, and the first non-empty updateData creates
        // it.
        if (fwToolInfoList != null && fwToolInfoList.size() > 0) {
            updateData(fwToolInfoList);
        }
    }

    public void updateData(List<FwRecommendToolsInfo> fwToolInfoList) {
        // The field is replaced before the adapter is touched, because the click handler below
        // indexes this field by position at tap time.
        this.fwToolInfoList = fwToolInfoList;
        recyclerView.removeAllViews();
        // The adapter and item animator are created once. Later calls only pass the new list to
        // setData, but the click listener is registered again on every call.
        if (fwToolInfoListAdapter == null) {
            fwToolInfoListAdapter = new FindFwRecommendToolsListAdapter(fwToolInfoList, getContext());
            recyclerView.setAdapter(fwToolInfoListAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            fwToolInfoListAdapter.setData(this.fwToolInfoList);
        }
        fwToolInfoListAdapter.setAdapterItemOnClicker(new FindFwRecommendToolsListAdapter.OnAdapterItemOnClicker() {
            @Override
            public void onItemClicker(View view, int position) {
                FwRecommendToolsInfo fwRecommendInfo = RecommendFwToolView.this.fwToolInfoList.get(position);
                // LinkType must be a decimal integer string, otherwise parseInt throws before
                // anything else in the handler runs.
                int type = Integer.parseInt(fwRecommendInfo.LinkType);
                // Statistics are reported with type 2 before the permission check, so a tap is
                // counted even when only the guide dialog appears.
                if (itemClickStatistics != null) {
                    itemClickStatistics.onclickStatistics(2, fwRecommendInfo.Title);//统计用
                }
                // Without float window permission the handler only shows the guide dialog and
                // stops.
                if (!DeviceTypeUtils.isFloatWindowOpAllowed(getContext())) {
                    GuideEnableFloatWindowDialog dialog = new GuideEnableFloatWindowDialog(getContext(), R.style.Dialog);
                    dialog.show();
                } else {
                    // The timer flag is set for every permitted tap, whether or not the package is
                    // installed.
                    FwScriptInfoManager.getInstance().isStartCountTimer = true;
                    // This branch runs only when PackageName is non-empty and that package is
                    // installed on the device. Otherwise it falls through to the plain link
                    // dispatch.
                    if (!TextUtils.isEmpty(fwRecommendInfo.PackageName) && AppUtil
                            .isAInstallPackage(getContext(), fwRecommendInfo.PackageName)) {
                        FwGameListInfo fwGameListInfo = new FwGameListInfo();
                        fwGameListInfo.setPackageNames(fwRecommendInfo.PackageName);
                        fwGameListInfo.setIconUrl(fwRecommendInfo.Icon);
                        // For installed packages the game ID is set only when LinkContent is
                        // numeric; other link contents keep the default ID.
                        if (PageJumpOpera.isNumeric(fwRecommendInfo.LinkContent)) {
                            fwGameListInfo.setGameID(Long.parseLong(fwRecommendInfo.LinkContent));
                        }
                        fwGameListInfo.setTopicName(fwRecommendInfo.Title);
                        // Game info is published to the shared manager before any dialog or jump,
                        // so those flows can read it.
                        FwScriptInfoManager.getInstance().setFwGameInfo(fwGameListInfo);

                        //判断是否是可以的下载包 并且是分身版版本
                        if (DeviceTypeUtils.isEntranceVa(mainActivity) && PageJumpOpera.isNumeric(fwRecommendInfo.LinkContent)){
                            // This check keeps a second download dialog from stacking on one that
                            // is already showing.
                            if (!DownloadFeWooApkDialog.isShowingDownloadFeWooDialog()) {
                                DownloadFeWooApkDialog
                                        .showDownloadFeWooDialog(getContext(), fwGameListInfo.getGameNames());
                            }
                        } else {
                            // LinkType 1 goes through the presenter: it stores the jump bean and
                            // then asks for the switch using the activity. Any other type, for
                            // example 3, jumps directly through PageJumpOpera.
                            if (type == 1) {
                                PageJumpBean pageJumpBean = new PageJumpBean();
                                pageJumpBean.mContext = mainActivity;
                                pageJumpBean.title = fwRecommendInfo.Title;
                                pageJumpBean.content = fwRecommendInfo.LinkContent;
                                pageJumpBean.type = type;
                                FwMillionAnswerPresenter.getInstance().setPageJumpBean(pageJumpBean);
                                FwMillionAnswerPresenter.getInstance().getMillionAnswerSwitch(pageJumpBean.mContext);
                            } else {
                                LogUtils.logError("fwRecommendInfo.LinkContent===" + fwRecommendInfo.LinkContent);
                                PageJumpOpera
                                        .pageJump(getContext(), type, fwRecommendInfo.Title, fwRecommendInfo.LinkContent);
                            }
                        }

                    } else {
                        // Same dispatch by LinkType as the installed branch, but no FwGameListInfo
                        // is published to the manager.
                        if (type == 1) {
                            PageJumpBean pageJumpBean = new PageJumpBean();
                            pageJumpBean.mContext = mainActivity;
                            pageJumpBean.title = fwRecommendInfo.Title;
                            pageJumpBean.content = fwRecommendInfo.LinkContent;
                            pageJumpBean.type = type;
                            FwMillionAnswerPresenter.getInstance().setPageJumpBean(pageJumpBean);
                            FwMillionAnswerPresenter.getInstance().getMillionAnswerSwitch(pageJumpBean.mContext);
                        } else {
                            LogUtils.logError("fwRecommendInfo.LinkContent===" + fwRecommendInfo.LinkContent);
                            PageJumpOpera.pageJump(getContext(), type, fwRecommendInfo.Title, fwRecommendInfo.LinkContent);
                        }
                    }
                }
            }

            @Override
            public void onLongItemClicker(View view, int position) {

            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // The header view is given the same visibility as the card itself.
        super.setVisibility(visibility);
        mHeader.setVisibility(visibility);
    }

    /**
     * Callback for taps on items. The type argument is always 2 from this view, and the title
     * comes from the tapped item.
     */
    public interface ItemClickStatistics {
        void onclickStatistics(int type, String title);
    }


    /**
     * Optional listener. It stays null until setOnClickMoreListener is called.
     */
    private OnClickMoreListener clickMoreListener;

    public void setOnClickMoreListener(OnClickMoreListener clickMoreListener) {
        this.clickMoreListener = clickMoreListener;
    }

    public interface OnClickMoreListener {
        void onClick();
    }

    /**
     * Optional listener. When it is null, taps still open dialogs and jumps but are not reported.
     */
    private ItemClickStatistics itemClickStatistics;

    public void setItemClickStatistics(ItemClickStatistics itemClickStatistics) {
        this.itemClickStatistics = itemClickStatistics;
    }
}
