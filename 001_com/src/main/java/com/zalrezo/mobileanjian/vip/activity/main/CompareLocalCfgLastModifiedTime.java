/*
 * Sorts LocalCfgConfig entries so the latest "yyyy-MM-dd HH:mm:ss" time comes first. compare
 * returns 1 when o1 is earlier, -1 when it is later and 0 when the times match.
 */
package com.zalrezo.mobileanjian.vip.activity.main;

import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CompareLocalCfgLastModifiedTime implements Comparator<LocalCfgConfig> {
    @Override
    public int compare(LocalCfgConfig o1, LocalCfgConfig o2) {
        String d1 = o1.getTime();
        String d2 = o2.getTime();
        // Convert to comparable date format.
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = sdf.parse(d1);
            Date dt2 = sdf.parse(d2);
            if (dt1.before(dt2)) {
                result = 1;
            } else if (dt1.after(dt2)) {
                result = -1;
            }
        } catch (Exception e) {
            // An unparseable time string is only printed, and the pair is then treated as equal.
            e.printStackTrace();
        }
        return result;
    }
}
