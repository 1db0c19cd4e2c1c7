/*
 * Drives a community post detail screen: it loads the post through the inherited mHttpHelper,
 * toggles its favourite state, publishes comments or replies and deletes them, reporting results
 * to the view interfaces and through EventBus. Each request goes through FindCommunitySubjectOpera
 * with its own ActivityHttpHelper, whose anonymous parser maps the JSON to a result class and
 * whose listener branches on the code field. Callers supply bbsList before loading, bbs before
 * toggling favourites, and the view interface before a publish or delete succeeds. StopNetCallBack
 * cancels every helper that exists.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommunitySubjectRealseCommentEvent;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindCommentAndReplyViewInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSRealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.PostBBsListRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSRealseCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.DeleteScriptCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindCommunitySubjectOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.BaseResultInfo;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import app.util2.TipsToastManager;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class FindCommunitySubjectPresenter extends FindBasicPresenter {

    private FindBasicInf findBasicInf;
    private Context mContext;
    /**
     * Starts as a fresh BBSList; setBbsList should replace it before loading, since its BBS ID is
     * sent by every load, favourite-add and publish request.
     */
    private BBSList bbsList = new BBSList(); //列表的BBS帖子
    /**
     * Null until setBbs; requestAddFavoriteUrl checks this, while the favourite callbacks update
     * its flag directly.
     */
    private BBS bbs; //服务器解析的BBS帖子数据
    private CommentList mCommentList;
    private FindCommentAndReplyViewInf findCommentAndReplyViewInf;
    private FindCommunitySubjectOpera findCommunitySubjectOpera;
    /**
     * Taken from each successful load response and sent back only by loadData; firstLoadData and
     * repeatLoadData send an empty string instead.
     */
    private String SearchData;
    private PageInfo pageInfo = new PageInfo();
    /**
     * Stored by the load methods so the callbacks can pass it to LoadViewHelper with each result
     * or error.
     */
    private int currentState;
    private RealseCommentCallBack realseCommentCallBackListener;
    /**
     * 1 by default; setCommentList changes it, and a value of 2 makes the publish requests also
     * carry mCommentList's comment ID.
     */
    private int RelaseType = 1;

    private ActivityHttpHelper addFavoriteUrlAm = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            BaseResultInfo baseResultInfo = (BaseResultInfo) object;
            // Code 1 is the success path: the post is marked favourite with no toast. Code 0 shows
            // the server message, and when that message is exactly the already-favourited text,
            // the local flag and button are still set to 1.
            if (baseResultInfo.code == 0) {
                if ("已经收藏了".equals(baseResultInfo.msg)) {
                    bbs.setIsFavorite(1);
                    EventBus.getDefault().post(new FindCommentAndReplyEvent.UpdateCollectBtnEvent(1));
                }
                ToastUtil.showToast(mContext, baseResultInfo.msg);
                findBasicInf.hideLoading();
            } else if (baseResultInfo.code == 1) {
                bbs.setIsFavorite(1);
                EventBus.getDefault().post(new FindCommentAndReplyEvent.UpdateCollectBtnEvent(1));
                findBasicInf.hideLoading();
            } else {
                ToastUtil.showToast(mContext, baseResultInfo.msg);
                findBasicInf.hideLoading();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Errors only hide the loading view; the favourite flag is left as it was.
            findBasicInf.hideLoading();
        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return GsonExUtil.parsData(data, BaseResultInfo.class);
        }
    });
    /**
     * Mirrors addFavoriteUrlAm: code 1 clears the flag to 0 and posts UpdateCollectBtnEvent(0),
     * while every other code shows the server message.
     */
    private ActivityHttpHelper deleteFavoriteUrlAm = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            BaseResultInfo baseResultInfo = (BaseResultInfo) object;
            // Code 0 shows the message and hides the loading view.
            if (baseResultInfo.code == 0) {
                ToastUtil.showToast(mContext, baseResultInfo.msg);
                findBasicInf.hideLoading();
            } else if (baseResultInfo.code == 1) {
                bbs.setIsFavorite(0);
                EventBus.getDefault().post(new FindCommentAndReplyEvent.UpdateCollectBtnEvent(0));
                findBasicInf.hideLoading();
            } else {
                ToastUtil.showToast(mContext, baseResultInfo.msg);
                findBasicInf.hideLoading();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            findBasicInf.hideLoading();
        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return GsonExUtil.parsData(data, BaseResultInfo.class);
        }
    });
    /**
     * Created anew for each delete and kept only so StopNetCallBack can cancel the latest one.
     */
    private ActivityHttpHelper findCommunitySubjectDeleteReplyMa;
    /**
     * Created anew for each publish and kept only so StopNetCallBack can cancel the latest one.
     */
    private ActivityHttpHelper findCommunitySubjectRealseCommentMa;


    public FindCommunitySubjectPresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState) {
        super(iLoadState);
        mContext = context;
        findCommunitySubjectOpera = new FindCommunitySubjectOpera();
        this.findBasicInf = findBasicInf;
    }

    public void setBbsList(BBSList bbsList) {
        this.bbsList = bbsList;
    }

    public void setBbs(BBS bbs) {
        this.bbs = bbs;
    }

    /**
     * 加载数据
     */
    @Override
    public void firstLoadData(final int currentState) {
        // Only the first load signals onLoadStart; loadData and repeatLoadData skip it.
        iLoadState.onLoadStart();
        this.currentState = currentState;
        LogUtils.logError("FindCommunitySubjectPresenter id=" + bbsList.getBBSID());
        // The first load sends an empty search string; uiDataSuccess handles the response.
        findCommunitySubjectOpera.loadData("", mHttpHelper, mContext, bbsList.getBBSID());
    }

    @Override
    public void loadData(final int currentState) {
        this.currentState = currentState;
        // Sends SearchData from the previous successful response, which is still null if none has
        // arrived yet.
        findCommunitySubjectOpera.loadData(SearchData, mHttpHelper, mContext, bbsList.getBBSID());
    }

    /**
     * 添加收藏界面的点击事件
     */
    public void requestAddFavoriteUrl() {
        if (bbs == null) {
            ToastUtil.showToast(mContext, "数据还在加载");
            return;
        }
        findBasicInf.showLoading();
        // The current flag picks the action: 0 adds, any other value deletes. The add sends
        // bbsList's ID while the delete sends bbs's own ID.
        if (bbs.getIsFavorite() == 0) {
            findCommunitySubjectOpera.requestAddFavoriteUrl(addFavoriteUrlAm, mContext, bbsList.getBBSID());
        } else {
            findCommunitySubjectOpera.requestDeleteFavorite(deleteFavoriteUrlAm, mContext, bbs.getBBSID());
        }

    }

    /**
     * fragback返回界面，review
     */
    public void repeatLoadData(final int currentState) {
        // Without a network connection no request is sent: the loading view is hidden, the
        // no-network view is requested, and currentState stays unchanged.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(mContext);
        if (!networkAvailable) {
            findBasicInf.hideLoading();
            iLoadState.getNotNetworkView();
        } else {
            this.currentState = currentState;
            findCommunitySubjectOpera.loadData("", mHttpHelper, mContext, bbsList.getBBSID());
        }
    }

    /**
     * 点击发表，发表回复和评论
     *
     * @param commentContent
     */
    public void requestRealseComment(String commentContent) {
        // commentContent must not be null; an empty string stops here with a toast and sends no
        // request.
        if (commentContent.isEmpty()) {
            ToastUtil.showToast(mContext, "内容不能为空");
            return;
        }
        findBasicInf.showLoading();
        BBSRealseCommentRequest bbsRealseCommentRequest = new BBSRealseCommentRequest();
        // UserInfoManager must already hold user info, because its UserID is read without a check.
        bbsRealseCommentRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
        bbsRealseCommentRequest.setBBSID(bbsList.getBBSID());
        bbsRealseCommentRequest.setCommentContent(commentContent);
        bbsRealseCommentRequest.setRelaseType(RelaseType);
        // For type 2, setCommentList must have supplied a non-null CommentList first, since its ID
        // is read here.
        if (RelaseType == 2)
            bbsRealseCommentRequest.setCommentID(mCommentList.getCommentID());
        // A new helper replaces the field on each call, so StopNetCallBack cancels only the most
        // recent publish.
        findCommunitySubjectRealseCommentMa = findCommunitySubjectRealseCommentMa();
        findCommunitySubjectOpera.requestBBSRealseComment(findCommunitySubjectRealseCommentMa, mContext, bbsRealseCommentRequest);
    }


    /**
     * 化服Post 点击发表，发表回复和评论
     *
     * @param commentContent
     */
    public void PostRequestRealseComment(String commentContent) {
        // Same validation and flow as requestRealseComment, but it builds a PostBBsListRequest and
        // sends it through PostrequestBBSRealseComment.
        if (commentContent.isEmpty()) {
            ToastUtil.showToast(mContext, "内容不能为空");
            return;
        }
        findBasicInf.showLoading();
        PostBBsListRequest postBBsListRequest = new PostBBsListRequest();
        postBBsListRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
        postBBsListRequest.setBBSID(bbsList.getBBSID());
        postBBsListRequest.setCommentContent(commentContent);
        postBBsListRequest.setRelaseType(RelaseType);
        if (RelaseType == 2)
            postBBsListRequest.setCommentID(mCommentList.getCommentID());
        findCommunitySubjectRealseCommentMa = findCommunitySubjectRealseCommentMa();
        findCommunitySubjectOpera.PostrequestBBSRealseComment(findCommunitySubjectRealseCommentMa, mContext, postBBsListRequest);
    }

    @NonNull
    private ActivityHttpHelper findCommunitySubjectRealseCommentMa() {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                findBasicInf.hideLoading();
                BBSRealseCommentResult bbsRealseCommentResult = (BBSRealseCommentResult) object;
                // Code 0, or a response with no data object, counts as failure and only shows the
                // server message.
                if (bbsRealseCommentResult.code == 0 || bbsRealseCommentResult.getData() == null) {
                    ToastUtil.showToast(mContext, bbsRealseCommentResult.msg);
                } else {

                    // Any non-zero code with data counts as success. findCommentAndReplyViewInf must already
                    // be set.
                    findCommentAndReplyViewInf.clearReplyEtContent();


                    // When NeedCheck is 1, only the tips toast appears: no comment is inserted and
                    // no event is posted.
                    if (bbsRealseCommentResult.getData().getNeedCheck() == 1) {
                        TipsToastManager.getInstance().showTips(mContext.getApplicationContext());
                    } else {
                        // Type 1 inserts the returned comment into the view's adapter; the
                        // listener callbacks and the tip event fire only if a listener was
                        // registered. Any other type posts ReplyNotModerator with the replied-to
                        // comment and the returned reply.
                        if (RelaseType == 1) {
                            findCommentAndReplyViewInf.insert2Adapter(bbsRealseCommentResult.getData().getCommentInfo());
                            if (realseCommentCallBackListener != null) {
                                //评论列表
                                realseCommentCallBackListener.RealseCommentCallBack();
                                //头部
                                realseCommentCallBackListener.refreshFindCommunitySubjectHeadView();
                                EventBus.getDefault().post(new FindCommunitySubjectRealseCommentEvent.
                                        FindCommunitySubjectRealseCommentEventTip(true));
                            }
                        } else {
                            EventBus.getDefault().post(new FindCommentAndReplyEvent.ReplyNotModerator(mCommentList, bbsRealseCommentResult.getData().getReplyInfo()));
                        }
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Publish errors take the same LoadViewHelper path as load errors, using the last
                // stored currentState.
                LoadViewHelper.loadDataError(findBasicInf, error, currentState);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String data) {
                return GsonExUtil.parsData(data, BBSRealseCommentResult.class);
            }
        });
    }

    /**
     * 提供dettials页更新评论列表
     */
    public interface RealseCommentCallBack {
        void RealseCommentCallBack();

        void refreshFindCommunitySubjectHeadView();//发表成功，更新帖子详情评论数
    }

    public void setRealseCommentCallBackListener(RealseCommentCallBack realseCommentCallBackListener) {
        this.realseCommentCallBackListener = realseCommentCallBackListener;
    }

    /**
     * 删除回复或者评论
     *
     * @param ReleaseType
     * @param ID
     */
    public void deleteReply(int ReleaseType, final long ID) {
        // Loading is shown before the request, and every callback branch below hides it again.
        findBasicInf.showLoading();
        findCommunitySubjectDeleteReplyMa = findCommunitySubjectDeleteReplyMa(ID);
        findCommunitySubjectOpera.requestDeleteCommentOrReply(findCommunitySubjectDeleteReplyMa, mContext, ReleaseType, ID);
    }

    @NonNull
    private ActivityHttpHelper findCommunitySubjectDeleteReplyMa(final long ID) {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                DeleteScriptCommentResult result = (DeleteScriptCommentResult) object;
                if (result.code == 0) {
                    // With code 0, the fragment closes only when the message contains "删除".
                    // The message is shown and the loading view is hidden either way.
                    findBasicInf.hideLoading();
                    ToastUtil.showToast(mContext, result.msg);
                    if (result.msg.contains("删除")) {
                        findCommentAndReplyViewInf.finishFragment();
                    }
                } else {
                    // A non-zero code is success here: ReplyDeleteBtnEvent carries the deleted ID
                    // to EventBus subscribers.
                    EventBus.getDefault().post(new FindCommentAndReplyEvent.ReplyDeleteBtnEvent(ID));
                    findBasicInf.hideLoading();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                findBasicInf.hideLoading();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String data) {
                return GsonExUtil.parsData(data, DeleteScriptCommentResult.class);
            }
        });
    }

    /**
     * Parser for the inherited mHttpHelper, which carries every post detail load.
     */
    @Override
    public Object getData(String data) {
        return GsonExUtil.parsData(data, BBSInfoResult.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        BBSInfoResult bbsInfoResult = (BBSInfoResult) object;
        // Code 1 stores SearchData and the page info for the next loadData, then passes the whole
        // result to the view. Any other code is reported as an empty result.
        if (bbsInfoResult.code == 1) {
            SearchData = bbsInfoResult.getData().getSearchData();
            pageInfo = bbsInfoResult.getData().getPags();
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, object, pageInfo);
        } else {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }

    public void setFindCommunitySubjectViewInf(FindCommentAndReplyViewInf findCommentAndReplyViewInf) {
        this.findCommentAndReplyViewInf = findCommentAndReplyViewInf;
    }

    /**
     * Sets the mode for the next publish: RelaseType 2 together with this CommentList turns it
     * into a reply to that comment.
     */
    public void setCommentList(int RelaseType, CommentList commentList) {
        this.RelaseType = RelaseType;
        mCommentList = commentList;
    }

    /**
     * 停止请求
     */
    public void StopNetCallBack() {
        // mHttpHelper always exists; the other helpers may never have been created, hence the null checks.
        mHttpHelper.stopRequest();
        if (addFavoriteUrlAm != null) {
            addFavoriteUrlAm.stopRequest();
        }
        if (deleteFavoriteUrlAm != null) {
            deleteFavoriteUrlAm.stopRequest();
        }
        if (findCommunitySubjectRealseCommentMa != null) {
            findCommunitySubjectRealseCommentMa.stopRequest();
        }
        if (findCommunitySubjectDeleteReplyMa != null) {
            findCommunitySubjectDeleteReplyMa.stopRequest();
        }
    }

}
