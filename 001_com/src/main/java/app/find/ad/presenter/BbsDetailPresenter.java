/*
 * Drives a forum post's detail screen: loading its page data, toggling its favourite state,
 * posting comments or replies, and deleting comments. Page loads go through the inherited executor
 * with the post id from bbsList, and the overridden getData, uiDataError and uiDataSuccess parse a
 * BBSInfoResult, keep its searchData and page info, and hand results to PageResultHandler.
 * Favourite, comment and delete actions each use their own VolleyRequester, start the view's
 * refresh indicator, and report through toasts, the subject, the callback and EventBus holder
 * events. Comment and delete results call the subject without a null check, so setSubject must
 * come first.
 */
package app.find.ad.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSRealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.PostBBsListRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSRealseCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.DeleteScriptCommentResult;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.BaseResultInfo;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.ui.state.StatefulView;
import app.list.result.PageResultHandler;
import app.find.callback.ScriptActionListener;
import app.find.callback.VolleyCallback;
import app.find.holder.BeanHolders;
import app.find.holder.BooleanHolders;
import app.find.request.BbsRequester;
import app.util2.FeatureGate;
import app.util2.JsonUtil;
import app.util2.TipsToastManager;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

public class BbsDetailPresenter extends BaseAdPresenter {

    public Context context;
    public BbsRequester bbsRequest;
    /**
     * Gets startRefreshing and stopRefreshing around the favourite, comment and delete actions,
     * and receives the page results routed by PageResultHandler.
     */
    public VolleyCallback view;
    /**
     * Replaced by the page info of each code-1 page load; a failed load leaves the previous value.
     */
    public PageInfo pageInfo = new PageInfo();
    /**
     * Cursor from the last successful page load. loadNextPage sends it, while loadFirstPage and
     * retryLoad send an empty string, so they start over.
     */
    public String searchData;
    /**
     * Source of the post id for page loads, comments and adding a favourite. It starts as an empty
     * BBSList, so setBbsList must run before any of those.
     */
    public BBSList bbsList = new BBSList();
    /**
     * Loaded post, null until setBbs; toggleFavorite refuses to act while it is null. The
     * favourite callbacks update its flag so the next toggle picks the other direction.
     */
    public BBS bbs;
    public ActionListener callback;
    /**
     * Called by the comment and delete handlers without a null check.
     */
    public ScriptActionListener subject;
    /**
     * Request type of the last load. The page error handler and the comment error handler both
     * pass it to PageResultHandler.
     */
    public int requestType;
    /**
     * With 1, no comment id is sent and a successful result adds the returned comment. With 2,
     * commentList's id is sent and the reply info is posted with commentList. It is read again
     * when the response arrives.
     */
    public int releaseType = 1;
    /**
     * Comment being answered while releaseType is 2; it must be non-null then, because its id is
     * read when posting.
     */
    public CommentList commentList;
    /**
     * Replaced by every post, so cancelRequests only reaches the newest comment request.
     */
    public VolleyRequester commentCall;
    /**
     * Shared by every add-favourite request and parsed as BaseResultInfo. Code 1 marks bbs as
     * favourite and posts IntHolder(1); any code other than 0 or 1 only shows the server message.
     */
    public VolleyRequester addFavoriteCall = new VolleyRequester(new ResponseCallback() {
        @Override
        public void uiDataError(VolleyError error) {
            getView(BbsDetailPresenter.this).stopRefreshing();
        }

        @Override
        public void uiDataSuccess(Object obj) {
            BaseResultInfo resultInfo = (BaseResultInfo) obj;
            // Code 0 still carries a message for the user. When it is the already-favorited text,
            // listeners get state 1 and this presenter's bbs flag is set to match. The dialog is
            // dismissed here because the return skips the shared dismiss below.
            if (resultInfo.code == 0) {
                if ("已经收藏了".equals(resultInfo.msg)) {
                    getBbs(BbsDetailPresenter.this).setIsFavorite(1);
                    EventBus.getDefault().post(new BeanHolders.IntHolder(1));
                }
                ToastUtils2.show(getContext(BbsDetailPresenter.this), resultInfo.msg);
                getView(BbsDetailPresenter.this).stopRefreshing();
                return;
            } else if (resultInfo.code == 1) {
                getBbs(BbsDetailPresenter.this).setIsFavorite(1);
                EventBus.getDefault().post(new BeanHolders.IntHolder(1));
            } else {
                ToastUtils2.show(getContext(BbsDetailPresenter.this), resultInfo.msg);
            }
            // Reached for every code other than 0, so the indicator stops on each outcome, as it
            // does in uiDataError.
            getView(BbsDetailPresenter.this).stopRefreshing();

        }

    }, new DataParser() {
        @Override
        public Object getData(String data) {
            return JsonUtil.fromJson(data, BaseResultInfo.class);
        }
    });
    /**
     * Replaced by every deleteComment, so cancelRequests only reaches the newest delete.
     */
    public VolleyRequester deleteCall;
    /**
     * Counterpart of addFavoriteCall for removal: code 1 clears bbs's flag and posts IntHolder(0).
     * Code 0 and any other code only show the message and leave the flag as it was.
     */
    public VolleyRequester removeFavoriteCall = new VolleyRequester(new ResponseCallback() {
        @Override
        public void uiDataError(VolleyError error) {
            getView(BbsDetailPresenter.this).stopRefreshing();
        }

        @Override
        public void uiDataSuccess(Object data) {
            BaseResultInfo resultInfo = (BaseResultInfo) data;
            if (resultInfo.code == 0) {
                ToastUtils2.show(getContext(BbsDetailPresenter.this), resultInfo.msg);
                getView(BbsDetailPresenter.this).stopRefreshing();
                return;
            } else if (resultInfo.code == 1) {
                getBbs(BbsDetailPresenter.this).setIsFavorite(0);
                EventBus.getDefault().post(new BeanHolders.IntHolder(0));
            } else {
                ToastUtils2.show(getContext(BbsDetailPresenter.this), resultInfo.msg);
            }
            getView(BbsDetailPresenter.this).stopRefreshing();
        }

    }, new DataParser() {
        @Override
        public Object getData(String data) {
            return JsonUtil.fromJson(data, BaseResultInfo.class);
        }
    });

