/*
 * Counts clicks on game promotion by sending the module to SetGamePopularizeClickCount, with the
 * reply ignored. Its shared instance is created with double-checked locking in getInstance and
 * dropped by clearInstance.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;

public class PopularizeClickStatistics extends BaseStatistics {


    public void recordClick(Context context, String module) {
        try {
            String url = AppConstants.buildApiUri(
                    "SetGamePopularizeClickCount")
                    .appendQueryParameter("module", module)
                    .build().toString();
            requester.requestFromContext(context, url);
        } catch (Exception e) {
            // A failure is printed and otherwise ignored, so the click flow continues.
            e.printStackTrace();
        }

    }

    public static PopularizeClickStatistics instance;

    public static PopularizeClickStatistics getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (PopularizeClickStatistics.class) {
                if (instance == null) {
                    instance = new PopularizeClickStatistics();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
