/*
 * Shows one script's details as a header view above a comment list, with all loading done through
 * FindToolBoxScriptInfoPresenter. initDataAfterView builds the presenter, hands it the ScriptList
 * read from the activity intent and starts the first load. The presenter then calls back
 * firstLoadDataSuccess, repeatLoadDataSuccess or moreLoadDataSuccess, which fill the shared header
 * view and adapter, or the empty and error callbacks, which hide the reply bar. EventBus events
 * show a network-error toast or open a download dialog, whose START_DOWNLOAD action posts a
 * StartDownloadEvent carrying the URL.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommentAndReplyAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommunitySubjectRealseCommentEvent;
import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindToolBoxAppInfoPositionEvent;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.ScriptInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.FindToolBoxScriptInfoPresenter;
import com.zalrezo.mobileanjian.activity.find.view.FindToolBoxScriptInfoHeadView;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;
import com.zalrezo.util.KeyboardUtil;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import app.callback.ActionBarOpsListener;

/**
 * 脚本详情fragment
 */
public class FindToolBoxScriptInfoFragment extends FindCommentAndReplyFragment
		implements RightBtnOpera {
	/**
	 * Created in initDataAfterView; every load, comment, delete and stop call in this fragment
	 * goes through it.
	 */
	private FindToolBoxScriptInfoPresenter findToolBoxScriptInfoPresenter;
	/**
	 * Created once on the first successful load and reused afterwards, so later callbacks depend
	 * on it already existing.
	 */
	private FindToolBoxScriptInfoHeadView findToolBoxScriptInfoHeadView;
	private ScriptList mScriptList;

	@Override
	public void initActionbar() {
		fragmentOpera.iToolBarOpera(R.string.assist_tool);
	}

	@Override
	public void initDataAfterView() {
		findToolBoxScriptInfoPresenter = new FindToolBoxScriptInfoPresenter(
				getActivity(), this, this);
		findToolBoxScriptInfoPresenter
				.setFindCommunitySubjectViewInf(FindToolBoxScriptInfoFragment.this);
		// The ScriptList is read from the intent extra keyed by its class name and given to the
		// presenter before the first load is asked for.
		mScriptList = getActivity().getIntent().getParcelableExtra(
				ScriptList.class.getName());
		findToolBoxScriptInfoPresenter.setmScriptList(mScriptList);
		findToolBoxScriptInfoPresenter.firstLoadData(1);
		// Once a comment is released, the list is reloaded through the repeat path and the
		// header's reply count is raised by one.
		findToolBoxScriptInfoPresenter
				.setRealseCommentCallBackListener(new FindToolBoxScriptInfoPresenter.RealseCommentCallBack() {
					@Override
					public void RealseCommentCallBack() {
						// 通知刷新
						findToolBoxScriptInfoHeadView.isShowNoReplyTip(false);
						findToolBoxScriptInfoPresenter.repeatLoadData(3);
					}

					@Override
					public void refreshFindCommunitySubjectHeadView() {
						// 评论跟回复次数加1
						findToolBoxScriptInfoHeadView.addReplyCount();
					}
				});
	}

	@Override
	public void firstLoadDataSuccess(Object model) {
		onLoadSuccess();
		ScriptInfoResult mScriptInfoResult = (ScriptInfoResult) model;
		// The header is built only once; a later first load reuses it and only refreshes its
		// content.
		if (findToolBoxScriptInfoHeadView == null) {
			findToolBoxScriptInfoHeadView = new FindToolBoxScriptInfoHeadView(
					getActivity());
		}
		findToolBoxScriptInfoHeadView.setContentToUpdateView(mScriptInfoResult
				.getData().getScriptInfo());
		// An empty comment list shows the "no reply" tip in the header and a non-empty one hides
		// it.
		if (mScriptInfoResult.getData().getCommentList().size() == 0) {
			findToolBoxScriptInfoHeadView.isShowNoReplyTip(true);
		} else {
			findToolBoxScriptInfoHeadView.isShowNoReplyTip(false);
		}
		// The header is added on every first-load success, which is why firstLoadData removes it
		// before reloading.
		findSwipeRefreshLayout.getListView().addHeaderView(
				findToolBoxScriptInfoHeadView);
		// The adapter is created and attached on the first success; later first loads only replace
		// its data.
		if (adapter == null) {
			adapter = new FindCommentAndReplyAdapter(getActivity(),
					mScriptInfoResult.getData().getCommentList());
			findSwipeRefreshLayout.setAdapter(adapter);
		} else {
			adapter.setData(mScriptInfoResult.getData()
					.getCommentList());
		}
	}

	@Override
	public void onLoadNotNetwork() {
		super.onLoadNotNetwork();
		// The reply input bar is hidden whenever no script content is shown: no network, empty
		// result or load error.
		ffcsReplyLayout.setVisibility(View.GONE);
	}

	@Override
	public void firstLoadDataSuccessAndEmpty() {
		onLoadEmpty();
		ffcsReplyLayout.setVisibility(View.GONE);
	}

	@Override
	public void firstLoadDataError(VolleyError error) {
		super.firstLoadDataError(error);
		ffcsReplyLayout.setVisibility(View.GONE);
	}

	@Override
	public void repeatLoadDataSuccessAndEmpty() {
		onLoadEmpty();
		ffcsReplyLayout.setVisibility(View.GONE);
	}

	@Override
	public void repeatLoadDataSuccess(Object model) {
		// Depends on firstLoadDataSuccess having already created the header view and the adapter.
		super.repeatLoadDataSuccess(model);
		ScriptInfoResult mScriptInfoResult = (ScriptInfoResult) model;
		if (mScriptInfoResult.getData().getCommentList().size() == 0) {
			findToolBoxScriptInfoHeadView.isShowNoReplyTip(true);
		} else {
			findToolBoxScriptInfoHeadView.isShowNoReplyTip(false);
		}
		findToolBoxScriptInfoHeadView.setContentToUpdateView(mScriptInfoResult
				.getData().getScriptInfo());
		adapter.setData(mScriptInfoResult.getData()
				.getCommentList());
	}

	@Override
	public void moreLoadDataSuccess(Object model) {
		super.moreLoadDataSuccess(model);
		ScriptInfoResult mScriptInfoResult = (ScriptInfoResult) model;
		// Comments from the next page are added after the ones already shown.
		adapter.appendItems(mScriptInfoResult.getData()
				.getCommentList());
	}

	/**
	 * 脚本详情评论item点击
	 * 
	 * @param event
	 */
	public void onEventMainThread(FindToolBoxAppInfoPositionEvent.BoxAppInfoPositionEvent event) {
		int position = event.getPosition();
	}

	// 发表住贴与回复的网络通知
	public void onEventMainThread(FindCommunitySubjectRealseCommentEvent.FindCommunitySubjectNetWrong event) {
		// Presenter callbacks are stopped and the refresh spinner is ended before the
		// network-error toast is shown.
		findToolBoxScriptInfoPresenter.StopNetCallBack();
		findSwipeRefreshLayout.setRefreshing(false);
		ToastUtil.showToast(getActivity(), getResources().getString(R.string.net_wrong));
	}

	/**
	 * 加载下一页
	 */

	protected void loadDataNextPage() {
		findToolBoxScriptInfoPresenter.loadData(2);
	}

	@Override
	protected void onRepeatRefresh() {
		findToolBoxScriptInfoPresenter.repeatLoadData(3);
	}

	/**
	 * 重新刷新
	 */
	@Override
	protected void firstLoadData() {
		// Without this removal the reused header would be added to the list a second time when the
		// load succeeds.
		if (findToolBoxScriptInfoHeadView != null) {
			findSwipeRefreshLayout.getListView().removeHeaderView(
					findToolBoxScriptInfoHeadView);
		}
		findToolBoxScriptInfoPresenter.firstLoadData(1);
	}

	@Override
	protected void requestRealseComment() {
		// The trimmed text of the reply box is sent as the comment, and then the soft keyboard is
		// hidden.
		findToolBoxScriptInfoPresenter
				.requestRealseComment(ffcsReplyContentEt.getText().toString()
						.trim());
		KeyboardUtil.keyboardHide(getActivity());
	}
	@Override
	protected void requestAddFavoriteUrl() {
	}

	@Override
	protected void setCommentList(int RelaseType, CommentList commentList) {
		findToolBoxScriptInfoPresenter.setCommentList(RelaseType, commentList);
	}

	@Override
	protected void umClickUpdate(Object info) {
		// The shown script is replaced with the one passed in and reloaded through the repeat
		// path.
		mScriptList = (ScriptList) info;
		findToolBoxScriptInfoPresenter.setmScriptList(mScriptList);
		onRepeatRefresh();
	}

	@Override
	protected void deleteReply(int ReleaseType, long ID) {
		findToolBoxScriptInfoPresenter.deleteReply(ReleaseType, ID);
	}

	@Override
	public void insert2Adapter(CommentList model) {
		adapter.addItem(model);
	}

	/**
	 * 关闭所在的Activity
	 */
	@Override
	public void finishFragment() {
		getActivity().finish();
	}

	/**
	 * Confirming the dialog passes the chosen action and the event's URL to rightBtnOpera.
	 */
	public void onEventMainThread(FindToolBoxAppInfoEvent.PopDownloadDialogEvent model) {
		DialogFactory.showStartDownloadDialog(getChildFragmentManager(),
				new ActionBarOpsListener() {
					@Override
					public void onAction(ActionBarOperaEnum operaEnum, Object obj) {
						rightBtnOpera(operaEnum, obj);
					}
				}, FloatEditBean
						.getStartDownloadFlloatBean(getActivity(), getString(
								R.string.down_apk_tips, model.getName())),
				model.getUrl());
	}

	@Override
	public void rightBtnOpera(ActionBarOperaEnum actionBarOperaEnum, Object info) {
		switch (actionBarOperaEnum) {
		case START_DOWNLOAD:
			// For START_DOWNLOAD, info is the URL string passed to the download dialog.
			String url = (String) info;
			EventBus.getDefault().post(
					new FindToolBoxAppInfoEvent.StartDownloadEvent(url));
			break;

		default:
			break;
		}
	}

	@Override
	public View getEmptyView() {
		// Tapping the empty view runs firstLoadData again, and its tip text is replaced with
		// toolbox_no_exist.
		View mView = LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity()
				.getApplicationContext(), mContentView,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						firstLoadData();
					}
				});
		TextView mVelErrorTips = (TextView) mView
				.findViewById(R.id.vel_error_tips);
		mVelErrorTips.setText(R.string.toolbox_no_exist);
		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the presenter's network callbacks so no result reaches this fragment after it is
		// destroyed.
		findToolBoxScriptInfoPresenter.StopNetCallBack();
	}

}
