package com.zalrezo.mobileanjian.vip.activity.find.event;

/**
 * Community events.
 */
public class CommunityEvents {

    /**
     * A topic was added to or removed from the favourites.
     */
    public static class FavoriteChangedEvent {
    }
}
