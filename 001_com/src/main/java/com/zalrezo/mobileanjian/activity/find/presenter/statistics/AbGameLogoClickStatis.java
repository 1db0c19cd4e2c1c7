/*
 * Sends a click count for a promoted-game logo, tagged with a module string, through the HTTP
 * helper inherited from StatisticsPresenter. The instance is a lazily created singleton that
 * onReleaseMemory clears, so the next getInstance call builds a fresh one with a new helper.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;

public class AbGameLogoClickStatis extends StatisticsPresenter
{
    private static AbGameLogoClickStatis instance;

    private AbGameLogoClickStatis() {}

    public static AbGameLogoClickStatis getInstance()
    {
        // The null check is repeated inside the class lock so that two threads passing the first
        // check do not both construct an instance.
        if (instance == null)
        {
            synchronized (AbGameLogoClickStatis.class)
            {
                if (instance == null)
                {
                    instance = new AbGameLogoClickStatis();
                }
            }
        }
        return instance;
    }

    public void abGameLogoClickStatis(Context context,String module)
    {
        try
        {
            String url = Constants
                    .getBuilder("SetGamePopularizeClickCount")
                    .appendQueryParameter("module",module)
                    .build()
                    .toString();

            mHttpHelper.sendGetRequest(context, url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onReleaseMemory()
    {
        if (instance != null) {
            instance = null;
        }
    }

}
