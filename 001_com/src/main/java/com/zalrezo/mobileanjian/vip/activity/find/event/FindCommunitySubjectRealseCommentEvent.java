package com.zalrezo.mobileanjian.vip.activity.find.event;

/**
 * Events posted after a comment is sent on a topic or a script page.
 */
public class FindCommunitySubjectRealseCommentEvent {

    /**
     * A comment was sent; true when the tip that it was sent should show.
     */
    public static class FindCommunitySubjectRealseCommentEventTip {
        private boolean showTip;

        public FindCommunitySubjectRealseCommentEventTip(boolean showTip) {
            this.showTip = showTip;
        }

        public boolean isShowTip() {
            return showTip;
        }
    }

    /**
     * Sending the comment failed for want of a network.
     */
    public static class FindCommunitySubjectNetWrong {
    }
}
