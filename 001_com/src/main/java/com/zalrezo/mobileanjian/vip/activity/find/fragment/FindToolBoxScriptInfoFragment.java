/*
 * Shows one script's details in a header view above its comment list, loaded through
 * ScriptCommentPresenter. initViewData reads the ScriptList from the intent, starts page 1 and
 * hooks the presenter's comment callbacks: an added comment bumps the header's count, while an
 * updated one hides the tab and reloads with code 3. onSuccessA builds and attaches the header and
 * fills the comment adapter, onSuccessC refreshes header and comments, and onSuccessB appends
 * comments. Reply text, reply targets and deletions go to the presenter, and the reply layout is
 * hidden on load start, load stop, refresh and onErrorB.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.ScriptInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindToolBoxScriptInfoHeadView;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;

import app.callback.ActionBarOpsListener;
import app.toolbar.DialogShower;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommentAndReplyAdapter;
import app.find.holder.BooleanHolders;
import app.find.holder.GameHolders;
import app.find.holder.IntHolders2;
import app.find.ad.presenter.ScriptCommentPresenter;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.util.KeyboardUtil;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

public class FindToolBoxScriptInfoFragment extends FindCommentAndReplyFragment implements ActionBarOpsListener {

    public FindToolBoxScriptInfoHeadView headView;
    public ScriptList scriptInfo;
    public ScriptCommentPresenter presenter;

    @Override
    public void finishViewSetup() {
        activityCallback.broadcast(R.string.assist_tool);
    }

    @Override
    public void onActionI() {
        getActivity().finish();
    }

    /**
     * headView is detached but kept, because onSuccessA reuses the same object and adds it back to
     * the list.
     */
    @Override
    public void retryLoad() {
        if (headView != null) {
            refreshLayout.getListView().removeHeaderView(headView);
        }
        presenter.loadFirstPage(1);
    }

    @Override
    public void loadMore() {
        presenter.loadNextPage(2);
    }

    @Override
    public void refresh() {
        presenter.reload(3);
    }

    @Override
    public void submitReply() {
        // The input is trimmed before publishing, and the keyboard is hidden after the request is
        // handed to the presenter.
        presenter.publishComment(inputEdit.getText().toString().trim());
        KeyboardUtil.keyboardHide(getActivity());
    }

    @Override
    public void reloadComments() {
    }

    @Override
    public void initViewData() {
        presenter = new ScriptCommentPresenter(getActivity(), this, this);
        presenter.setCommentView(this);
        scriptInfo = getActivity().getIntent().getParcelableExtra(ScriptList.class.getName());
        presenter.setScriptItem(scriptInfo);
        presenter.loadFirstPage(1);
        // Both callbacks use headView, which exists only after onSuccessA has run.
        presenter.setCommentListener(new ScriptCommentPresenter.CommentListener() {
            @Override
            public void onCommentAdded() {
                headView.addCommentCount();
            }

            @Override
            public void onCommentUpdated() {
                headView.setTabVisible(false);
                presenter.reload(3);
            }
        });
    }


    @Override
    public void onItem(Object o) {
        CommentList commentList = (CommentList) o;
        commentAdapter.addItem(commentList);
    }

    /**
     * Replaces the current script with the received object, passes it to the presenter and reloads
     * with code 3.
     */
    @Override
    public void onObjectReceived(Object t) {
        scriptInfo = (ScriptList) t;
        presenter.setScriptItem(scriptInfo);
        refresh();
    }

    /**
     * The empty view's click handler calls retryLoad, and its tips text is replaced with the
     * toolbox-not-exist message.
     */
    @Override
    public View getEmptyView() {
        View emptyView = LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        TextView tips = (TextView) emptyView.findViewById(R.id.vel_error_tips);
        tips.setText(R.string.toolbox_no_exist);
        return emptyView;
    }

    @Override
    public void showRefreshing() {
        super.showRefreshing();
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * Load start and load stop both call showLoading and hide the reply layout.
     */
    @Override
    public void onLoadStart() {
        showLoading();
        replyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStop() {
        showLoading();
        replyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }


    public void onEventMainThread(IntHolders2.IntHolder intHolder) {
        intHolder.getValue();
    }

    /**
     * Releases the presenter, ends the refresh spinner and shows the network error message.
     */
    public void onEventMainThread(BooleanHolders.EmptyMarker emptyMarker) {
        presenter.release();
        refreshLayout.setRefreshing(false);
        ToastUtils2.show(getActivity(), getResources().getString(R.string.net_wrong));
    }

    public void onEventMainThread(GameHolders.StringPairHolder2 stringPairHolder) {
        DialogShower.showConfirmWithData(getChildFragmentManager(), this, FloatEditBean.getStartDownloadFlloatBean(getActivity(), getString(R.string.down_apk_tips, stringPairHolder.getFirst())), stringPairHolder.getSecond());
    }

    @Override
    public void onSuccessB(Object t) {
        // The parent handles the result first; then the received comments are appended, as for a
        // further page.
        super.onSuccessB(t);
        ScriptInfoResult result = (ScriptInfoResult) t;
        commentAdapter.appendItems(result.getData().getCommentList());
    }

    @Override
    public void onSuccessC(Object t) {
        // headView must already exist from onSuccessA, since it is used here without a null check.
        super.onSuccessC(t);
        ScriptInfoResult result = (ScriptInfoResult) t;
        // Example: a result with zero comments shows the tab; one or more comments hide it.
        if (result.getData().getCommentList().size() == 0) {
            headView.setTabVisible(true);
        } else {
            headView.setTabVisible(false);
        }
        headView.setContentToUpdateView(result.getData().getScriptInfo());
        commentAdapter.setItems(result.getData().getCommentList());
    }

    @Override
    public void onSuccessA(Object t) {
        showContent();
        ScriptInfoResult result = (ScriptInfoResult) t;
        // The header is built once and reused across loads, with only its contents updated.
        if (headView == null) {
            headView = new FindToolBoxScriptInfoHeadView(getActivity());
        }
        headView.setContentToUpdateView(result.getData().getScriptInfo());
        if (result.getData().getCommentList().size() == 0) {
            headView.setTabVisible(true);
        } else {
            headView.setTabVisible(false);
        }
        // The header is added before an adapter is first set, which older Android ListView
        // versions require for addHeaderView; on retry, retryLoad has detached it first.
        refreshLayout.getListView().addHeaderView(headView);
        if (commentAdapter == null) {
            commentAdapter = new FindCommentAndReplyAdapter(getActivity(), result.getData().getCommentList());
            refreshLayout.setAdapter(commentAdapter);
        } else {
            commentAdapter.setItems(result.getData().getCommentList());
        }
    }

    @Override
    public void onErrorB(VolleyError t) {
        super.onErrorB(t);
        replyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setReplyTarget(int parentCommentId, CommentList comment) {
        presenter.setPublishParams(parentCommentId, comment);
    }

    @Override
    public void deleteComment(int parentCommentId, long id) {

        presenter.deleteComment(parentCommentId, id);
    }


    @Override
    public void onAction(ActionBarOperaEnum action, Object o) {
        switch (action) {

            case START_DOWNLOAD:
                String url = (String) o;
                EventBus.getDefault().post(new GameHolders.StringHolder2(url));
                break;

        }
    }

}
