package com.zalrezo.mobileanjian.vip.event;

/**
 * Event bus messages of the script list pages: login state, pay result, list refresh and numbered actions.
 */
public class EventMessages {

    /** A numbered page action. */
    public static class ActionEvent {
        public final int action;

        public ActionEvent(int action) {
            this.action = action;
        }
    }

    public static class LoginEvent {
        private final boolean login;

        public LoginEvent(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /** Result of a payment made from a page (site), status "1" when paid. */
    public static class PayStatusEvent {
        private final int site;
        private final String status;

        public PayStatusEvent(int site, String status) {
            this.site = site;
            this.status = status;
        }

        public int getSite() {
            return site;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class ScriptListRefreshEvent {
    }
}
