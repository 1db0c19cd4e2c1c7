package com.zalrezo.mobileanjian.vip.activity.find.event;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;

/**
 * Holder for the event types posted on the EventBus by the find tool box screens. Each one carries
 * only the values its subscribers match on.
 */
public class FindToolBoxAppInfoEvent {


    /**
     * Carries the download view and the game along with the url. A subscriber can then start that
     * exact view's download, but only when the url equals the game's download path.
     */
    public static class PopDialogEventFormAbGame {
        private String name;
        private String url;
        private GameDownloadView gameDownloadView;
        private Game game;


        public PopDialogEventFormAbGame(String name, String url, GameDownloadView gameDownloadView, Game game) {
            this.name = name;
            this.url = url;
            this.gameDownloadView = gameDownloadView;
            this.game = game;
        }

        public Game getGame() {
            return game;
        }

        public void setGame(Game game) {
            this.game = game;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public GameDownloadView getGameDownloadView() {
            return gameDownloadView;
        }

        public void setGameDownloadView(GameDownloadView gameDownloadView) {
            this.gameDownloadView = gameDownloadView;
        }
    }

    public static class OnNewIntentEvent {

        private RecommendList recommendList;

        public OnNewIntentEvent(RecommendList recommendList) {
            this.recommendList = recommendList;
        }

        public RecommendList getRecommendList() {
            return recommendList;
        }
    }


    public static class PopDownloadDialogEvent {
        private String name;
        private String url;

        public PopDownloadDialogEvent(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class StartDownloadEvent {
        private String url;

        public StartDownloadEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * AbnormalGamesFragment compares packageName with "package:" plus the game's package, so a
     * bare package name never matches there.
     */
    public static class RemoveAppSuccessEvent {
        private String packageName;

        public RemoveAppSuccessEvent(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Matched the same way as RemoveAppSuccessEvent: the value must include the "package:" prefix
     * for AbnormalGamesFragment to react.
     */
    public static class InstallAppSuccessEvent {
        private String packageName;

        public InstallAppSuccessEvent(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public static class DownloadAppSuccessEvent {

        private String url;

        public DownloadAppSuccessEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Unlike the events above, this one exposes public fields and has no getters.
     */
    public static class FindPopDialogEvent {
        public String name;
        public String url;

        public FindPopDialogEvent(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    public static class FindStartDownloadEvent {
        public String url;

        public FindStartDownloadEvent(String url) {
            this.url = url;
        }
    }
}
