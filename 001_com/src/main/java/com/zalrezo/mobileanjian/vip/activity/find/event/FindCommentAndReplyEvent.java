/*
 * Groups the find-section event payloads as static nested classes, so one outer type serves as a
 * namespace instead of a file per event. Each class stores what its constructor gets and hands it
 * back through a getter. CollectBtnEvent and ReplyModerator carry no data, so the class alone is
 * the signal.
 */
package com.zalrezo.mobileanjian.vip.activity.find.event;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;

/** 
* 类说明  事件管理 自定义事件作为内部类，就无需定义多的类来做事件处理
*/ 
public class FindCommentAndReplyEvent {
	/**
	 * 点击发送回复的Button发送事件到Activity中
	 */
	public static class ReplyBtnEvent {
		/**
		 * The comment the reply button belongs to, stored as given with no null check.
		 */
		private CommentList commentList;

		public ReplyBtnEvent(CommentList commentList) {
			this.commentList = commentList;
		}

		public CommentList getCommentList() {
			return commentList;
		}
	}
	/**
	 * 点击删除按钮，删除该条回复内容
	 *
	 */
	public static class ReplyDeleteBtnEvent {
		/**
		 * Id of the reply to delete, kept as a primitive long, so the event always carries a
		 * number and has no null case.
		 */
		private long ReplyID;

		public ReplyDeleteBtnEvent(long replyID) {
			ReplyID = replyID;
		}

		public long getReplyID() {
			return ReplyID;
		}

	}

	/**
	 * 事件携带是否被收藏的状态
	 *
	 */
	public static class UpdateCollectBtnEvent {
		/**
		 * Favorite state as the raw int it was created with; no range is checked here, so senders
		 * and receivers must agree on what each value means.
		 */
		private int IsFavorite;

		public UpdateCollectBtnEvent(int isFavorite) {
			IsFavorite = isFavorite;
		}

		public int getIsFavorite() {
			return IsFavorite;
		}

	}

	/**
	 * 点击item点击按钮后，将事件发送到取消收藏方法中
	 *
	 */
	public static class CollectBtnEvent {
	}

	/**
	 * 该用户属于管理员，会显示回复的图标，展示全部的帖子内容
	 *
	 */
	public static class ReplyModerator {
	}
	
	/**@方法功能说明 非管理员点击回复按钮的事件处理
	 * 
	 * **/
	public static class ReplyNotModerator {
		/**
		 * Carries the comment together with the tapped reply; neither is checked for null.
		 */
		private CommentList commentList;
		private ReplyList replyList;
		
		public ReplyNotModerator(CommentList commentList, ReplyList replyList) {
			super();
			this.commentList = commentList;
			this.replyList = replyList;
		}
		public CommentList getCommentList() {
			return commentList;
		}
		public ReplyList getReplyList() {
			return replyList;
		}
		
		
	}
	
	/**获取社区列表的所有数据
	 * **/
	public static class SendBBSListToAb{
		private BBS bbs;

		public SendBBSListToAb(BBS bbs) {
			super();
			this.bbs = bbs;
		}

		public BBS getBbs() {
			return bbs;
		}
		
		
	}
	/**@方法功能说明 删除回复的事件
	 * 
	 * **/
	public static class DeleteReplyEvent{
		private ReplyList replyList;
		public DeleteReplyEvent(ReplyList replyList) {
			super();
			this.replyList = replyList;
		}
		public ReplyList getReplyList() {
			return replyList;
		}
	}
	
	/**@方法功能说明  携带新Intent数据的事件
	 * 			
	 * **/
	public static class OnNewIntentEvent{
		/**
		 * Untyped payload: receivers must cast it to whatever the sender stored, and a wrong guess
		 * fails with ClassCastException at the cast.
		 */
		private Object object;
		public OnNewIntentEvent(Object object) {
			this.object = object;
		}
		public Object getObject() {
			return object;
		}
		
		
	}
}
