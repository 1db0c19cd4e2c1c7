/*
 * Stand-in for the result callback of the task-runner library the app was built with (not served
 * by any registry). Written from its callers.
 */
package task.action;

public interface ResultAction<T> {
    void call(T result);
}
