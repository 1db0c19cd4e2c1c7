/*
 * Drives a script's comment screen. It pages the script's info and comments into the
 * VolleyCallback view, and publishes and deletes comments through separate VolleyRequester
 * instances. Paging uses the inherited executor with getData and uiDataSuccess. The first page and
 * reloads pass an empty search key, while later pages pass the searchKey from the last successful
 * reply. Each publish and delete builds a fresh requester whose callback updates the view,
 * commentView and commentListener, or posts EventBus events. setScriptItem and setCommentView must
 * be called before loading or handling replies, and setPublishParams chooses between a new comment
 * and a reply.
 */
package app.find.ad.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.RealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.DeleteScriptCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RealseCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.ScriptInfoResult;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.find.callback.ScriptActionListener;
import app.find.callback.VolleyCallback;
import app.find.holder.BeanHolders;
import app.find.holder.BooleanHolders;
import app.find.request.ScriptRequester;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.list.result.PageResultHandler;
import app.ui.state.StatefulView;
import app.util2.JsonUtil;
import app.util2.TipsToastManager;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

public class ScriptCommentPresenter extends BaseAdPresenter {

    public VolleyCallback view;
    public Context context;

    public ScriptList scriptItem;
    public int position;
    public ScriptRequester requester;
    /**
     * Replaced on each successful page and passed to PageResultHandler with that page.
     */
    public PageInfo pageInfo = new PageInfo();
    /**
     * Sent with the next-page request; it is null until the first successful reply, then holds the
     * server's search data.
     */
    public String searchKey;
    public ScriptActionListener commentView;

    public CommentList commentItem;
    /**
     * 1 publishes a new comment, 2 a reply to commentItem; only 2 adds a comment ID to the
     * request.
     */
    public int publishType = 1;
    /**
     * Keep the latest publish and delete requesters so release can cancel them; both are null
     * until the first publish or delete.
     */
    public VolleyRequester publishRequest;
    public VolleyRequester deleteRequest;


    /**
     * Called only when a new top-level comment is published without a NeedCheck tip, with
     * onCommentAdded before onCommentUpdated.
     */
    public interface CommentListener {
        void onCommentUpdated();

        void onCommentAdded();
    }

    public CommentListener commentListener;

    public ScriptCommentPresenter(Context context, VolleyCallback view, StatefulView state) {
        super(state);
        requester = new ScriptRequester();
        this.context = context;
        this.view = view;
    }


