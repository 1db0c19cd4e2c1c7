/*
 * Sends one script statistics record per call. The bean's module, type, user account, imei, script
 * id and script name are encoded as query parameters, and the resulting URL is handed to the
 * inherited requester.
 */
package app.stats;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;

import statistics.BaseStatistics;
import app.config.AppConstants;

public class StatisticsReporter extends BaseStatistics {

  public static StatisticsReporter instance;

  public static StatisticsReporter getInstance() {
    // The outer check skips the lock once the instance exists, and the inner check stops two
    // threads that both saw null from creating two instances.
    if (instance == null) {
      synchronized (StatisticsReporter.class) {
        if (instance == null) {
          instance = new StatisticsReporter();
        }
      }
    }
    return instance;
  }

  public void reportStatistics(Context ctx, ScriptCreateWithRunStaticsBean statisticsBean) {
    try {
      String httpUrl = AppConstants.buildApiUri("SetDYDAndLZStatisticsData")
          .appendQueryParameter("module", statisticsBean.module)
          .appendQueryParameter("type", statisticsBean.type)
          .appendQueryParameter("username", statisticsBean.userAccount)
          .appendQueryParameter("imei", statisticsBean.imei)
          .appendQueryParameter("scriptid", statisticsBean.scriptId)
          .appendQueryParameter("scriptname", statisticsBean.scriptName)
          .build()
          .toString();
      requester.requestFromContext(ctx, httpUrl);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
