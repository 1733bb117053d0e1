/*
 * Holds one process-wide Spring whose init builds a fresh SpringCore and loads its registry,
 * either by a package scan or from a given list of class names; get then returns proxies from that
 * core. get needs init to have run first, because mSpringCore is set only there, and calling init
 * again replaces the earlier registry.
 */
package com.brivitro.android.spring;

import android.content.Context;

import java.util.List;

public class Spring {

    private final static String TAG = "Spring";

    private Context mContext;
    private SpringConfig mConfig;
    private SpringCore mSpringCore;

    private volatile static Spring mInstance;

    public static Spring getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check under the lock stops two threads from each creating one.
        if (mInstance == null) {
            synchronized (Spring.class) {
                if (mInstance == null) {
                    mInstance = new Spring();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context, SpringConfig config) {
        mContext = context;
        mConfig = config;
        mSpringCore = new SpringCore(context);
        mSpringCore.init();
    }

    public void init(Context context, SpringConfig config, List<String> providerClassNames) {
        mContext = context;
        mConfig = config;
        mSpringCore = new SpringCore(context);
        mSpringCore.init(providerClassNames);
    }

    private Object findReal(Class<?> tClass) {
        return mSpringCore.get(tClass);
    }

    public <T> T get(Class<T> service) {
        return mSpringCore.get(service);
    }

}
