/*
 * Detail screen for one forum post and its comments, built on FindCommentAndReplyFragment.
 * initViewData reads the post from the activity intent, hands it to a BbsDetailPresenter and loads
 * the first page; onSuccessA and onSuccessC then fill a header view with the post and a
 * FindCommentAndReplyAdapter with its comments, while onSuccessB appends more comments. Reply,
 * delete, reload and refresh requests from the base class go straight to the presenter, and onItem
 * plus the ActionListener set in initViewData feed changes back into the list and header. Loading
 * and failure states post BooleanHolder(false) on EventBus and hide the reply bar, and shown
 * content posts BooleanHolder(true).
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindCommunitySubjectHeadView;

import com.zalrezo.util.KeyboardUtil;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommentAndReplyAdapter;
import app.find.holder.BeanHolders;
import app.find.holder.BooleanHolders2;
import app.find.ad.presenter.BbsDetailPresenter;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;

import de.greenrobot.event.EventBus;

/**
 * BBS 内容
 *
 */
public class FindCommunitySubjectFragment extends FindCommentAndReplyFragment {

    public static final String TAG = FindCommunitySubjectFragment.class.getSimpleName();

    /**
     * Created in initViewData; every loader, reply and delete method and onDestroy go through it.
     */
    public BbsDetailPresenter presenter;

    /**
     * Created on the first successful load and added to the list header once, so later loads
     * update the same view instead of stacking another header.
     */
    public FindCommunitySubjectHeadView headView;

    public BBSList bbs;
    /**
     * Set in onSuccessA and onSuccessC from their own results.
     */
    public String authorId;

    @Override
    public void finishViewSetup() {
        activityCallback.broadcast(Integer.valueOf(R.string.object));
    }

    @Override
    public void onActionI() {
        getActivity().finish();
    }

    @Override
    public void retryLoad() {
        presenter.loadFirstPage(1);
    }

    @Override
    public void loadMore() {
        presenter.loadNextPage(2);
    }

    @Override
    public void refresh() {
        // A refresh reloads through presenter.retryLoad with 3, the same call onObjectReceived
        // makes after switching posts.
        presenter.retryLoad(3);
    }

    @Override
    public void reloadComments() {
        // The base class calls this for a BeanHolders.EmptyMarker event; here that event toggles
        // the favorite through the presenter.
        presenter.toggleFavorite();
    }

    @Override
    public void submitReply() {
        // The trimmed input text is posted, and the keyboard is hidden right after the request is
        // made.
        presenter.postBbsComment(getTitle());
        KeyboardUtil.keyboardHide(getActivity());
    }

