package app.core.lib.base.module.data.state;

/**
 * Set when the app asks the float service to start.
 */
public class Flag {

    private static final Flag INSTANCE = new Flag();

    private boolean flag;

    public static Flag getInstance() {
        return INSTANCE;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
