package app.obs.upload;

import app.transfer.task.UploadTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The uploads of this session, newest first. A running task adds itself and leaves after its
 * parts are merged; the pickers count the tasks here against the limit of three.
 */
public class LocalStore {

    private final List<UploadTask> tasks = new CopyOnWriteArrayList<>();

    public List<UploadTask> getTasks() {
        return tasks;
    }
}
