package app.config;

import android.net.Uri;

import java.io.File;

import app.util2.PathUtils;

/**
 * Server address, intent keys and the files where the app keeps its lists.
 */
public class AppConstants {

    /** Base of the app's web API; each call names its method after it. */
    public static final String API_BASE_URL = "http://app.service.example/api/";

    public static final String KEY_COLLECTION = "key_collection";
    public static final String KEY_LOGIN_SOURCE = "key_login_source";

    private static final String ROOT = PathUtils.getExternalStorageRoot() + File.separator
            + PathUtils.APP_ROOT_DIR_NAME + File.separator;

    /** Recently run scripts of each kind: a JSON array of .prop paths, newest first. */
    public static final String SHARE_CLICK_RUN_LIST_PATH = ROOT + "share_click_run_list";
    public static final String SHARE_RECORD_RUN_LIST_PATH = ROOT + "share_record_run_list";
    public static final String SHARE_MY_SCRIPT_RUN_LIST_PATH = ROOT + "share_my_script_run_list";
    public static final String SHARE_QUICK_DEV_RUN_LIST_PATH = ROOT + "share_quick_dev_run_list";
    /** The apps the user added to "my apps", as JSON. */
    public static final String MYAPP_PROPERTIES_PATH = ROOT + "myapp.properties";
    public static final String LOG_FILE_PATH = ROOT + PathUtils.LOG_DIR_NAME + File.separator + "log.txt";

    public static Uri.Builder buildApiUri(String method) {
        return Uri.parse(API_BASE_URL + method).buildUpon();
    }
}
