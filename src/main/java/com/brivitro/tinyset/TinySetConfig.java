/*
 * Holds the context and Encrypt that TinySet reads, filled through Builder; the fields are
 * package-private.
 */
package com.brivitro.tinyset;

import android.content.Context;

import com.brivitro.tinyset.encrypt.Encrypt;

public class TinySetConfig {
    Context context;
    Encrypt encrypt;

    public static class Builder {
        private final TinySetConfig config = new TinySetConfig();

        public Builder setContext(Context context) {
            // Keeps the application context, so the config does not hold on to a passed Activity.
            config.context = context.getApplicationContext();
            return this;
        }

        public Builder setEncrypt(Encrypt encrypt) {
            config.encrypt = encrypt;
            return this;
        }

        public TinySetConfig build() {
            return config;
        }
    }
}
