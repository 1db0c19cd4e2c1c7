/*
 * Requests details for a regular game by numeric ID or for an abnormal game by string ID, sending
 * each URL through the caller's VolleyRequester and swallowing any exception.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.GameInfoRequest;

import app.config.AppConstants;
import app.http.VolleyRequester;

public class GameInfoRequester implements ApiRequester {
    public void loadGameInfo(VolleyRequester mReqeuster, Context mContext, long gameId) {
        try {
            GameInfoRequest request = new GameInfoRequest();
            request.setGameID(gameId);
            String url = "http://app.service.example/api/GameInfo?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }

    /**
     * The abnormal-game URL comes from AppConstants.buildApiUri, and gameID is added as the id
     * query parameter through appendQueryParameter, so the string is encoded rather than
     * concatenated.
     */
    public void loadAbnormalGameInfo(VolleyRequester mReqeuster, Context mContext,String gameID) {
       try {
           String url = AppConstants.buildApiUri("GetAbnormalGameInfo").appendQueryParameter("id", gameID).build().toString();
           mReqeuster.requestFromContext(mContext, url);
       }catch (Exception e){
       }
    }

}
