/*
 * Drives one community topic screen: it loads the topic and its comment pages, toggles the topic's
 * favorite state, posts comments or replies, and deletes comments or replies. Page loads go
 * through the inherited mHttpHelper, whose responses come back through this class's getData,
 * uiDataSuccess and uiDataError. The other actions each use their own ActivityHttpHelper with
 * inline callbacks. Callers must set bbsList, bbs and the view interface before the matching
 * actions run, and setCommentList decides whether the next post is a comment (1) or a reply (2) to
 * mCommentList. Results reach the UI through findBasicInf, findCommentAndReplyViewInf, the
 * callback listener and EventBus events, and StopNetCallBack stops the helpers the presenter
 * holds.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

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
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.BaseResultInfo;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import app.util2.TipsToastManager;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 发现-->社区>>主题
 *
 */
public class FindCommunitySubjectPresenter extends FindBasicPresenter {
    /**
     * Receives the show and hide loading calls, and the load results that LoadViewHelper passes
     * on.
     */
    private FindBasicInf findBasicInf;
    /**
     * Set through setFindCommunitySubjectViewInf. The post and delete callbacks call it without a
     * null check, so it must be set before those responses arrive.
     */
    private FindCommentAndReplyViewInf findCommentAndReplyViewInf;
    private FindCommunitySubjectOpera findCommunitySubjectOpera;
    /**
     * 获取页码信息
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * 选择脚本实体
     */
    private BBSList bbsList = new BBSList();
    /**
     * Used for toasts and passed with every request sent through findCommunitySubjectOpera.
     */
    private Context mContext;

    /**
     * Type 1 posts a comment on the topic and type 2 posts a reply to mCommentList. setCommentList
     * changes it, and the post callback reads it again when the response arrives, so changing it
     * between sending and the response changes how that response is handled.
     */
    private int RelaseType = 1;
    /**
     * 回帖实体
     */
    private CommentList mCommentList;

    /**
     * Topic detail from setBbs. Its isFavorite flag chooses between adding and removing in
     * requestAddFavoriteUrl, and the favorite callbacks update it. It stays null until set, and
     * requestAddFavoriteUrl reports that case as still loading.
     */
    private BBS bbs;

    /**
     * The state passed to the latest load call. It is handed back to LoadViewHelper with each page
     * result or error.
     */
    private int currentState;

    /**
     * Optional. When it is null, a successful comment is still inserted into the list, but no
     * head-view refresh and no tip event follow.
     */
    private RealseCommentCallBack realseCommentCallBackListener;

    /**
     * Holds the helper of the most recent comment post so StopNetCallBack can stop it. Each post
     * replaces it with a new helper.
     */
    private ActivityHttpHelper findCommunitySubjectRealseCommentMa;

    /**
     * Holds the helper of the most recent delete request, which deleteReply replaces each time it
     * is called.
     */
    private ActivityHttpHelper findCommunitySubjectDeleteReplyMa;

    /**
     * 收藏帖子数据回调
     */
    private ActivityHttpHelper addFavoriteUrlAm = new ActivityHttpHelper(new
            IUIDataListener() {
                @Override
                public void uiDataSuccess(Object o) {
                    BaseResultInfo baseResultInfo = (BaseResultInfo) o;
                    // Code 0 shows the message and returns early. Code 1 marks the topic favorited
                    // and posts the button event. Any other code only shows the message. Every
                    // path hides the loading view.
                    if (baseResultInfo.code == 0) {
                        // Code 0 with this exact message means the topic is already favorited. The
                        // button and bbs.isFavorite are both switched to favorited.
                        if ("已经收藏了".equals(baseResultInfo.msg)) {
                            bbs.setIsFavorite(1);
                            EventBus.getDefault().post(new FindCommentAndReplyEvent
                                    .UpdateCollectBtnEvent(1));
                        }
                        ToastUtil.showToast(mContext, baseResultInfo.msg);
                        findBasicInf.hideLoading();
                        return;
                    } else if (baseResultInfo.code == 1) {
                        bbs.setIsFavorite(1);
                        EventBus.getDefault().post(new FindCommentAndReplyEvent
                                .UpdateCollectBtnEvent(1));
                    } else {
                        ToastUtil.showToast(mContext, baseResultInfo.msg);
                    }
                    findBasicInf.hideLoading();
                }

                @Override
                public void uiDataError(VolleyError error) {
                    // On a network error only the loading view is hidden, and bbs keeps its old
                    // favorite state.
                    findBasicInf.hideLoading();
                }
            }, new IAnalysisJson() {

        @Override
        public Object getData(String data) {
            return GsonExUtil.parsData(data, BaseResultInfo.class);
        }
    });

