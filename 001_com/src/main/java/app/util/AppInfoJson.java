/*
 * Builds a JSON array text from package entries, one object per entry, each with displayName,
 * version, bundleId and appType. Any exception while building is printed and gives "[]". This
 * includes a null list, which fails the for-each.
 */
package app.util;

import com.auto.engin.pojo.PkgInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppInfoJson {


    public static String toJson(List<PkgInfo> list) {
        try {
            JSONArray arr = new JSONArray();
            for (PkgInfo info : list) {
                JSONObject o = new JSONObject();
                // A null getter result leaves its key out, because JSONObject.put with a null
                // value removes that mapping.
                o.put("displayName", info.getDisplayName());
                o.put("version",     info.getVersion());
                o.put("bundleId",    info.getBundleId());
                o.put("appType",     info.getAppType());
                arr.put(o);
            }
            return arr.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "[]";
    }
}
