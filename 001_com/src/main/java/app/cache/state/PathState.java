/*
 * Holds one shared path string and one boolean flag in a lazily created singleton, with plain
 * getters and setters; they read as null and false until set.
 */
package app.cache.state;

public class PathState {

    public static PathState instance;

    public String path;

    public boolean flag;

    public static PathState getInstance() {
        if (instance == null) {
            synchronized (PathState.class) {
                if (instance == null) {
                    instance = new PathState();
                }
            }
        }
        return instance;
    }
    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

}
