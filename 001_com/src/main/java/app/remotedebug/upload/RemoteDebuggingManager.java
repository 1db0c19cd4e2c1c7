package app.remotedebug.upload;

import android.content.Context;
import android.text.TextUtils;

import app.util2.PrefsUtil;

/**
 * Remote debugging state: the device's debug code and password (kept in prefs), the PC type, the
 * user id and the IM token of the current session.
 */
public class RemoteDebuggingManager {

    private static final String PREFS = "remote_debugging";
    private static final String KEY_DEBUG_CODE = "debug_code";
    private static final String KEY_DEBUG_PASSWORD = "debug_password";

    private static final RemoteDebuggingManager INSTANCE = new RemoteDebuggingManager();

    private int pcType;
    private String ucid;
    private String imToken;

    public static RemoteDebuggingManager getInstance() {
        return INSTANCE;
    }

    public String getDebugCode(Context context) {
        return PrefsUtil.getString(context, PREFS, KEY_DEBUG_CODE, "");
    }

    public void setDebugCode(Context context, String debugCode) {
        PrefsUtil.putString(context, PREFS, KEY_DEBUG_CODE, debugCode);
    }

    public String getDebugPassword(Context context) {
        return PrefsUtil.getString(context, PREFS, KEY_DEBUG_PASSWORD, "");
    }

    public void setDebugPassword(Context context, String password) {
        PrefsUtil.putString(context, PREFS, KEY_DEBUG_PASSWORD, password);
    }

    /** A device gets its debug code from the server once; after that the stored one is used. */
    public boolean needDebugCodeFromServer(Context context) {
        return TextUtils.isEmpty(getDebugCode(context));
    }

    public int getPcType() {
        return pcType;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    /** The user id (UCID) of the debugging session. */
    public String getTimeout() {
        return ucid;
    }

    public void setTimeout(String ucid) {
        this.ucid = ucid;
    }

    /** The IM token of the debugging session. */
    public void setScriptPath(String imToken) {
        this.imToken = imToken;
    }
}