    @Override
    public Object getData(String responseStr) {
        return JsonUtil.fromJson(responseStr, ScriptInfoResult.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(view, error, position);
    }

    @Override
    public void uiDataSuccess(Object object) {
        // Code 1 stores paging and search data before handing the page on; any other code is shown
        // as a status.
        ScriptInfoResult result = (ScriptInfoResult) object;
        if (result.code == 1) {
            pageInfo = result.getData().getPags();
            searchKey = result.getData().getSearchData();
            PageResultHandler.handleResult(view, position, object, pageInfo);
        } else {
            PageResultHandler.handleStatus(view, position);
        }
    }

    @Override
    public void loadFirstPage(int index) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            host.showLoading();
            this.position = index;
            requester.loadScriptInfo("", executor, context, scriptItem.getScriptID());
        } else {
            host.showLoadFailed();
        }
    }

    @Override
    public void loadNextPage(int index) {
        this.position = index;
        // Uses the searchKey from the last successful reply, which is still null if none has
        // arrived.
        requester.loadScriptInfo(searchKey, executor, context, scriptItem.getScriptID());
    }

    public void reload(int index) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.position = index;
            requester.loadScriptInfo("", executor, context, scriptItem.getScriptID());
        } else {
            view.stopRefreshing();
            host.showLoadFailed();
        }
    }

    /**
     * 解绑监听
     */
    public void release() {
        // Cancels paging first, then any publish and delete requests; the null checks cover
        // screens where neither was started.
        executor.cancelRequests();
        if (publishRequest != null) {
            publishRequest.cancelRequests();
        }
        if (deleteRequest != null) {
            deleteRequest.cancelRequests();
        }
    }

    /**
     * 发表评论或者回复
     *
     * @param s 评论或者回复的内容
     */
    public void publishComment(String s) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            // The empty check runs only when online; offline, the network message is shown
            // whatever the content. The text is not trimmed, so a string of spaces is sent.
            if (s.isEmpty()) {
                ToastUtils2.show(context, "内容不能为空");
                return;
            }
            // Refreshing is stopped in the publish success callback; the error callback posts an
            // EmptyMarker instead.
            view.startRefreshing();
            RealseCommentRequest request = new RealseCommentRequest();
            // Requires a logged-in user, since getUserInfo is dereferenced directly.
            request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            request.setScriptID(scriptItem.getScriptID());
            request.setCommentContent(s);
            request.setRelaseType(publishType);
            if (publishType == 2) {
                // Replies depend on commentItem having been set through setPublishParams.
                request.setCommentID(commentItem.getCommentID());
            }
            publishRequest = createPublishRequest();
            requester.sendScriptComment(publishRequest, context, request);
        } else {
            ToastUtils2.show(context, context.getResources().getString(R.string.net_wrong));
        }
    }

    @NonNull
    private VolleyRequester createPublishRequest() {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataSuccess(Object object) {
                view.stopRefreshing();
                RealseCommentResult result = (RealseCommentResult) object;
                // Code 0 shows the server msg and ends here, without touching commentView or
                // listeners.
                if (result.code == 0) {
                    ToastUtils2.show(context, result.msg);
                    return;
                }
                // onActionA runs for every non-zero code, before the NeedCheck test.
                commentView.onActionA();
                // NeedCheck 1 shows a tip instead of adding the comment to the list.
                if (result.getData().getNeedCheck() == 1) {
                    TipsToastManager.getInstance().showTips(context.getApplicationContext());
                    return;
                }
                if (publishType == 1) {
                    // A new comment goes to commentView.onItem; the listener calls and the
                    // BooleanHolder(true) event happen only when commentListener is set. A reply
                    // instead posts a CommentReplyHolder carrying the parent commentItem and the
                    // new reply.
                    commentView.onItem(result.getData().getCommentInfo());
                    if (commentListener != null) {
                        commentListener.onCommentAdded();
                        commentListener.onCommentUpdated();
                        EventBus.getDefault().post(new BooleanHolders.BooleanHolder(true));
                    }
                } else {
                    EventBus.getDefault().post(new BeanHolders.CommentReplyHolder(commentItem, result.getData().getReplyInfo()));
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // A network failure posts an EmptyMarker for subscribers and leaves the view
                // alone.
                EventBus.getDefault().post(new BooleanHolders.EmptyMarker());
            }

        }, new DataParser() {
            @Override
            public Object getData(String responseStr) {
                return JsonUtil.fromJson(responseStr, RealseCommentResult.class);
            }
        });
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * 删除评论
     *
     * @param commentId 评论id
     */
    public void deleteComment(int p, final long commentId) {
        // p is passed straight to the requester together with commentId; refreshing starts before
        // the request is sent.
        view.startRefreshing();
        deleteRequest = createDeleteRequest(commentId);
        requester.deleteScriptComment(deleteRequest, context, p, commentId);
    }

    @NonNull
    private VolleyRequester createDeleteRequest(final long commentId) {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataSuccess(Object object) {
                DeleteScriptCommentResult result = (DeleteScriptCommentResult) object;
                // On code 0, refreshing stops, and the toast and onActionI follow only when msg
                // contains the word for deletion. Any other code posts a LongHolder with
                // commentId, then stops refreshing.
                if (result.code == 0) {
                    view.stopRefreshing();
                    if (result.msg.contains("删除")) {
                        ToastUtils2.show(context, result.msg);
                        commentView.onActionI();
                    }
                } else {
                    EventBus.getDefault().post(new BeanHolders.LongHolder(commentId));
                    view.stopRefreshing();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                view.stopRefreshing();
            }
        }, new DataParser() {
            @Override
            public Object getData(String responseStr) {
                return JsonUtil.fromJson(responseStr, DeleteScriptCommentResult.class);
            }
        });
    }

    public void setScriptItem(ScriptList scriptItem) {
        this.scriptItem = scriptItem;
    }

    public void setCommentView(ScriptActionListener commentView) {
        this.commentView = commentView;
    }

    /**
     * Call before publishComment to switch between new comments (1) and replies (2) to the given
     * comment.
     */
    public void setPublishParams(int publishType, CommentList commentItem) {
        this.publishType = publishType;
        this.commentItem = commentItem;
    }
}
