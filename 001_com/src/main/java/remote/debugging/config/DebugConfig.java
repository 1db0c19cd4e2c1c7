/*
 * Holds the settings for a remote debugging connection: an Android Context, host, port, buffer
 * size and timeout. The nested Builder starts from preset values and lets callers override each
 * one with chained with... calls. build then copies every field into a fresh DebugConfig, and the
 * plain setters can still change them afterwards.
 */
package remote.debugging.config;

import android.content.Context;

public class DebugConfig {
    public Context context;
    public String host;
    public int port;
    public int bufferSize;
    public long timeout;

    public DebugConfig() {
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Fluent builder whose fields start at preset defaults: port 21001, buffer size 10240 and
     * timeout 10000. The context is the only value the constructor requires.
     */
    public static class Builder {
        public Context context;
        public String host = "192.168.1.1";
        public int port = 21001;
        public int bufferSize = 10240;
        public long timeout = 10000L;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withHost(String host) {
            this.host = host;
            return this;
        }


        public Builder withPort(int port) {
            this.port = port;
            return this;
        }

        public Builder withBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        /**
         * Takes an int and widens it into the long timeout field.
         */
        public Builder withTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        private void applyTo(DebugConfig config) {
            config.context = context;
            config.host = host;
            config.port = port;
            config.bufferSize = bufferSize;
            config.timeout = timeout;
        }

        /**
         * Each call makes a new DebugConfig, so one builder can produce several independent
         * configs, and later with... calls do not touch configs already built.
         */
        public DebugConfig build() {
            DebugConfig config = new DebugConfig();
            applyTo(config);
            return config;
        }
    }

}
