/*
 * Tracks apk downloads started from ads so that download and install reports can be sent later.
 * onStartDownloadApk stores the report urls as JSON under a key built from the download id and
 * appends that id to a rolling list. onDownloadApkCompleted then moves the data to a key built
 * from the apk path and posts the download reports, and onApkInstallCompleted finds the data by
 * that path and posts the install reports. A download is reported in full only when the three
 * calls come in that order.
 */
package com.dalneno.adSdk.adAction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalneno.adSdk.ad.ReportHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 记录广告apk的下载信息，在下载完成和安装完成时上报
 */
public class InstallReporter {

    public static class ReportData {
        public long downloadId; //下载任务的id
        public String apkPath;  //下载后的apk的路径
        public ArrayList<String> downloadReportUrls; //下载上报的url数组
        public ArrayList<String> installReportUrls; //安装上报的url数组
    }

    private static final String DALNENO_SETTING_NORMAL_GROUP = "DALNENO_SETTING_NORMAL_GROUP";

    /**
     * Always opens the preferences through the application context in multi-process mode, so every
     * caller uses the same named preferences file.
     */
    private static SharedPreferences getSharePreferences(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(DALNENO_SETTING_NORMAL_GROUP, Context.MODE_MULTI_PROCESS);
    }

    /**
     * A missing key gives an empty ReportData whose downloadId is 0 and whose strings and lists
     * are null.
     */
    private static ReportData getReportData(Context context, String key) {
        String reportData = getSharePreferences(context).getString(key, "");
        if (TextUtils.isEmpty(reportData)) {
            return new ReportData();
        } else {
            return new Gson().fromJson(reportData, ReportData.class);
        }
    }

    private static void saveReportData(Context context, String key, ReportData reportData) {
        getSharePreferences(context)
                .edit()
                .putString(key, new Gson().toJson(reportData))
                .commit();
    }

    /**
     * Keeps the ids as one string of "__id__" tokens and drops the oldest token once the string is
     * longer than five tokens of the current length. For id 7 the token "__7__" has length 5, so
     * the limit is 25. The sixth token brings the length to 30, and on the next call indexOf("__",
     * 2) returns 3, so substring(5) removes the first "__7__" before the new token is appended.
     */
    private static void saveDownloadId(Context context, long downloadId) {
        SharedPreferences sp = getSharePreferences(context);
        String allAdIds = sp.getString("download_id_data", "");
        String curId = "__" + downloadId + "__";
        if (allAdIds.length() > 5 * curId.length()) {
            sp.edit()
                    .putString("download_id_data", allAdIds.substring(allAdIds.indexOf("__", 2) + 2) + curId)
                    .commit();
        } else {
            sp.edit()
                    .putString("download_id_data", allAdIds + curId)
                    .commit();
        }
    }

    public static boolean isAdDownloadId(Context context, long clickId) {
        SharedPreferences sp = getSharePreferences(context);
        String allAdIds = sp.getString("download_id_data", "");
        // Wrapping the id in "__" stops id 1 from matching inside "__12__".
        int index = allAdIds.indexOf("__" + clickId + "__");
        return index != -1;
    }

    public static void onStartDownloadApk(Context context,
                                          Long downloadId,
                                          ArrayList<String> downloadReportUrls,
                                          ArrayList<String> installReportUrls) {

        // Each download keeps its own data, so a second ad download does not overwrite the first.
        ReportData reportData = getReportData(context, "report_data_" + downloadId);
        reportData.downloadId = downloadId;
        reportData.downloadReportUrls = downloadReportUrls;
        reportData.installReportUrls = installReportUrls;
        saveReportData(context, "report_data_" + downloadId, reportData);
        saveDownloadId(context, downloadId);
    }

    public static void onDownloadApkCompleted(final Context context,
                                              long curId,
                                              String apkPath) {

        ReportData reportData = getReportData(context, "report_data_" + curId);
        // An unknown id loads an empty ReportData with downloadId 0, so nothing is reported unless
        // curId is also 0.
        if (reportData.downloadId == curId) {
            reportData.apkPath = apkPath;
            // From here on the data is found by the apk's path, which the install reports.
            saveReportData(context, "report_data_" + apkPath, reportData);
            // The entry keyed by id is removed, so only the copy keyed by path remains for the
            // install step.
            getSharePreferences(context).edit().remove("report_data_" + curId).commit();
            ReportHelper.showToast(context, "下载完成上报");
            final ArrayList<String> downloadUrls = reportData.downloadReportUrls;
            // The report runs on the main thread, whatever thread called this method.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReportHelper.executeReport(context, downloadUrls);
                }
            });
        }
    }

    public static void onApkInstallCompleted(final Context context, String apkPath) {
        ReportData reportData = getReportData(context, "report_data_" + apkPath);
        // An apk that this class did not record has no stored path, so its install is not
        // reported.
        if (reportData != null && !TextUtils.isEmpty(reportData.apkPath) && reportData.apkPath.equals(apkPath)) {
            ReportHelper.showToast(context, "安装完成上报");
            final ArrayList<String> installUrls = reportData.installReportUrls;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReportHelper.executeReport(context, installUrls);
                }
            });
        }
    }
}
