/*
 * Adds to the ResultWrapper fields a data object whose only field holds an H5GameInfo.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import com.zalrezo.mobileanjian.vip.model.bean.H5GameInfo;

/**
 * H5游戏信息返回包
 * 
 *
 */
public class H5GameInfoResultInfo extends ResultWrapper {
    public H5GameInfoData data;

    public static class H5GameInfoData {
        public H5GameInfo H5GameInfo;
    }


}
