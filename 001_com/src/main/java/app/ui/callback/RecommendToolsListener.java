/*
 * Callback receiving loaded recommended-tools data and a close notice.
 */
package app.ui.callback;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsData;

public interface RecommendToolsListener {

    void onToolsLoaded(FwRecommendToolsData info);

    void onClose();

}
