package com.syterex.gundam.sdkcallback.inf;

import com.syterex.gundam.sdkcallback.bean.GameModel;

import java.util.List;

/**
 * A callback to notifed that fetching all games info is done.
 */

public interface FetchAllGamesListener {
    /**
     * Request success callback
     *
     * @param topicInfos All Topics info queried by APP.
     */

    void fetchSuccess(List<GameModel> topicInfos);

    /**
     * Request Error callback
     *
     * @param code The error code.
     * @param msg  The error description.
     */
    void fetchError(int code, String msg);
}
