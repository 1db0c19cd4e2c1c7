/*
 * Wraps a CommentList or a ReplyList in a type of its own, and adds two stateless marker classes.
 * These nested classes share simple names with ones in BeanHolders but are distinct types, so an
 * instance of one fails an instanceof check against the other.
 */
package app.find.holder;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;

public class CommentHolders {

    public static class CommentListHolder {

        public CommentList commentList;

        public CommentListHolder(CommentList commentList) {
            this.commentList = commentList;
        }

        public CommentList getCommentList() {
            return commentList;
        }
    }

    public static class ReplyListHolder {

        public ReplyList replyList;

        public ReplyListHolder(ReplyList replyList) {
            this.replyList = replyList;
        }

        public ReplyList getReplyList() {
            return replyList;
        }
    }

    /**
     * The two markers have no fields; they differ only in class identity.
     */
    public static class EmptyMarker {
    }

    public static class EmptyMarkerB {
    }

}
