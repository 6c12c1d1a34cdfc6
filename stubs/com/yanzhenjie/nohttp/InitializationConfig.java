// Stand-in for NoHttp's InitializationConfig (com.yanzhenjie.nohttp): the settings
// NoHttp.initialize keeps; the app only sets the retry count.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class InitializationConfig {
    private final Context context;
    private final int retry;
    private final int connectTimeout = 10 * 1000;
    private final int readTimeout = 10 * 1000;

    private InitializationConfig(Builder builder) {
        this.context = builder.context;
        this.retry = builder.retry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getRetry() {
        return retry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static final class Builder {
        private final Context context;
        private int retry;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Number of extra attempts after a failed connection.
         */
        public Builder retry(int retry) {
            this.retry = retry;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
