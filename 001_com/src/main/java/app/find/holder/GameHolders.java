/*
 * Groups wrapper classes around a RecommendList, single strings, string pairs, and a game download
 * entry. Each wrapper is its own type, so the five string holders are not interchangeable even
 * though their fields match. GameDownloadHolder is the only one with setters, which let a caller
 * swap the Game and the GameDownloadView after construction. Its id and name have no setters, but
 * their fields are public and writable.
 */
package app.find.holder;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;

public class GameHolders {

    public static class RecommendListHolder {

        public RecommendList recommendList;

        public RecommendListHolder(RecommendList recommendList) {
            this.recommendList = recommendList;
        }

        public RecommendList getRecommendList() {
            return recommendList;
        }
    }

    /**
     * Unlike StringHolder2 to StringHolder5, this class has no getter, so callers read the public
     * text field directly.
     */
    public static class StringHolder {

        public String text;

        public StringHolder(String text) {
            this.text = text;
        }
    }

    /**
     * StringHolder2 to StringHolder5 are identical in body; only their class identity separates
     * them.
     */
    public static class StringHolder2 {

        public String text;

        public StringHolder2(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class StringHolder3 {

        public String text;

        public StringHolder3(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class StringHolder4 {

        public String text;

        public StringHolder4(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class StringHolder5 {

        public String text;

        public StringHolder5(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Binds an id and a name to a Game and to the GameDownloadView tied to it in this holder.
     */
    public static class GameDownloadHolder {

        public String id;
        public String name;
        public GameDownloadView downloadView;
        public Game game;

        /**
         * Stores all four arguments as given, with no null checks.
         */
        public GameDownloadHolder(String id, String name, GameDownloadView downloadView, Game game) {
            this.id = id;
            this.name = name;
            this.downloadView = downloadView;
            this.game = game;
        }

        public Game getGame() {
            return game;
        }

        public GameDownloadView getDownloadView() {
            return downloadView;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * setGame and setDownloadView each change only their own field; id and name are left
         * untouched, so they can stop matching the new game.
         */
        public void setGame(Game game) {
            this.game = game;
        }

        public void setDownloadView(GameDownloadView downloadView) {
            this.downloadView = downloadView;
        }
    }

    /**
     * StringPairHolder has no getters, while StringPairHolder2 has both; otherwise they store
     * first and second the same way.
     */
    public static class StringPairHolder {

        public String first;
        public String second;

        public StringPairHolder(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class StringPairHolder2 {

        public String first;
        public String second;

        public StringPairHolder2(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
