/*
 * Shows a single community post with its comments under it. The post is read from the activity's
 * intent and handed to a presenter, which loads it with code 1. Later pages use code 2 and full
 * refreshes use code 3. Each successful load fills a header view, created once and added as a list
 * header, and a comment adapter that is given the author's id. Load outcomes are broadcast as
 * BooleanHolder true or false, and a favorited post also sends a collect-button update. The
 * abstract reply hooks forward to the presenter. The presenter's callbacks hide the no-reply tip,
 * raise the reply count, insert new comments at the top, or finish the activity.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommentAndReplyAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import app.find.holder.BooleanHolders2;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSInfoResult;
import com.zalrezo.mobileanjian.activity.find.presenter.FindCommunitySubjectPresenter;
import com.zalrezo.mobileanjian.activity.find.view.FindCommunitySubjectHeadView;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class FindCommunitySubjectFragment extends FindCommentAndReplyFragment {
    private FindCommunitySubjectPresenter findCommunitySubjectPresenter;
    private FindCommunitySubjectHeadView findCommunitySubjectHeadView;
    /**
     * This holds the author id of the current post, which is passed to the adapter on every
     * successful load.
     */
    private String reaseUserID;
    /**
     * This is the post being shown, taken from the intent. umClickUpdate replaces it.
     */
    private BBSList mBbsList;

    @Override
    public void initDataAfterView() {
        findCommunitySubjectPresenter = new FindCommunitySubjectPresenter(getActivity(), this, this);
        findCommunitySubjectPresenter.setFindCommunitySubjectViewInf(this);
        // The extra's key is the class name of BBSList, so the starting intent must put the post
        // under that key.
        mBbsList = (BBSList) getActivity().getIntent().getParcelableExtra(BBSList.class.getName());
        findCommunitySubjectPresenter.setBbsList(mBbsList);
        findCommunitySubjectPresenter.firstLoadData(1);
        // After a comment is posted, the header hides its no-reply tip and raises its reply count.
        findCommunitySubjectPresenter.setRealseCommentCallBackListener(new FindCommunitySubjectPresenter.RealseCommentCallBack() {
            @Override
            public void RealseCommentCallBack() {
                findCommunitySubjectHeadView.showNoReplyTip(false);
            }

            @Override
            public void refreshFindCommunitySubjectHeadView() {
                findCommunitySubjectHeadView.addReplyCount();
            }
        });
    }

    @Override
    public void firstLoadDataSuccess(Object object) {
        // Any exception here is printed and the load is reported as failed, with the collect
        // button hidden again.
        try {
            // True is posted before parsing. If anything below throws, the catch block posts
            // false.
            EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(true));
            ffcsReplyLayout.setVisibility(View.GONE);
            onLoadSuccess();
            BBSInfoResult bbsInfoResult = (BBSInfoResult) object;
            // Only a favorite flag of 1 sends the collect-button update, with value 1. Any other
            // value sends nothing.
            if (bbsInfoResult.getData().getBBSInfo().getBBS().getIsFavorite() == 1) {
                EventBus.getDefault().post(new FindCommentAndReplyEvent.UpdateCollectBtnEvent(1));
            }
            findCommunitySubjectPresenter.setBbs(bbsInfoResult.getData().getBBSInfo().getBBS());
            // The header is created and added to the list once. Later loads reuse it and only
            // update its content.
            if (findCommunitySubjectHeadView == null) {
                findCommunitySubjectHeadView = new FindCommunitySubjectHeadView(getActivity());
                findSwipeRefreshLayout.getListView().addHeaderView(findCommunitySubjectHeadView);
            }
            findCommunitySubjectHeadView.setContentToUpdateView(bbsInfoResult.getData().getBBSInfo());
            if (bbsInfoResult.getData().getCommentList().size() > 0) {
                findCommunitySubjectHeadView.showNoReplyTip(false);
            } else {
                findCommunitySubjectHeadView.showNoReplyTip(true);
            }
            // The author id is stored from this response. The refresh path reads it again from
            // its own response.
            reaseUserID = bbsInfoResult.getData().getBBSInfo().getBBS().getReaseUserID();
            if (adapter == null) {
                adapter = new FindCommentAndReplyAdapter(getActivity(), bbsInfoResult.getData().getCommentList(), reaseUserID);
                findSwipeRefreshLayout.setAdapter(adapter);
            } else {
                // On an existing adapter, the author id is set before the comment data is
                // replaced.
                adapter.addAuthorId(reaseUserID);
                adapter.setData(bbsInfoResult.getData().getCommentList());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
            EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        }
    }

    @Override
    public void firstLoadDataSuccessAndEmpty() {
        super.firstLoadDataSuccessAndEmpty();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        ffcsReplyLayout.setVisibility(View.GONE);
        onLoadEmpty();
    }

    @Override
    public void firstLoadDataError(VolleyError e) {
        // This calls the base no-network handler directly instead of the base error handler, so
        // the network-error state is shown.
        super.onLoadNotNetwork();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        ffcsReplyLayout.setVisibility(View.GONE);
    }

    @Override
    public void moreLoadDataSuccess(Object object) {
        super.moreLoadDataSuccess(object);
        try {
            BBSInfoResult bbsInfoResult = (BBSInfoResult) object;
            // Any exception while appending a page is only printed, and the list is left as it
            // was.
            adapter.appendItems(bbsInfoResult.getData().getCommentList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void repeatLoadDataSuccessAndEmpty() {
        super.repeatLoadDataSuccessAndEmpty();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        // The reply layout is hidden on an empty refresh, as it is on an empty first load.
        ffcsReplyLayout.setVisibility(View.GONE);
        onLoadEmpty();
    }

    @Override
    public void repeatLoadDataError(VolleyError error) {
        super.repeatLoadDataError(error);
    }

    @Override
    public void repeatLoadDataSuccess(Object object) {
        super.repeatLoadDataSuccess(object);
        BBSInfoResult bbsInfoResult = (BBSInfoResult) object;
        if (findCommunitySubjectHeadView == null) {
            findCommunitySubjectHeadView = new FindCommunitySubjectHeadView(getActivity());
            findSwipeRefreshLayout.getListView().addHeaderView(findCommunitySubjectHeadView);
        }
        // The no-reply tip follows the comment count: it is shown for zero comments and hidden
        // otherwise.
        if (bbsInfoResult.getData().getCommentList().size() == 0) {
            findCommunitySubjectHeadView.showNoReplyTip(true);
        } else {
            findCommunitySubjectHeadView.showNoReplyTip(false);
        }
        findCommunitySubjectPresenter.setBbs(bbsInfoResult.getData().getBBSInfo().getBBS());
        findCommunitySubjectHeadView.setContentToUpdateView(bbsInfoResult.getData().getBBSInfo());
        reaseUserID = bbsInfoResult.getData().getBBSInfo().getBBS().getReaseUserID();
        if (adapter == null) {
            // reaseUserID is read again from this response, so a switched thread uses its own
            // author.
            adapter = new FindCommentAndReplyAdapter(getActivity(), bbsInfoResult.getData().getCommentList(), reaseUserID);
            findSwipeRefreshLayout.setAdapter(adapter);
        } else {
            adapter.addAuthorId(reaseUserID);
            adapter.setData(bbsInfoResult.getData().getCommentList());
         }
        // Success is broadcast only after the header and adapter have been updated.
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(true));
    }

    @Override
    public void onLoadNotNetwork() {
        super.onLoadNotNetwork();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        ffcsReplyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadDataNextPage() {
        findCommunitySubjectPresenter.loadData(2);
    }

    @Override
    protected void onRepeatRefresh() {
        findCommunitySubjectPresenter.repeatLoadData(3);
    }

    @Override
    protected void firstLoadData() {
        findCommunitySubjectPresenter.firstLoadData(1);
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(R.string.object);
    }

    @Override
    protected void requestRealseComment() {
        // The trimmed reply text is sent to the presenter, and then the keyboard is hidden.
        findCommunitySubjectPresenter.PostRequestRealseComment(getReplyContent());
        KeyboardUtil.keyboardHide(getActivity());

    }

    @Override
    protected void requestAddFavoriteUrl() {
        findCommunitySubjectPresenter.requestAddFavoriteUrl();
    }

    @Override
    protected void setCommentList(int RelaseType, CommentList commentList) {
        // The release type and target comment are passed to the presenter unchanged.
        findCommunitySubjectPresenter.setCommentList(RelaseType, commentList);
    }

    @Override
    protected void umClickUpdate(Object object) {
        //这个RealseType传3  请求全部更新
        mBbsList = (BBSList) object;
        // The presenter is pointed at the new post before the refresh. The refresh result then
        // updates the header, the author id and the rows through repeatLoadDataSuccess.
        findCommunitySubjectPresenter.setBbsList(mBbsList);
        findCommunitySubjectPresenter.repeatLoadData(3);
    }

    @Override
    protected void deleteReply(int ReleaseType,long ID) {
        findCommunitySubjectPresenter.deleteReply(ReleaseType,ID);
    }

    @Override
    public void insert2Adapter(CommentList object) {
        // A new comment is inserted at index 0, so it appears first in the list.
        adapter.insertItem(0, object);
    }

    @Override
    public void finishFragment() {
        // Closing this screen finishes the whole hosting activity.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base class unregisters from EventBus in super.onDestroy. After that, the presenter's
        // network callbacks are stopped.
        findCommunitySubjectPresenter.StopNetCallBack();
    }


    @Override
    public View getEmptyView() {
        View loadEmpty = LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity().getApplicationContext(),
                mContentView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstLoadData();
                    }
                });
        TextView  tips = (TextView) loadEmpty.findViewById(R.id.vel_error_tips);
            // The empty view's tip is replaced with the text for a post that does not exist.
            tips.setText(R.string.community_no_exist);
        return loadEmpty;

    }
}
