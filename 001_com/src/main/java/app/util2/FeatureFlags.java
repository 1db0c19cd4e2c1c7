/*
 * Each method turns the presence of one named field in BuildFlags into a switch, so behaviour
 * changes by declaring or removing fields at build time, not by editing code here. The lookup goes
 * through Class.forName on the class's own name and then getDeclaredField. A missing field raises
 * NoSuchFieldException, which is swallowed silently and yields false or -1; only
 * ClassNotFoundException is printed. No result is cached, so each call repeats the reflection.
 */
package app.util2;

import app.BuildFlags;

/**
 * A flag is on when BuildFlags declares a field with that exact name. Only the field's presence
 * counts, and its value is never read.
 */
public class FeatureFlags {
    /**
     * Probes two fields in order: the FENGWO field wins with 1 even when the GAME field is also
     * declared, the GAME field alone gives 2, and neither gives -1.
     * HIDE_GREEN_BAR_WHEN_DEFAULT_TYPE is not part of this result and is checked only by
     * isGreenBarDefaultTypeHidden.
     */
    public static int detectGreenBarType() {
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_GREEN_BAR_WHEN_FENGWO_TYPE");
            return 1;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }

        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_GREEN_BAR_WHEN_GAME_TYPE");
            return 2;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return -1;
    }

    public static boolean isBtGameFloatHidden() {
        boolean rc = false;
        // rc becomes true only after getDeclaredField returns, so any exception leaves it false;
        // the remaining boolean probes follow the same pattern with their own field names.
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_BT_GAME_FLOAT");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }

    public static boolean isFindPageMyGameModuleHidden() {
        boolean rc = false;
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_FIND_PAGE_MY_GAME_MODULE");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }

    public static boolean isFindPageFwRecommendToolHidden() {
        boolean rc = false;
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_FIND_PAGE_FW_RECOMMEND_TOOL_MODULE");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }

    public static boolean isFindPageAbnormalGameHidden() {
        boolean rc = false;
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_FIND_PAGE_ABNORMAL_GAME");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }

    public static boolean isFindPageCarouselAdHidden() {
        boolean rc = false;
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_FIND_PAGE_CAROUSEL_AD");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }

    public static boolean isGreenBarDefaultTypeHidden() {
        boolean rc = false;
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_GREEN_BAR_WHEN_DEFAULT_TYPE");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }

    public static boolean isSearchResultHandTourHidden() {
        boolean rc = false;
        try {
            Class.forName(BuildFlags.class.getName()).getDeclaredField("HIDE_SEARCH_RESULT_HAND_TOUR");
            rc = true;
        } catch (ClassNotFoundException cne) {
            cne.printStackTrace();
        } catch (Exception e) {

        }
        return rc;
    }
}
