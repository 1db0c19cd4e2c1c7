/*
 * Checks for root access on a pool thread and, when it is missing, sends message 1 to a Handler
 * that opens the no-root dialog with the application context. The singleton lives in a holder
 * class, so it is built on the first getInstance call.
 */
package app.lorrivik;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;

import app.floatview.dialog.RootNoAuthDialog;
import app.util2.ShellUtil;

public class ScriptCheckHelper {

    /**
     * Handler() binds to the looper of the thread that builds the singleton, which must have one;
     * the dialog opens on that thread whatever the message code.
     */
    public ReloadHandler handler = new ReloadHandler();

    public static ScriptCheckHelper getInstance() {
        return ScriptCheckHelper.SingletonHolder.getInstance();
    }

    public void scheduleCheck() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                boolean rootAvailable = ShellUtil.isRootAvailable();
                if (!rootAvailable) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    public static class SingletonHolder {
        public static final ScriptCheckHelper INSTANCE = new ScriptCheckHelper();
        public static ScriptCheckHelper getInstance() {
            return INSTANCE;
        }
    }

    public static class ReloadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            RootNoAuthDialog.open(BaseApplication.getInstance());
        }

    }
}
