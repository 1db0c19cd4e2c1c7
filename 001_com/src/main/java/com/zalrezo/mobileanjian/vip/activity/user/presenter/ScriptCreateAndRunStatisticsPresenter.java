/*
 * Sends a statistics report about a script's creation or run as an HTTP GET. A lazily created
 * single presenter builds a query URL from a bean's fields and hands it to the inherited HTTP
 * helper.
 */
package com.zalrezo.mobileanjian.vip.activity.user.presenter;

import android.content.Context;
import android.net.Uri;

import com.zalrezo.mobileanjian.activity.find.presenter.statistics.StatisticsPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;

public class ScriptCreateAndRunStatisticsPresenter extends StatisticsPresenter {
    private static ScriptCreateAndRunStatisticsPresenter mInstance;

    private ScriptCreateAndRunStatisticsPresenter() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each creating an instance.
     */
    public static ScriptCreateAndRunStatisticsPresenter getInstance() {
        if (mInstance == null) {
            synchronized (ScriptCreateAndRunStatisticsPresenter.class) {
                if (mInstance == null) {
                    mInstance = new ScriptCreateAndRunStatisticsPresenter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds module, type, username, imei, scriptid and scriptname from the bean to the
     * SetDYDAndLZStatisticsData builder. Any exception is printed and swallowed, including the one
     * a null bean raises, so callers never see a failure.
     */
    public void onCreateAndRunStatics(Context mContext, ScriptCreateWithRunStaticsBean bean) {
        try {
            Uri.Builder uri = Constants.getBuilder("SetDYDAndLZStatisticsData")
                    .appendQueryParameter("module", bean.module)
                    .appendQueryParameter("type", bean.type)
                    .appendQueryParameter("username", bean.userAccount)
                    .appendQueryParameter("imei", bean.imei)
                    .appendQueryParameter("scriptid", bean.scriptId)
                    .appendQueryParameter("scriptname", bean.scriptName);
            String url = uri.build().toString();
            mHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
