package com.brivitro.attendance.component.http.core;

/**
 * Holds one Retrofit service, built on first use from the client, base URL and service class the
 * subclass sets up.
 */
public abstract class BaseRequest<S> {
    private S mService;

    protected abstract RetrofitClient createHttpClient();

    protected abstract String setupUrl();

    protected abstract Class<S> setupServiceClass();

    protected synchronized S getApi() {
        if (mService == null) {
            mService = createHttpClient().create(setupUrl(), setupServiceClass());
        }
        return mService;
    }

    /**
     * Drops the service, so the next call builds it again from setupUrl.
     */
    protected synchronized void clearService() {
        mService = null;
    }
}
