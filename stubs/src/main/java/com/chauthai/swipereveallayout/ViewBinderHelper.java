/*
 * Replacement for the swipe-reveal layout library's row-state keeper (no registry serves it): in a
 * list whose rows are recycled, it remembers by row id whether each row's SwipeRevealLayout is open,
 * applies that state when a row is bound again, and saves and restores it across a Bundle.
 */
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private static final String KEY_OPENED = "swipe_reveal_opened_ids";

    private final Set<String> opened = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Map<SwipeRevealLayout, String> idOf = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        // A recycled layout that showed another row's id keeps that row's state first.
        String previous = idOf.put(layout, id);
        if (previous != null) {
            remember(previous, layout);
            layouts.remove(previous);
        }
        layouts.put(id, layout);
        if (opened.contains(id)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    private void remember(String id, SwipeRevealLayout layout) {
        if (layout.isOpened()) {
            opened.add(id);
        } else {
            opened.remove(id);
        }
    }

    public void closeLayout(String id) {
        opened.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close();
        }
    }

    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }
        for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
            remember(e.getKey(), e.getValue());
        }
        outState.putStringArray(KEY_OPENED, opened.toArray(new String[0]));
    }

    public void restoreStates(Bundle inState) {
        if (inState == null || inState.getStringArray(KEY_OPENED) == null) {
            return;
        }
        opened.clear();
        for (String id : inState.getStringArray(KEY_OPENED)) {
            opened.add(id);
        }
    }
}
