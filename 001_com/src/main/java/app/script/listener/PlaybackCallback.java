/*
 * Reports playback progress by step index, plus start, pause and stop.
 */
package app.script.listener;

//播放进度回调接口
public interface PlaybackCallback {

    void onProgress(int index);

    void onStart();

    void onPause();

    void onStop();
}
