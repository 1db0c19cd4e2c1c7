/*
 * Receives the Data part of an UpdateResult after an update check.
 */
package com.zalrezo.mobileanjian.mvp.views;

import com.zalrezo.mobileanjian.models.UpdateResult;

public interface UpdateView extends BaseView{

    void checkUpdateResult(UpdateResult.Data data);

}
