/*
 * Keeps process-wide reconnect state as three flags on one shared instance; retry count and
 * interval are fixed constants.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

public class ReConnectMgr {
    private boolean autoReconnect = false;
    private boolean reconnecting = false;
    private boolean suspended = false;

    /**
     * Returns the single instance built when LazyHolder is first loaded, which class
     * initialization does once.
     */
    public static ReConnectMgr getInstance() {
        return LazyHolder.getInstance();
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public boolean getAutoReconnect() {
        return autoReconnect;
    }

    public int getMaxRetryCount() {
        return 1;
    }

    public void startReconnecting() {
        reconnecting = true;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public void stopReconnecting() {
        reconnecting = false;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /**
     * For example, with auto-reconnect on and reconnecting started, suspend() makes this false
     * until resume() is called.
     */
    public boolean canReconnect() {
        return autoReconnect && reconnecting && !suspended;
    }

    public long getReconnectInterval() {
        // Milliseconds.
        return 3000L;
    }

    private ReConnectMgr() {
    }

    public static class LazyHolder {
        private static final ReConnectMgr INSTANCE = new ReConnectMgr();

        private LazyHolder() {
        }

        public static ReConnectMgr getInstance() {
            return INSTANCE;
        }
    }
}
