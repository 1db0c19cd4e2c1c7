/*
 * Receives three separate integer counts: collections, scripts and download tools.
 */
package app.find.callback;

public interface PlayerStateListener {
    void onCollectCountLoaded(int count);
    void onScriptCountLoaded(int count);
    void onDownloadToolCountLoaded(int count);
}
