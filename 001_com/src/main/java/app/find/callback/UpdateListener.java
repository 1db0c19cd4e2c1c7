/*
 * A single-method callback that takes an UpdateResult, so a lambda can implement it.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;

public interface UpdateListener {
    void onUpdateResult(UpdateResult data);
}
