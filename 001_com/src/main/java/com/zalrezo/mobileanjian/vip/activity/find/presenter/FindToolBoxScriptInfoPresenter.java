/*
 * Drives a script's detail page: it loads the script's info and comments, posts new comments or
 * replies, and deletes comments or replies. Page loads use the inherited mHttpHelper together with
 * this class's getData and uiDataSuccess. Posting and deleting each build their own
 * ActivityHttpHelper, with an inline listener and parser, and keep it in a field so
 * StopNetCallBack can cancel it. setmScriptList must come before any load or post, because each
 * reads the script ID. setFindCommunitySubjectViewInf must come before a post or delete response
 * arrives. setCommentList chooses between a top-level comment (type 1) and a reply (type 2) to the
 * given comment. Outcomes reach the view interfaces directly or through EventBus events.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommunitySubjectRealseCommentEvent;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindCommentAndReplyViewInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.RealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.DeleteScriptCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RealseCommentResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.ScriptInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindToolBoxScriptInfoOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import app.util2.TipsToastManager;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class FindToolBoxScriptInfoPresenter extends FindBasicPresenter{
	private ScriptList mScriptList;
	private CommentList mCommentList;
	private PageInfo pageInfo = new PageInfo();  
	private int currentState ;
	private FindToolBoxScriptInfoOpera findToolBoxScriptInfoOpera;
	private Context mContext;
	private FindBasicInf findBasicInf;
	private FindCommentAndReplyViewInf findCommentAndReplyViewInf;
	/**
	 * Replaced by a new helper on every post, so StopNetCallBack can stop only the most recent
	 * one.
	 */
	private ActivityHttpHelper findToolBoxscriptInfoRealseCommentMA;
	private RealseCommentCallBack realseCommentCallBackListener;
	private ActivityHttpHelper findToolBoxscriptInfoDeleteCommentOrReplyMa;
	/**
	 * 1 posts a top-level comment; 2 posts a reply, and then mCommentList must be set to supply
	 * the comment ID.
	 */
	private int RelaseType = 1;
	/**
	 * Cursor returned by the last successful load. load-more sends it back, while first load and
	 * refresh send an empty string to start over: the first load sends "", the response gives X,
	 * and the next load-more sends X.
	 */
	private String SearchData;


	public FindToolBoxScriptInfoPresenter(Context context,FindBasicInf findBasicInf,ILoadState iLoadState){
		super(iLoadState);
		this.mContext=context;
		findToolBoxScriptInfoOpera=new FindToolBoxScriptInfoOpera();
		this.findBasicInf=findBasicInf;
	}



	@Override
	public void firstLoadData(int state) {
		if (NetworkUtils.isNetworkAvailable(mContext)) 
		{	
			iLoadState.onLoadStart();	
			currentState=state;
			findToolBoxScriptInfoOpera.loadData("",mHttpHelper, mContext,mScriptList.getScriptID());
		}else{
			iLoadState.onLoadNotNetwork();
		}
	}


	
	//刷新
	public void repeatLoadData(int state) {
		if (NetworkUtils.isNetworkAvailable(mContext)) 
		{
			currentState=state;
			findToolBoxScriptInfoOpera.loadData("",mHttpHelper, mContext,mScriptList.getScriptID());
			
		}else{
			findBasicInf.hideLoading();
			iLoadState.onLoadNotNetwork();
		}
	}

	@Override
	public void loadData(int state) {
		currentState=state;
		findToolBoxScriptInfoOpera.loadData(SearchData,mHttpHelper, mContext,mScriptList.getScriptID());
	}

	public void requestRealseComment(String content){
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_wrong));
			return;
		}
		// Only a truly empty string is rejected; whitespace-only content is still sent.
		if (content.isEmpty()) {
			ToastUtil.showToast(mContext, "内容不能为空");
			return;
		}
		// The loading indicator shown here is hidden in the post helper's success branch.
		findBasicInf.showLoading();
		RealseCommentRequest RealseCommentRequest=new RealseCommentRequest();
		// The author is the currently logged-in user taken from UserInfoManager.
		RealseCommentRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
		RealseCommentRequest.setScriptID(mScriptList.getScriptID());
		RealseCommentRequest.setCommentContent(content);
		RealseCommentRequest.setRelaseType(RelaseType);
		// The target comment ID is added only for replies; type 1 requests leave it unset.
		if (RelaseType==2) {
			RealseCommentRequest.setCommentID(mCommentList.getCommentID());	
		}
		findToolBoxscriptInfoRealseCommentMA=findToolBoxscriptInfoRealseCommentMA();
		findToolBoxScriptInfoOpera.requestRealseComment(findToolBoxscriptInfoRealseCommentMA, mContext, RealseCommentRequest);	
	}
	
	@NonNull
	private ActivityHttpHelper findToolBoxscriptInfoRealseCommentMA() {
		return new ActivityHttpHelper(new IUIDataListener() {
			
			@Override
			public void uiDataSuccess(Object object) {
				findBasicInf.hideLoading();
				RealseCommentResult RealseCommentResult = (RealseCommentResult)object;
				// Code 0 means the server refused and its message is shown; any other code is
				// treated as success.
				if (RealseCommentResult.code==0) {
					ToastUtil.showToast(mContext, RealseCommentResult.msg);
				}else{
					findCommentAndReplyViewInf.clearReplyEtContent();
					// When the server marks the post for review (needCheck 1), a tip is shown
					// instead of inserting the post into the list.
					if (RealseCommentResult.getData().getNeedCheck()==1) {
						TipsToastManager.getInstance().showTips(mContext.getApplicationContext());
					}else{
					if (RelaseType==1) {
						// A new top-level comment goes straight into the adapter. The callback and
						// the tip event follow only when a listener has been registered.
						findCommentAndReplyViewInf.insert2Adapter(RealseCommentResult.getData().getCommentInfo());
						if (realseCommentCallBackListener!=null) {
							realseCommentCallBackListener.RealseCommentCallBack();
							realseCommentCallBackListener.refreshFindCommunitySubjectHeadView();
							EventBus.getDefault().post(new FindCommunitySubjectRealseCommentEvent.FindCommunitySubjectRealseCommentEventTip(true));
						}
					}else{
						// A reply is not inserted here; it is broadcast together with the parent
						// comment to whoever subscribes to ReplyNotModerator.
						EventBus.getDefault().post(new FindCommentAndReplyEvent.ReplyNotModerator(mCommentList,RealseCommentResult.getData().getReplyInfo()));
					}
					
					}
				}
			}
			
			@Override
			public void uiDataError(VolleyError error) {
				// A network failure is reported only by posting this event.
				EventBus.getDefault().post(new FindCommunitySubjectRealseCommentEvent.FindCommunitySubjectNetWrong());
			}
		}, new IAnalysisJson() {
			
			@Override
			public Object getData(String model) {
				return GsonExUtil.parsData(model, RealseCommentResult.class);
			}
		});
	}

	public void setRealseCommentCallBackListener(
			RealseCommentCallBack realseCommentCallBackListener){
		this.realseCommentCallBackListener = realseCommentCallBackListener;
	}
	
	 public interface RealseCommentCallBack {
		 public void RealseCommentCallBack();

		 void refreshFindCommunitySubjectHeadView();
	 }

	/**
	 * The RelaseType parameter is forwarded to the request as is and leaves the field used by
	 * posting unchanged.
	 */
	public void deleteReply(int RelaseType ,long replyID) {
		findBasicInf.showLoading();
		findToolBoxscriptInfoDeleteCommentOrReplyMa=findToolBoxScriptInfoDeleteCommentOrReply(replyID);
		findToolBoxScriptInfoOpera.requestDeleteCommentOrReply(findToolBoxscriptInfoDeleteCommentOrReplyMa, mContext,
				RelaseType, replyID);
	}
	
	@NonNull
	private ActivityHttpHelper findToolBoxScriptInfoDeleteCommentOrReply(final long ID) {
		return new ActivityHttpHelper(new IUIDataListener() {
			
			@Override
			public void uiDataSuccess(Object object) {
				DeleteScriptCommentResult DeleteScriptCommentResult
					= (DeleteScriptCommentResult) object;
				// With code 0 the page is closed only when the message contains the word for
				// deleted ("删除"); other code-0 messages just hide loading.
				if (DeleteScriptCommentResult.code==0) {
					findBasicInf.hideLoading();
					if (DeleteScriptCommentResult.msg.contains("删除")) {
						ToastUtil.showToast(mContext, DeleteScriptCommentResult.msg);
						findCommentAndReplyViewInf.finishFragment();
					}
				}else{
					// Any non-zero code posts ReplyDeleteBtnEvent carrying the deleted item's ID.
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
			public Object getData(String model) {
				return GsonExUtil
						.parsData(model, DeleteScriptCommentResult.class);
			}
		});
	}

	@Override
	public Object getData(String model) {
		return GsonExUtil.parsData(model, ScriptInfoResult.class);
	}

	@Override
	public void uiDataSuccess(Object object) {
		ScriptInfoResult ScriptInfoResult= (ScriptInfoResult)object;
		// Only code 1 counts as success, so pageInfo and SearchData are updated only then and a
		// failed load keeps the previous cursor.
		if (ScriptInfoResult.code==1) 
		{	
			pageInfo = ScriptInfoResult.getData().getPags();
			SearchData = ScriptInfoResult.getData().getSearchData();
			LoadViewHelper.loadSuccessHasData(findBasicInf,currentState,object, pageInfo);
		}else{
			LoadViewHelper.loadSuccessNoData(findBasicInf,currentState);
		}
	}

	@Override
	public void uiDataError(VolleyError error) {
		LoadViewHelper.loadDataError(findBasicInf,error, currentState);
	}

	public void setmScriptList(ScriptList mScriptList) 
		{ this.mScriptList = mScriptList;}

	public void setFindCommunitySubjectViewInf(
			FindCommentAndReplyViewInf findCommentAndReplyViewInf) 
				{this.findCommentAndReplyViewInf=findCommentAndReplyViewInf;}

	/**
	 * Sets the post type and the target comment together, so a later reply knows which comment it
	 * answers.
	 */
	public void setCommentList(int RelaseType,CommentList commentList) {
		this.RelaseType = RelaseType;
		mCommentList = commentList;}


	//取消联网请求
	public void StopNetCallBack(){
		// The page helper is always stopped; the post and delete helpers only if one was ever
		// created.
		mHttpHelper.stopRequest();
		if (findToolBoxscriptInfoRealseCommentMA!=null) {
			findToolBoxscriptInfoRealseCommentMA.stopRequest();	
		}
		if (findToolBoxscriptInfoDeleteCommentOrReplyMa!=null) {
			findToolBoxscriptInfoDeleteCommentOrReplyMa.stopRequest();
		}
		
}
	

}
