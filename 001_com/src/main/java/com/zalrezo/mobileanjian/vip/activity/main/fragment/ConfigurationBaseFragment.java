/*
 * Base page for the local and member configuration lists: it inflates a shared layout with a list,
 * loading view, empty view and edit/delete buttons, and leaves data loading and button actions to
 * subclasses through abstract methods. Edit and delete clicks pass a fast-click filter and then go
 * to onEditClick or onDeleteClick. From createView until onDestroy the page is registered with
 * EventBus, so each ActionEvents.TypeEvent makes it call reloadData on the main thread. Subclasses
 * switch visible states through showEmptyView and showLoadingView.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;

import app.crypto.prefs.ClickFilter;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * 文件描述：本地配置和会员配置的基类Fragment
 */
public abstract class ConfigurationBaseFragment extends BasicFragment implements View.OnClickListener {
    /**
     * 标签
     */
    public static final String TAG = ConfigurationBaseFragment.class.getSimpleName();
    /**
     * 根布局控件
     */
    public RelativeLayout rootLayout;
    /**
     * 内容布局控件
     */
    public LinearLayout contentLayout;
    /**
     * 加载布局控件
     */
    public LinearLayout loadingView;
    /**
     * 空布局控件
     */
    public LinearLayout emptyLayout;
    /**
     * RecyclerView控件
     */
    public RecyclerView recyclerView;
    /**
     * “编辑”按钮控件
     */
    public TextView editButton;
    /**
     * “删除”按钮控件
     */
    public TextView deleteButton;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_configuration_base, container, false);
        rootLayout = inflate.findViewById(R.id.rl_root);
        contentLayout = inflate.findViewById(R.id.ll_content);
        recyclerView = inflate.findViewById(R.id.rv_list);
        loadingView = inflate.findViewById(R.id.include_loading_view);
        emptyLayout = inflate.findViewById(R.id.include_empty_layout);
        editButton = inflate.findViewById(R.id.tv_edit);
        deleteButton = inflate.findViewById(R.id.tv_delete);
        // The empty layout's tips text is fixed to the no-configuration message for both
        // subclasses.
        final TextView emptyTipsBt = emptyLayout.findViewById(R.id.vel_error_tips);
        emptyTipsBt.setText("暂无配置列表");
        // createView can run again on the same instance while it is still registered, and EventBus
        // throws when one subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    /**
     * 显示空View
     *
     * @param show 是否显示
     */
    public void showEmptyView(boolean show) {
        // Content and empty layouts are kept mutually exclusive. The loading view is switched
        // separately by showLoadingView.
        if (show) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载View
     */
    public void showLoadingView(boolean show) {
        // Loading visibility is independent of the content/empty pair, so it can overlay either
        // state.
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped here before any dialog or action starts.
        if (ClickFilter.getInstance().isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_edit:
                onEditClick();
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than when the view goes keeps one registration across
        // view recreations.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method on the main thread because of its name; the event type is only
     * logged, so every TypeEvent, including one posted by this page, reloads every registered
     * page.
     */
    public void onEventMainThread(ActionEvents.TypeEvent event) {
        final String logMessage = "onEventMainThread --> type =" + event.getType();
        reloadData();
    }

    /**
     * Called on the main thread from onEventMainThread; implementations refresh the list from
     * their source.
     */
    public abstract void reloadData();

    /**
     * 删除按钮点击事件
     */
    public abstract void onDeleteClick();

    /**
     * 编辑按钮点击事件
     */
    public abstract void onEditClick();
}
