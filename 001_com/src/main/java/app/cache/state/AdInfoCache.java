/*
 * Keeps ad info objects keyed by an integer position in one lazily created, process-wide instance,
 * so any caller that asks with the same position gets the stored object back.
 */
package app.cache.state;

import com.zalrezo.mobileanjian.vip.model.response.PangolinAdInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AdInfoCache {

    public static final int VALUE_1 = 1;
    public static final int VALUE_0 = 0;
    public static final int VALUE_1_B = 1;
    public static final int VALUE_2 = 2;

    public static volatile AdInfoCache instance;

    /**
     * Insertion-ordered, and putting the same position again replaces the earlier ad in place.
     */
    public HashMap<Integer, PangolinAdInfo> ads = new LinkedHashMap<>();

    public static AdInfoCache getInstance() {
        if (instance == null) {
            synchronized (AdInfoCache.class) {
                if (instance == null) {
                    instance = new AdInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception from the put is printed and swallowed, not passed to the caller.
     */
    public void putAd(int position, PangolinAdInfo adInfo) {
        try {
            ads.put(position, adInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored for the position, and also when the lookup throws, after
     * printing the error.
     */
    public PangolinAdInfo getAd(int position) {
        PangolinAdInfo adInfo = null;
        try {
            adInfo = ads.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adInfo;
    }

}
