/*
 * Holds only string constants used as names and keys. It is the values, not the field names, that
 * get stored or looked up, so each value must stay exactly as written even where it differs from
 * its field name.
 */
package com.gallelia.moduleva.core.val;

public class ShareVal {
    public static final String VISITOR_ONLY_KEY = "VISITOR_ONLY_KEY";

    public static final String SHARE_FILE = "nrzs_comm_file";
    public static final String SHARE_NODES = "nrzs";
    public static final String CONSTANTS_IS_FWYS = "FWYS_CONSTANTS";
    public static final String NRZS_DISX = "NRZS_DISX";
    public static final String NRZS_DISY = "NRZS_DISY";

    public static final String WELCOME_ADLIST = "welcome_adlist";
    public static final String ALL_AD_LIST = "all_adlist";

    public static final String FLOAT_PERMISSION_TIPS_KEY = "float_permission_tips_key";

    public static final String SCREEN_X_KEY = "screen_x_key";
    public static final String SCREEN_Y_KEY = "screen_y_key";

    public static final String userinfo = "userinfo";
    public static final String SCREEN_PP = "screen_pp";

    public static final String HOME_BANNER_ADLIST = "banner_adlist";

    /**
     * 刘海高度
     *
     */
    public static final String NOTCH_HEIGHT = "notchHeight";

    public static final String TYPE_RESOLUTION = "type_resolution";

    /**
     * The value's spelling differs from the field name, so always use the field rather than
     * retyping the text.
     */
    public static final String TOKEN_CODE = "toeken_code";

    /**
     * The field is SCRIPT_MODE_KEY but the stored text is MODEL_KEY.
     */
    public static final String SCRIPT_MODE_KEY = "MODEL_KEY";

    public static final String FIST_REDBAG = "FIST_REDBAG";

    public static final String WELCOME_ITEM = "welcome_item";
}
