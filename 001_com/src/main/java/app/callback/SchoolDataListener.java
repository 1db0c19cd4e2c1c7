/*
 * Receives loaded SchoolResultInfo or an error message, and declares an argumentless getData hook.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.response.SchoolResultInfo;

/**
 * @Description 学校数据监听
 */
public interface SchoolDataListener {
    void onSchoolLoaded(SchoolResultInfo info);

    void onSchoolError(String msg);

    void getData();
}
