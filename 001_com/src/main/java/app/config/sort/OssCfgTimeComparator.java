/*
 * Sorts OssCfgConfig entries so that later times come first, using the same parsing and ordering
 * rules as the local config comparator.
 */
package app.config.sort;

import com.zalrezo.mobileanjian.vip.model.bean.OssCfgConfig;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class OssCfgTimeComparator implements Comparator<OssCfgConfig> {
    @Override
    public int compare(OssCfgConfig o1, OssCfgConfig o2) {
        int flag = 0;
        String oneTime = o1.getTime();
        String twoTime = o2.getTime();
        try {
            // A new formatter is made for each parse because SimpleDateFormat keeps internal state
            // and cannot be shared across threads; a malformed time makes parse throw, and the
            // pair then compares equal with 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = simpleDateFormat.parse(oneTime);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date2 = simpleDateFormat1.parse(twoTime);
            if (date1.before(date2)) {
                flag = 1;
            } else if (date1.after(date2)) {
                flag = -1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }
}
