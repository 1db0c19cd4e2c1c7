package app.module.callback;

import app.module.game.GameItem;

/**
 * Callback passed to ModuleHub.openModule. It reports a status, permission results for a GameItem,
 * or an error code.
 */
public interface PermissionCallback {
    /**
     * @param status      status code
     */
    void onStatus(int status);
    /**
     * @param requestCode   request identifier supplied by the caller
     * @param requested     permissions that were requested
     * @param gameItem      the target game
     * @param granted       result value
     */
    void onRequestPermissionsResult(int requestCode, String[] requested, GameItem gameItem, int granted);

    /**
     * @param error error code
     */
    void onError(int error);
}
