/*
 * Stores named integer switches in a lazily created, process-wide map and answers whether a given
 * switch is turned off.
 */
package app.cache.state;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SwitchCache {

    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    /**
     * Keys under which the three named switches are stored and looked up.
     */
    public static final String GAME_SWITCH = "game_switch";
    public static final String FIND_SWITCH = "find_switch";
    public static final String BOUTIQUE_ASSIST_SWITCH = "boutique_assist_switch";

    public static SwitchCache instance;

    /**
     * Insertion-ordered; setting a name again overwrites its value in place.
     */
    public HashMap<String, Integer> switches = new LinkedHashMap<String, Integer>();

    public static SwitchCache getInstance() {
        if (instance == null) {
            synchronized (SwitchCache.class) {
                if (instance == null) {
                    instance = new SwitchCache();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception is printed and swallowed, not rethrown.
     */
    public void setSwitch(String name, int value) {
        try {
            switches.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the name was set and its value is 0 (SWITCH_OFF). A name never set, or a
     * value such as 1 or 2, reads as not off.
     */
    public boolean isOff(String name) {
        boolean isClose = false;
        try {
            isClose = switches.containsKey(name) && switches.get(name) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isClose;
    }

}
