/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {

    public static class ReportInfo {
        public String value;
    }

    public String requestId;
    public List<AdPlatform> platforms = new ArrayList<AdPlatform>();
    public ReportInfo reportInfo = new ReportInfo();

    /** Reads a stored config: requestId, reportInfo.value and the platforms list. */
    public void parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            requestId = o.optString("requestId", null);
            JSONObject report = o.optJSONObject("reportInfo");
            if (report != null) {
                reportInfo.value = report.optString("value", null);
            }
            JSONArray list = o.optJSONArray("platforms");
            platforms = new ArrayList<AdPlatform>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                AdPlatform platform = new AdPlatform();
                platform.type = p.optString("type", null);
                platform.appId = p.optString("appId", null);
                platform.posId = p.optString("posId", null);
                platform.packageName = p.optString("packageName", null);
                platform.width = p.optInt("width");
                platform.height = p.optInt("height");
                platforms.add(platform);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