    /**
     * 取消收藏贴子数据回调
     */
    private ActivityHttpHelper deleteFavoriteUrlAm = new ActivityHttpHelper(new
            IUIDataListener() {
                @Override
                public void uiDataSuccess(Object o) {
                    BaseResultInfo baseResultInfo = (BaseResultInfo) o;
                    // Mirrors the add callback: code 1 clears bbs.isFavorite and posts an update
                    // event with 0, while code 0 and any other code only show the server message.
                    if (baseResultInfo.code == 0) {
                        ToastUtil.showToast(mContext, baseResultInfo.msg);
                        findBasicInf.hideLoading();
                        return;
                    } else if (baseResultInfo.code == 1) {
                        bbs.setIsFavorite(0);
                        EventBus.getDefault().post(new FindCommentAndReplyEvent
                                .UpdateCollectBtnEvent(0));
                    } else {
                        ToastUtil.showToast(mContext, baseResultInfo.msg);
                    }
                    findBasicInf.hideLoading();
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



    /*
     * 搜索数据
     */
    private String SearchData;

    /**
     * Only the opera helper is created here. bbsList starts as an empty BBSList, and bbs and the
     * view interface stay null until their setters run.
     */
    public FindCommunitySubjectPresenter(Context mContext, FindBasicInf findBasicInf, ILoadState
            iLoadState) {
        super(iLoadState);
        this.mContext = mContext;
        this.findCommunitySubjectOpera = new FindCommunitySubjectOpera();
        this.findBasicInf = findBasicInf;
    }

    public void setBbsList(BBSList bbsList) {
        this.bbsList = bbsList;
    }

    public void setBbs(BBS bbs) {
        this.bbs = bbs;
    }

    @Override
    public void firstLoadData(int currentState) {
        // Starts the load-state view and asks for the first page with an empty search string.
        // Unlike repeatLoadData, it sends the request without checking the network.
        iLoadState.onLoadStart();
        this.currentState = currentState;
        LogUtils.logError("FindCommunitySubjectPresenter id=" + bbsList.getBBSID());
        findCommunitySubjectOpera.loadData("", mHttpHelper, mContext, bbsList.getBBSID());
    }

    public void repeatLoadData(int currentState) {
        // With no network, it hides the loading view and shows the no-network view instead of
        // sending a request.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = currentState;
            findCommunitySubjectOpera.loadData("", mHttpHelper, mContext, bbsList.getBBSID());
        } else {
            findBasicInf.hideLoading();
            iLoadState.getNotNetworkView();
        }
    }

    /**
     * 加载数据分页
     *
     * @param currentState
     */
    @Override
    public void loadData(int currentState) {
        this.currentState = currentState;
        // Sends the SearchData saved by the last successful uiDataSuccess instead of an empty
        // string. Before any successful load, that value is still null.
        findCommunitySubjectOpera.loadData(SearchData, mHttpHelper, mContext, bbsList.getBBSID());
    }

    /**
     * 网络请求收藏帖子
     */
    public void requestAddFavoriteUrl() {
        if (bbs == null) {
            ToastUtil.showToast(mContext, "数据还在加载");
            return;
        }
        findBasicInf.showLoading();
        // An isFavorite of 0 sends an add using the ID from bbsList. Any other value sends a
        // removal using the ID from bbs. The matching helper callback updates bbs and hides the
        // loading view.
        if (bbs.getIsFavorite() == 0) {
            findCommunitySubjectOpera.requestAddFavoriteUrl(addFavoriteUrlAm, mContext, bbsList
                    .getBBSID());
        } else {
            findCommunitySubjectOpera.requestDeleteFavorite(deleteFavoriteUrlAm, mContext, bbs
                    .getBBSID());
        }
    }

    public void requestRealseComment(String comment) {
        // comment must not be null, because isEmpty is called on it. Text made only of whitespace
        // passes this check.
        if (comment.isEmpty()) {
            ToastUtil.showToast(mContext, "内容不能为空");
            return;
        }
        findBasicInf.showLoading();
        BBSRealseCommentRequest request = new BBSRealseCommentRequest();
        // The result of getUserInfo() is dereferenced directly, so it must not be null when a
        // comment is posted.
        request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
        request.setBBSID(bbsList.getBBSID());
        request.setCommentContent(comment);
        request.setRelaseType(RelaseType);
        // A reply (type 2) also needs the comment it answers. mCommentList must have been set
        // through setCommentList first, or this dereference throws.
        if (RelaseType == 2) {
            request.setCommentID(mCommentList.getCommentID());
        }

        // A fresh helper is built for each post and stored in the field of the same name, so
        // StopNetCallBack can stop the latest one.
        findCommunitySubjectRealseCommentMa = findCommunitySubjectRealseCommentMa();
        findCommunitySubjectOpera.requestBBSRealseComment(findCommunitySubjectRealseCommentMa ,
                mContext,request);
    }


    /**
     * Runs the same checks and fills the same fields as requestRealseComment, but builds a
     * PostBBsListRequest and sends it through PostrequestBBSRealseComment. Both methods share the
     * result callback built below.
     */
    public void PostRequestRealseComment(String comment) {
        if (comment.isEmpty()) {
            ToastUtil.showToast(mContext, "内容不能为空");
            return;
        }
        findBasicInf.showLoading();
        PostBBsListRequest request = new PostBBsListRequest();
        request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
        request.setBBSID(bbsList.getBBSID());
        request.setCommentContent(comment);
        request.setRelaseType(RelaseType);
        if (RelaseType == 2) {
            request.setCommentID(mCommentList.getCommentID());
        }
        findCommunitySubjectRealseCommentMa = findCommunitySubjectRealseCommentMa();
        findCommunitySubjectOpera.PostrequestBBSRealseComment(findCommunitySubjectRealseCommentMa ,
                mContext,request);
    }

    @NonNull
    private ActivityHttpHelper findCommunitySubjectRealseCommentMa() {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {
                findBasicInf.hideLoading();
                BBSRealseCommentResult bbsRealseCommentResult = (BBSRealseCommentResult) o;
                // A code of 0 or a missing data object counts as failure and only shows the
                // message. The loading view has already been hidden on every path.
                if (bbsRealseCommentResult.code == 0 || bbsRealseCommentResult.getData() == null) {
                    ToastUtil.showToast(mContext, bbsRealseCommentResult.msg);
                } else {
                    findCommentAndReplyViewInf.clearReplyEtContent();
                    // When needCheck is 1, a tips toast is shown and the callback stops there, so
                    // the new content is neither inserted nor announced.
                    if (bbsRealseCommentResult.getData().getNeedCheck() == 1) {
                        TipsToastManager.getInstance().showTips(mContext.getApplicationContext());
                        return;
                    }
                    // RelaseType is read when the response arrives. Type 1 inserts the returned
                    // comment into the list, and any other value posts a ReplyNotModerator event
                    // with mCommentList and the returned reply.
                    if (RelaseType == 1) {
                        findCommentAndReplyViewInf.insert2Adapter(bbsRealseCommentResult.getData
                                ().getCommentInfo());
                        if (realseCommentCallBackListener != null) {
                            realseCommentCallBackListener.RealseCommentCallBack();
                            realseCommentCallBackListener.refreshFindCommunitySubjectHeadView();
                            EventBus.getDefault().post(new
                              FindCommunitySubjectRealseCommentEvent.FindCommunitySubjectRealseCommentEventTip(true));
                        }
                    } else {
                        EventBus.getDefault().post(new FindCommentAndReplyEvent.ReplyNotModerator
                                (mCommentList, bbsRealseCommentResult.getData().getReplyInfo()));
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Errors are routed through LoadViewHelper with the current page state rather than
                // straight to hideLoading.
                LoadViewHelper.loadDataError(findBasicInf, error, currentState);
            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String data) {
                return GsonExUtil.parsData(data, BBSRealseCommentResult.class);
            }
        });
    }


    public void setRealseCommentCallBackListener(RealseCommentCallBack realseCommentCallBackListener) {
        this.realseCommentCallBackListener = realseCommentCallBackListener;
    }

    /**
     * 删除评论或者回贴
     *
     * @param type      1评论 2回帖
     */
    public void deleteReply(int type, final long listID) {
        findBasicInf.showLoading();
        // listID is captured by the new helper so that its non-zero-code branch can name the item
        // in ReplyDeleteBtnEvent.
        findCommunitySubjectDeleteReplyMa = findCommunitySubjectDeleteReplyMa(listID);
        findCommunitySubjectOpera.requestDeleteCommentOrReply(findCommunitySubjectDeleteReplyMa ,
                mContext, type, listID);

    }

    @NonNull
    private ActivityHttpHelper findCommunitySubjectDeleteReplyMa(final long listID) {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {
                DeleteScriptCommentResult deleteScriptCommentResult = (DeleteScriptCommentResult) o;
                // Code 0 shows the server message and finishes the fragment only when that message
                // contains "删除". Any other code posts ReplyDeleteBtnEvent for listID.
                if (deleteScriptCommentResult.code == 0) {
                    findBasicInf.hideLoading();
                    ToastUtil.showToast(mContext, deleteScriptCommentResult.msg);
                    if (deleteScriptCommentResult.msg.contains("删除")) {
                        findCommentAndReplyViewInf.finishFragment();
                    }
                } else {
                    //隐藏删除按钮
                    EventBus.getDefault().post(new FindCommentAndReplyEvent
                            .ReplyDeleteBtnEvent(listID));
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

    @Override
    public Object getData(String data) {
        // The topic list shares this parser with the inherited mHttpHelper.
        return GsonExUtil.parsData(data, BBSInfoResult.class);
    }

    @Override
    public void uiDataSuccess(Object o) {
        BBSInfoResult bbsInfoResult = (BBSInfoResult) o;
        // On code 1, SearchData is kept for the next loadData call, and pageInfo goes to
        // LoadViewHelper together with the whole result. Any other code is reported as an empty
        // result.
        if (bbsInfoResult.code == 1) {
            SearchData = bbsInfoResult.getData().getSearchData();
            pageInfo = bbsInfoResult.getData().getPags();
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, o, pageInfo);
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
     * 设置好了评论类型，将可以调用添加到评论
     *
     * @param type        1评论 2回贴
     * @param commentList
     */
    public void setCommentList(int type, CommentList commentList) {
        // Both values are only stored and no request is sent. They stay in place until the next
        // call, so later posts keep this type and target.
        this.RelaseType = type;
        this.mCommentList = commentList;
    }

    public void StopNetCallBack() {
        // Stops the page-load helper, both favorite helpers, and the post and delete helpers
        // currently held. Only the most recent post and delete helpers are kept, so only those can
        // be stopped here.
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


    /**
     * When a listener is set, both methods are called, in the order declared, after a successful
     * type 1 comment has been inserted.
     */
    public interface RealseCommentCallBack {
        void RealseCommentCallBack();

        void refreshFindCommunitySubjectHeadView();
    }

}
