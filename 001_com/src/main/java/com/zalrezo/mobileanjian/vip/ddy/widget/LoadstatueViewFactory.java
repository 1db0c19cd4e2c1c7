/*
 * Builds placeholder views for list states (loading, empty, no installed apps, no scripts, load
 * failure, network trouble) and attaches each one, hidden, next to a given content view so the
 * caller can toggle visibility later. Each public getter creates a new view, sets it GONE and
 * hands it to addView, which inserts it into the content view's parent and stretches it to fill
 * that parent. Most error variants configure a FindErrorView's image, tip text and retry button.
 * Calling a getter twice adds a second, separate view.
 */
package com.zalrezo.mobileanjian.vip.ddy.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindErrorView;

public class LoadstatueViewFactory {

	/**
	 * Inserts view into parentView's parent, not into parentView, so the placeholder becomes a
	 * sibling that can cover the content. If parentView has no parent, nothing is added and no
	 * exception is thrown. Any container other than RelativeLayout or LinearLayout throws before
	 * the view is added.
	 */
	private static void addView(View view, View parentView) {
		View contentParentView = (View) parentView.getParent();// 找到父窗体
		if (contentParentView != null) {
			if (contentParentView instanceof RelativeLayout) {
				((RelativeLayout) contentParentView).addView(view);
				// addView(view) with no params gives the child the container's default params,
				// since the inflated or constructed view has none. They are rebuilt as
				// RelativeLayout params so rules can be added. The -1 passed to addRule is the
				// value of RelativeLayout.TRUE.
				RelativeLayout.LayoutParams rlayoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
				rlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);// 设置为父窗体中间
				rlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				rlayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				view.setLayoutParams(rlayoutParams);

			} else if (contentParentView instanceof LinearLayout) {
				((LinearLayout) contentParentView).addView(view);
				LinearLayout.LayoutParams rlayoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
				rlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				rlayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				// LinearLayout has no centre rule, so centring uses layout gravity on both axes
				// instead.
				rlayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
				view.setLayoutParams(rlayoutParams);
			} else {
				throw new IllegalArgumentException("ParentView must be a RelativeLayout or LinearLayout!!!");
			}
		}
	}

	/**
	 * Inflated with a null root, so the layout file's root size attributes are ignored; addView
	 * then forces match-parent size.
	 */
	public static View getLoadingView(Context context, View view) {
		View loadingView = LayoutInflater.from(context).inflate(R.layout.load_loading_view, null);
		loadingView.setVisibility(View.GONE);
		addView(loadingView, view);
		return loadingView;
	}

	/**
	 * 加载列表成功数据为空
	 */
	public static View getLoadEmpty(Context context, View view, View.OnClickListener onClicklistener) {
		// An empty result keeps the retry button, wired to the caller's listener, so the user can
		// reload.
		FindErrorView loadErrorView = new FindErrorView(context);
		loadErrorView.setErrorImg(R.drawable.icon_null);
		loadErrorView.setErrorTips(R.string.load_data_empty);

		final TextView errorView = loadErrorView.findViewById(R.id.vel_error_btn);
		errorView.setOnClickListener(onClicklistener);

		loadErrorView.setVisibility(View.GONE);
		addView(loadErrorView, view);
		return loadErrorView;
	}

	/**
	 * 加载列表应用数据为空(未安装应用)
	 */
	public static View getLoadApplicationEmpty(Context context, View view) {
		FindErrorView loadErrorView = new FindErrorView(context);
		loadErrorView.setErrorImg(R.drawable.ic_manage_space_no_data);
		loadErrorView.setErrorTips(R.string.load_application_no_data);
		// No retry button is shown for this state, so the listener-less variants hide it.
		loadErrorView.findViewById(R.id.vel_error_btn).setVisibility(View.GONE);
		loadErrorView.setVisibility(View.GONE);
		addView(loadErrorView, view);
		return loadErrorView;
	}

	/**
	 * 加载列表默认脚本无数据
	 */
	public static View getScriptListEmpty(Context context, View view) {
		FindErrorView loadErrorView = new FindErrorView(context);
		loadErrorView.setErrorImg(R.drawable.bg_none_script);
		loadErrorView.setErrorTips(R.string.notoolbox_text);
		loadErrorView.findViewById(R.id.vel_error_btn).setVisibility(View.GONE);
		loadErrorView.setVisibility(View.GONE);
		addView(loadErrorView, view);
		return loadErrorView;
	}

	/**
	 * 加载列表失败
	 */
	public static View getLoadFailed(Context context, View view, View.OnClickListener onClicklistener) {
		FindErrorView loadErrorView = new FindErrorView(context);
		loadErrorView.setErrorImg(R.drawable.icon_net_instability);
		loadErrorView.setErrorTips(R.string.load_data_error);
		final TextView errorView = loadErrorView.findViewById(R.id.vel_error_btn);
		errorView.setOnClickListener(onClicklistener);
		loadErrorView.setVisibility(View.GONE);
		addView(loadErrorView, view);
		return loadErrorView;
	}

	/**
	 * 加载网络不给力
	 */
	public static View getLoadNetInstability(Context context, View view, View.OnClickListener onClicklistener) {
		// Only the button is wired; the image and tip are whatever FindErrorView shows by default.
		final FindErrorView errorView = new FindErrorView(context);
		errorView.findViewById(R.id.vel_error_btn).setOnClickListener(onClicklistener);
		errorView.setVisibility(View.GONE);
		addView(errorView, view);
		return errorView;
	}

	/**
	 * 加载无网络
	 */
	public static View getLoadNotNetwork(Context context, View view, View.OnClickListener onClicklistener) {
		// Built the same way as getLoadNetInstability: default image and tip, with the caller's
		// listener on the button.
		final FindErrorView errorView = new FindErrorView(context);
		final TextView btn = errorView.findViewById(R.id.vel_error_btn);
		btn.setOnClickListener(onClicklistener);
		errorView.setVisibility(View.GONE);
		addView(errorView, view);
		return errorView;
	}

	private static View getView(Context mContext) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.load_error_view, null);
		return view;
	}
}
