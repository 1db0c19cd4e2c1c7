/*
 * Fetches the game promotion switch for a title and reports to an AbnormalGameListener. The title
 * is kept in a field so the asynchronous callbacks can tag their result. A parsed ResultDataInfo
 * with Code "1" has its Data stamped with the title and passed to onAbnormalGameSwitch. Every
 * other outcome calls onMessage with the title.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameSwitchInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ResultDataInfo;

import app.config.AppConstants;
import app.find.callback.AbnormalGameListener;
import app.util2.JsonUtil;

/**
 * Requests the game promotion data
 */

public class GamePopularizePresenter extends BaseRequestPresenter {

    public AbnormalGameListener listener;
    /**
     * Overwritten by each request, so if two requests overlap, both callbacks report the latest
     * title.
     */
    public String title;

    public GamePopularizePresenter(AbnormalGameListener listener) {
        super();
        this.listener = listener;
    }

    public void requestPopularize(Context context, String title) {
        this.title = title;
        // URI building sits outside the try, so an exception there reaches the caller instead of
        // onMessage.
        String url = AppConstants.buildApiUri("GetGamePopularize")
                .appendQueryParameter("title", title).build().toString();
        try {
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onMessage(title);
        }

    }

    public void cancelRequest(){
        if (executor != null)
            executor.cancelRequests();
    }

    @Override
    public Object getData(String json) {
        return JsonUtil.fromJson(json, ResultDataInfo.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        listener.onMessage(title);
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultDataInfo data = (ResultDataInfo) object;
        if (data != null && data.Code.equals("1")) {
            AbnormalGameSwitchInfo info = data.Data;
            // data.Data must be non-null whenever Code is "1", since the title is written into it
            // before the listener is called.
            info.source = title;
            listener.onAbnormalGameSwitch(info);
        } else  listener.onMessage(title);
    }
}
