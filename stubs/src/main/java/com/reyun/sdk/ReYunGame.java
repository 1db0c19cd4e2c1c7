/* Stand-in for the ReYun game analytics SDK, which no registry serves: calls are accepted and dropped. */
package com.reyun.sdk;

import android.content.Context;

public class ReYunGame {

    public enum Gender { MALE, FEMALE, UNKNOWN }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String campaignId,
                                             Gender gender, String age) {
    }
}