    @Override
    public void onErrorB(VolleyError aVolleyError) {
        // Calls the base onLoadFailed rather than super.onErrorB, so FindBasicFragment's showEmpty
        // does not run; the next two lines match what this class's onLoadFailed adds.
        super.onLoadFailed();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initViewData() {

        presenter = new BbsDetailPresenter(getActivity(),this,this);
        presenter.setSubject(this);

        // The intent must carry a BBSList under its class name as key; it is read after the
        // presenter exists and before the first load.
        bbs = getActivity().getIntent().getParcelableExtra(BBSList.class.getName());

        presenter.setBbsList(bbs);
        presenter.loadFirstPage(1);
        // Both callback methods touch headView, which exists only after a successful load.
        presenter.setCallback(new BbsDetailPresenter.ActionListener() {
            @Override
            public void refresh() {
                headView.increaseReplyCount();
            }

            @Override
            public void clearInput() {
                headView.setNoReplyTipVisible(false);
            }
        });
     }

    @Override
    public void onItem(Object objects) {
        CommentList bbsst = (CommentList) objects;
        // A new comment goes in at position 0, ahead of the loaded ones; commentAdapter must
        // already exist.
        commentAdapter.insertItem(0,bbsst);
    }

    @Override
    public void onObjectReceived(Object aObject) {
        bbs = (BBSList) aObject;
        presenter.setBbsList(bbs);
        presenter.retryLoad(3);
    }

    @Override
    public View getEmptyView() {
        final View emptyView = LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad();
            }
        });
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.vel_error_tips);
        // Reuses the toolbox empty layout but swaps its tip text for the post-missing message.
        emptyTip.setText(R.string.community_no_exist);
        return emptyView;
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        replyLayout.setVisibility(View.GONE);
        // The reply bar is hidden while loading; onSuccessA keeps it hidden too, and only a
        // UserEvent with a user shows it again.
        showLoading();
    }

    @Override
    public void onLoadStop() {
        super.onLoadStop();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        replyLayout.setVisibility(View.GONE);
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(false));
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示BBS数据 listview 的显示
     *
     * @param aObject
     */
    @Override
    public void onSuccessA(Object aObject) {
        // Any exception, such as a failed cast or a null in the getData chain, is printed, the
        // rest is skipped and the load is reported as failed.
        try{

        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(true));
        replyLayout.setVisibility(View.GONE);
        showContent();

        BBSInfoResult result = (BBSInfoResult) aObject;
        // A favorite flag of 1 is announced with an IntHolder(1); any other value posts nothing.
        if(result.getData().getBBSInfo().getBBS().getIsFavorite()==1){
            EventBus.getDefault().post(new BeanHolders.IntHolder(1));
        }

        presenter.setBbs(result.getData().getBBSInfo().getBBS());

        if(headView==null){
            headView = new FindCommunitySubjectHeadView(getActivity());
            refreshLayout.getListView().addHeaderView(headView);
        }

        headView.setContentToUpdateView(result.getData().getBBSInfo());

        if (result.getData().getCommentList().size() > 0) {
            headView.setNoReplyTipVisible(false);

        } else {
            headView.setNoReplyTipVisible(true);
        }

        authorId = result.getData().getBBSInfo().getBBS().getReaseUserID();

        // On the first load the adapter gets the author id through its constructor; later loads
        // pass it through addAuthorId and then replace the rows.
        if (commentAdapter == null) {
            commentAdapter = new FindCommentAndReplyAdapter(getActivity(), result.getData().getCommentList(),authorId);
            refreshLayout.setAdapter(commentAdapter);
        } else {
            commentAdapter.addAuthorId(authorId);

            commentAdapter.setItems(result.getData().getCommentList());

        }
        }catch (Exception e){
            e.printStackTrace();
            onLoadFailed();
        }
    }


    /**
     * 更多
     * @param aObject
     */

    @Override
    public void onSuccessB(Object aObject) {
        super.onSuccessB(aObject);
        // Errors here are only printed, so a bad page leaves the list unchanged with the footer
        // already completed by super.
        try{
            BBSInfoResult result = (BBSInfoResult) aObject;
            commentAdapter.appendItems(result.getData().getCommentList());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 刷新
     * @param aObject
     */
    @Override
    public void onSuccessC(Object aObject) {
        super.onSuccessC(aObject);
        BBSInfoResult result = (BBSInfoResult) aObject;

        if(headView==null){
            headView = new FindCommunitySubjectHeadView(getActivity());
            refreshLayout.getListView().addHeaderView(headView);
        }

        // A post with 0 comments shows the no-reply tip; any count above 0 hides it.
        if (result.getData().getCommentList().size() == 0) {
            headView.setNoReplyTipVisible(true);
        }else{
            headView.setNoReplyTipVisible(false);
        }

        presenter.setBbs(result.getData().getBBSInfo().getBBS());
        headView.setContentToUpdateView(result.getData().getBBSInfo());
        authorId = result.getData().getBBSInfo().getBBS().getReaseUserID();

        if(commentAdapter==null){
            // Uses the author from this result.
            commentAdapter = new FindCommentAndReplyAdapter(getActivity(),result.getData().getCommentList(),authorId);
            refreshLayout.setAdapter(commentAdapter);
        }else{
            commentAdapter.addAuthorId(authorId);

            commentAdapter.setItems(result.getData().getCommentList());
        }

        // Posted only after the adapter is updated; unlike onSuccessA this path has no try block,
        // so an exception above skips it.
        EventBus.getDefault().post(new BooleanHolders2.BooleanHolder(true));
    }

    @Override
    public void onErrorA(VolleyError aVolleyError) {
        super.onErrorA(aVolleyError);
    }



    @Override
    public void setReplyTarget(int aType, CommentList aBean) {
        presenter.setReplyTarget(aType,aBean);
    }

    @Override
    public void deleteComment(int aType, long aID) {
        presenter.deleteComment(aType,aID);
    }
}
