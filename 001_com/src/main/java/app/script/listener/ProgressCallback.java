/*
 * Reports an integer progress value, then completion once the work ends.
 */
package app.script.listener;

//进度回调
public interface ProgressCallback {

    void onProgress(int progress);

    void onComplete();
}
