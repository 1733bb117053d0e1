/*
 * The host's part of running the app under Robolectric, the app's stand-in Android host: it brings
 * up the stand-in server and broker once per JVM, gives the device its serial number, runs the
 * services the app starts, and lets the main looper work while the app's threads do theirs. It
 * neither calls into the app's logic nor checks it.
 */
package com.brivitro.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.brivitro.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private static StubServer server;

    private Host() {
    }

    /**
     * The stand-in back office and broker, on the ports the build's settings name.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(Integer.getInteger("stub.port", 18080), Integer.getInteger("mqtt.port", 1883));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device's own serial number, as the system property and the Android id the app reads.
     */
    public static void setDeviceSerial(String sn) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, sn);
        ShadowSystemProperties.override("ro.serialno", sn);
    }

    /**
     * Starts the services the app asked for, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        ShadowApplication application = shadowOf(app());
        Intent intent;
        while ((intent = application.getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Creates a service that the app will bind to, and hands its binder to whoever binds, as the
     * system does for a bound service.
     */
    public static <T extends Service> T provideBoundService(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent().setClassName(app(), type.getName());
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), type), service.onBind(intent));
        return service;
    }

    /**
     * Lets the main looper run for about the given time while background threads work.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Idles until the condition holds or the time is up; tells which.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * The activity that the given one started last, launched as the system would; null when it
     * started none.
     */
    public static Activity launchNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // intents for other apps' screens (settings, text-to-speech) have no screen here
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
