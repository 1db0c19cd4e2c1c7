/*
 * Stand-in for the error callback of the task-runner library the app was built with (not served
 * by any registry). Written from its callers.
 */
package task.action;

public interface ErrorAction<T extends Throwable> {
    void call(T error);
}
