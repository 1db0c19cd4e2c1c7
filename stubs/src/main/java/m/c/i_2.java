/*
 * Stand-in for an obfuscated callback type of the task-runner library the app was built with (not
 * served by any registry). Written from its callers: a(value) receives the value.
 */
package m.c;

public interface i_2<T> {
    void a(T value);
}
