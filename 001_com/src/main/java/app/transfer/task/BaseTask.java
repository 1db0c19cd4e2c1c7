/*
 * Base state shared by transfer tasks. It holds a type code set at construction, a volatile state
 * read across threads, and the names and keys used for display, the upload session and the remote
 * object.
 */
package app.transfer.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseTask {
    public static final int STATE_CANCELLED = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    /**
     * Of these codes, only STATE_RUNNING is tested here, by isRunning.
     */
    public static final int STATE_DONE = 2;

    /**
     * Type codes passed to the constructor. A subclass may change the type later, as UploadTask
     * does after a merge.
     */
    public static final int TYPE_FILE = 16;
    public static final int TYPE_SCAN = 17;
    public static final int TYPE_RECORD = 18;
    public static final int TYPE_RESUME = 19;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskState {
    }

    protected String displayName;
    protected String uploadId;
    /**
     * volatile so that a state written on one thread, such as a cancel, is seen by another thread
     * that is checking it between upload parts.
     */
    protected volatile int state;
    protected String remoteKey;
    protected int type;

    public String getRemoteKey() {
        return remoteKey;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getType() {
        return type;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BaseTask(@TaskType int type) {
        this.type = type;
    }
}
