/*
 * Sends event-statistics requests whose responses are ignored. Each request builds a fresh
 * ActivityHttpHelper through initHttp, whose listener does nothing on success or error and whose
 * parser hands back the raw JSON text. Callers either give a complete URL, or a code, id and name
 * that eventCollect appends as query parameters to the collection endpoint; the POST variants also
 * send a map as the body parameters. Every failure is caught and printed, so callers learn nothing
 * about the outcome.
 */
package com.syterex.gundam.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.request.EventRequestInfo;
import com.syterex.gundam.utils.http.ActivityHttpHelper;

import java.util.Map;

/**
 * 广告数据统计
 */
public class EventManager {
    /**
     * Event code strings callers pass as the code argument.
     */
    public final static String ADCLICKSTATISTICS = "200101";
    public final static String AD_SHOW_STATISTICS = "200102";
    public final static String AD_BINGU_SUCCESS = "200103";

    private Context context;
    private ActivityHttpHelper eventHttpHelper;

    public EventManager() {
        super();
    }

    public EventManager(Context context) {
        super();
        this.context = context;

    }
    public void requestEvent(String url, Context context) {
        try {
            initMsg(url, context,initHttp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestEventPost(String url,Context context,Map<String,String> map) {

        try {
            initMsgPost(url, map, context, initHttp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMsg(String nick,Context context,ActivityHttpHelper eventHttpHelper) {
        try {
            // 10000 is passed to the helper as the request timeout argument, the same value the
            // POST path uses.
            eventHttpHelper.sendGetRequest(context,nick, 10000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initMsgPost(String nick, Map<String,String> param,Context context,ActivityHttpHelper eventHttpHelper) {
        try {
            eventHttpHelper.sendPostRequest(context,nick,param, 10000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overwrites eventHttpHelper on every call, so the field only refers to the most recently
     * created helper.
     */
    private ActivityHttpHelper initHttp() {

        eventHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object response) {

            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return json;
            }
        });
        return eventHttpHelper;
    }

    public void requestEvent(Context context, String code, long id, String name) {
        try {
            initMsg(eventCollect(context, code, id, name), context, initHttp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code, id and name go in the query string while map travels as the POST parameters.
     */
    public void requestEventPost(Context context, Map<String,String> map, String code, long id, String name) {
        try {
            initMsgPost(eventCollect(context, code, id, name),map, context, initHttp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns "" if building fails before the base URL is assigned, and the bare base URL if
     * toPrames throws; either string is still sent by the callers.
     */
    private String eventCollect(Context context,String code, long id, String name) {
        String URL = "";
        try {
            EventRequestInfo eventRequestInfo = new EventRequestInfo();
            eventRequestInfo.setFCode(code);
            eventRequestInfo.setFID(id);
            eventRequestInfo.setFName(name);
            URL = "http://data.gamehub.example/api/GetDataCollect?";
            URL += eventRequestInfo.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return URL;
    }
}