    /**
     * Optional hooks, run only after a top-level comment is accepted without the NeedCheck tips
     * path: clearInput first, then refresh.
     */
    public interface ActionListener {

        void refresh();
        void clearInput();

    }

    public void setBbsList(BBSList bbsList) {
        this.bbsList = bbsList;
    }

    public BbsDetailPresenter(Context context, VolleyCallback view, StatefulView statefulView) {
        super(statefulView);
        this.context = context;
        bbsRequest = new BbsRequester();
        this.view = view;
    }

    @Override
    public void loadNextPage(int requestType) {
        this.requestType = requestType;
        bbsRequest.loadBbsInfo(searchData, executor, context, this.bbsList.getBBSID());
    }

    @Override
    public void loadFirstPage(int requestType) {
        host.showLoading();
        this.requestType = requestType;
        FeatureGate.onTaskStart("FindCommunitySubjectPresenter id=" + bbsList.getBBSID());
        bbsRequest.loadBbsInfo("", executor, context, this.bbsList.getBBSID());
    }

    /**
     * Same request as loadFirstPage without the loading screen. Offline it sends nothing, stops
     * the refresh indicator and shows the failed state.
     */
    public void retryLoad(int requestType) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            this.requestType = requestType;
            bbsRequest.loadBbsInfo("", executor, context, this.bbsList.getBBSID());
        } else {
            view.stopRefreshing();
            host.showLoadFailed();
        }
    }

    /**
     * Cancels the page load, both favourite requesters and the newest comment and delete
     * requesters. Earlier comment or delete requesters are no longer held in a field, so they
     * cannot be reached from here.
     */
    public void cancelRequests() {
        executor.cancelRequests();
        if (addFavoriteCall != null) addFavoriteCall.cancelRequests();
        if (removeFavoriteCall != null) removeFavoriteCall.cancelRequests();
        if (commentCall != null) commentCall.cancelRequests();
        if (deleteCall != null) deleteCall.cancelRequests();
    }

    //收藏与取消收藏
    public void toggleFavorite() {
        if (bbs == null) {
            ToastUtils2.show(context, "数据还在加载");
            return;
        }
        view.startRefreshing();
        if (bbs.getIsFavorite() == 0) {
            bbsRequest.addFavorite(addFavoriteCall, this.context, bbsList.getBBSID());
        } else {
            bbsRequest.deleteFavorite(removeFavoriteCall, this.context, bbs.getBBSID());
        }
    }

    //提交
    public void postBbsComment(String content) {
        if (content.isEmpty()) {
            ToastUtils2.show(context, "内容不能为空");
            return;
        }
        view.startRefreshing();
        PostBBsListRequest request = new PostBBsListRequest();
        request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
        request.setBBSID(this.bbsList.getBBSID());
        request.setCommentContent(content);
        request.setRelaseType(releaseType);
        if (releaseType == 2) {
            request.setCommentID(commentList.getCommentID());
        }
        bbsRequest.postBbsList(commentCall = createCommentCall(), this.context, request);
    }

    public void setBbs(BBS bbs) {
        this.bbs = bbs;
    }

    /**
     * Sets the same fields as postBbsComment, but in a BBSRealseCommentRequest sent through
     * sendBbsComment. Both use createCommentCall, so their responses are handled alike.
     */
    public void postReply(String content) {
        if (content.isEmpty()) {
            ToastUtils2.show(context, "内容不能为空");
            return;
        }
        view.startRefreshing();
        BBSRealseCommentRequest request = new BBSRealseCommentRequest();
        request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
        request.setBBSID(this.bbsList.getBBSID());
        request.setCommentContent(content);
        request.setRelaseType(releaseType);
        if (releaseType == 2) {
            request.setCommentID(commentList.getCommentID());
        }
        bbsRequest.sendBbsComment(commentCall = createCommentCall(), this.context, request);

    }

    @NonNull
    private VolleyRequester createCommentCall() {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                PageResultHandler.handleError(getView(BbsDetailPresenter.this), error, getRequestType(BbsDetailPresenter.this));
            }

            @Override
            public void uiDataSuccess(Object data) {
                getView(BbsDetailPresenter.this).stopRefreshing();
                BBSRealseCommentResult scriptRealseCommentResult = (BBSRealseCommentResult) data;
                // Code 0 or a missing data body only shows the server message. Any other code with
                // data counts as accepted.
                if (scriptRealseCommentResult.code == 0 || scriptRealseCommentResult.getData() == null) {
                    ToastUtils2.show(getContext(BbsDetailPresenter.this), scriptRealseCommentResult.msg);
                } else {
                    // onActionA fires for every accepted comment, before the NeedCheck test.
                    getSubject(BbsDetailPresenter.this).onActionA();
                    // With NeedCheck equal to 1, only the tips toast is shown; neither the
                    // subject's onItem nor any EventBus event receives the comment.
                    if (scriptRealseCommentResult.getData().getNeedCheck() == 1) {
                        TipsToastManager.getInstance().showTips(getContext(BbsDetailPresenter.this).getApplicationContext());
                    } else {
                        if (getReleaseType(BbsDetailPresenter.this) == 1) {
                            getSubject(BbsDetailPresenter.this).onItem(scriptRealseCommentResult.getData().getCommentInfo());
                            // The input clearing, the refresh and the BooleanHolder(true) event
                            // all depend on a callback being set; the subject's onItem runs
                            // regardless.
                            if (getCallback(BbsDetailPresenter.this) != null) {
                                getCallback(BbsDetailPresenter.this).clearInput();
                                getCallback(BbsDetailPresenter.this).refresh();
                                EventBus.getDefault().post(new BooleanHolders.BooleanHolder(true));
                            }
                        } else {
                            EventBus.getDefault().post(new BeanHolders.CommentReplyHolder(getCommentList(BbsDetailPresenter.this), scriptRealseCommentResult.getData().getReplyInfo()));
                        }
                    }
                }
            }
        }, new DataParser() {
            @Override
            public Object getData(String data) {
                return JsonUtil.fromJson(data, BBSRealseCommentResult.class);
            }
        });
    }


    @Override
    public Object getData(String data) {
        return JsonUtil.fromJson(data, BBSInfoResult.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
         PageResultHandler.handleError(view, error, this.requestType);
    }

    @Override
    public void uiDataSuccess(Object data) {
        BBSInfoResult bbsInfoResult = (BBSInfoResult) data;
        if (bbsInfoResult.code == 1) {
            searchData = bbsInfoResult.getData().getSearchData();
            pageInfo = bbsInfoResult.getData().getPags();
            PageResultHandler.handleResult(view, requestType, data, pageInfo);
        } else {
            PageResultHandler.handleStatus(view, requestType);
        }
    }

    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * Each call builds a requester bound to this commentId, which the success path broadcasts.
     * commentType is passed through to the requester unchanged.
     */
    public void deleteComment(int commentType, long commentId) {
        view.startRefreshing();
        bbsRequest.deleteBbsComment(deleteCall = createDeleteCall(commentId), this.context, commentType, commentId);
    }

    @NonNull
    private VolleyRequester createDeleteCall(final long commentId) {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                getView(BbsDetailPresenter.this).stopRefreshing();
            }

            @Override
            public void uiDataSuccess(Object data) {
                ResultWrapper deleteScriptComment = (DeleteScriptCommentResult) data;
                // On code 0, the message is shown; the subject is notified only when the message
                // contains the deletion wording.
                if (deleteScriptComment.code == 0) {
                    getView(BbsDetailPresenter.this).stopRefreshing();
                    ToastUtils2.show(getContext(BbsDetailPresenter.this), deleteScriptComment.msg);
                    if (deleteScriptComment.msg.contains("删除")) {
                        getSubject(BbsDetailPresenter.this).onActionI();
                    }
                } else {
                    // Any code other than 0 counts as a deletion: the bound comment id goes out as
                    // a LongHolder, and the subject is not called.
                    EventBus.getDefault().post(new BeanHolders.LongHolder(commentId));
                    getView(BbsDetailPresenter.this).stopRefreshing();
                }
            }
        }, new DataParser() {
            @Override
            public Object getData(String data) {
                return JsonUtil.fromJson(data, DeleteScriptCommentResult.class);
            }
        });
    }

    public void setSubject(ScriptActionListener subject) {
        this.subject = subject;
    }

    /**
     * The values persist across posts until the next call, so after a reply the next post is still
     * a reply unless this is called with 1.
     */
    public void setReplyTarget(int releaseType, CommentList data) {
        this.releaseType = releaseType;
        commentList = data;

    }

    /**
     * These static readers return the given presenter's current field values; the anonymous
     * callbacks above use them to reach the outer instance.
     */
    public static VolleyCallback getView(BbsDetailPresenter presenter) {
        return presenter.view;
    }

    public static Context getContext(BbsDetailPresenter presenter) {
        return presenter.context;
    }

    public static BBS getBbs(BbsDetailPresenter presenter) {
        return presenter.bbs;
    }

    public static ScriptActionListener getSubject(BbsDetailPresenter presenter) {
        return presenter.subject;
    }

    public static int getReleaseType(BbsDetailPresenter presenter) {
        return presenter.releaseType;
    }

    public static ActionListener getCallback(BbsDetailPresenter presenter) {
        return presenter.callback;
    }

    public static CommentList getCommentList(BbsDetailPresenter presenter) {
        return presenter.commentList;
    }

    public static int getRequestType(BbsDetailPresenter presenter) {
        return presenter.requestType;
    }

}
