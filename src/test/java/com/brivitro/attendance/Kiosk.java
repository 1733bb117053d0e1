package com.brivitro.attendance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.brivitro.attendance.base.widget.SDKInitFailDialog;
import com.brivitro.attendance.component.main.ui.SplashActivity;
import com.brivitro.attendance.component.ui.ConfigActivity;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.utils.Broadcast;
import com.brivitro.host.Host;
import com.brivitro.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Test helper: the back office data of one kiosk, and the app brought up as the host does it.
 */
final class Kiosk {
    static final String SN = "KIOSK0001";
    static final String CENTER = "1001";
    static final String PASSWORD = "123456";

    private Kiosk() {
    }

    /**
     * The stand-in back office, emptied for each test.
     */
    static StubServer server() {
        return Host.server();
    }

    static void reset() {
        admin("reset", "");
    }

    static void admin(String kind, String json) {
        try {
            server().admin(kind, json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject state() {
        return server().state();
    }

    /**
     * This kiosk, registered to its centre in the back office.
     */
    static void register() {
        admin("device", "{\"sn\":\"" + SN + "\",\"centerId\":\"" + CENTER + "\",\"centerName\":\"上海转运中心\",\"centerCode\":\"C1001\","
                + "\"password\":\"" + PASSWORD + "\",\"areaId\":\"21\",\"areaName\":\"华东一区\"}");
    }

    /**
     * The app's start-up service run to its end, as after a launch.
     */
    static void init() {
        Host.setDeviceSerial(SN);
        AtomicBoolean done = new AtomicBoolean();
        Host.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.set(true);
            }
        }, new IntentFilter(Broadcast.App.ACTION_START_SERVICE));
        Host.runStartedServices();
        if (!Host.idleUntil(done::get, 10000)) {
            throw new AssertionError("start-up did not finish");
        }
    }

    /**
     * From the launcher to the home screen.
     */
    static HomeActivity home() {
        Host.setDeviceSerial(SN);
        return launch();
    }

    static HomeActivity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runStartedServices();
        Activity[] next = new Activity[1];
        if (!Host.idleUntil(() -> (next[0] = Host.launchNext(splash)) != null, 10000)) {
            throw new AssertionError("the launcher opened nothing");
        }
        return (HomeActivity) next[0];
    }

    /**
     * A registered kiosk at its home screen after the face module's refusal.
     */
    static HomeActivity readyHome() {
        reset();
        register();
        HomeActivity home = home();
        if (!Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SDKInitFailDialog, 10000)) {
            throw new AssertionError("the face module did not answer");
        }
        return home;
    }

    /**
     * The screen behind a home tile, opened by tapping it.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tap(HomeActivity home, int tile) {
        shadowOf(home).clearNextStartedActivities();
        home.mDatabinding.recyclerView.findViewHolderForAdapterPosition(tile).itemView.performClick();
        return (T) Host.launchNext(home);
    }

    /**
     * The config screen, which eight taps on the version reveal as a sixth tile.
     */
    static ConfigActivity config(HomeActivity home) {
        for (int i = 0; i < 8; i++) {
            home.mDatabinding.tvVersion.performClick();
        }
        Host.idle(100);
        return tap(home, 5);
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }
}
