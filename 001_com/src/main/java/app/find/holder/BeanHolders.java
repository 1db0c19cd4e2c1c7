/*
 * Nested static classes that each bind one or two model objects, or a single primitive, to a type
 * of its own, so the wrapped value can be told apart by its class. Fields are public and
 * non-final, so a getter and direct field access read the same mutable slot.
 */
package app.find.holder;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;

public class BeanHolders {

    /**
     * The constructor stores the BBS as given, with no null check, so getBbs can return null.
     */
    public static class BbsHolder {

        public BBS bbs;

        public BbsHolder(BBS bbs) {
            this.bbs = bbs;
        }

        public BBS getBbs() {
            return bbs;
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
     * Shares its simple name with CommentHolders.CommentListHolder, which is an unrelated type;
     * the import decides which one a caller gets.
     */
    public static class CommentListHolder {

        public CommentList commentList;

        public CommentListHolder(CommentList commentList) {
            this.commentList = commentList;
        }

        public CommentList getCommentList() {
            return commentList;
        }
    }

    /**
     * Wraps any Object, so callers must cast the result of getValue back to the type they stored.
     */
    public static class ObjectHolder {

        public Object value;

        public ObjectHolder(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * Pairs a comment list with a reply list; either one may be null, because the constructor does
     * not check them.
     */
    public static class CommentReplyHolder {

        public CommentList commentList;
        public ReplyList replyList;

        public CommentReplyHolder(CommentList commentList, ReplyList replyList) {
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

    /**
     * EmptyMarker and Placeholder carry no state, so their instances differ only by type.
     */
    public static class EmptyMarker {
    }

    public static class Placeholder {
    }

    /**
     * The field is a primitive, so unlike a boxed holder it can never be null.
     */
    public static class IntHolder {

        public int intValue;

        public IntHolder(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    /**
     * Stores a 64-bit long, so values beyond the int range are kept without truncation.
     */
    public static class LongHolder {

        public long longValue;

        public LongHolder(long longValue) {
            this.longValue = longValue;
        }

        public long getLongValue() {
            return longValue;
        }
    }
}
