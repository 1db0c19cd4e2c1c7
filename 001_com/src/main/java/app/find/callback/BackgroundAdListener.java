/*
 * Two hooks: one receives a BackgroundAdResult, and the other is a start notification with no
 * data.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;

public interface BackgroundAdListener {
    void onBackgroundAdResult(BackgroundAdResult data);
    void onBackgroundAdStart();
}
