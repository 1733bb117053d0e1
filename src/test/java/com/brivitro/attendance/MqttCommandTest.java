/*
 * Brings the app to a ready home screen, starts MQTT the way the home screen does, and then sends
 * back-office commands through the stub server. Each command's record in the server state is
 * polled until it reads "done". The checks cover the answer written back, the local user table
 * where a command changes it, and the threads still running. The last command is checked through
 * the WaveWarningEvent it posts on EventBus, not through its answer.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.event.bus.WaveWarningEvent;
import com.brivitro.attendance.component.mqtt.MQTTManager;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.host.Host;
import com.brivitro.pda.mqtt.core.MQTTService;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Commands the back office sends over MQTT, answered over HTTP. MQTT starts in the home screen
 * after the face module and below Android 12 only; the test starts it as the home screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttCommandTest {

    /**
     * Sets the flag on any WaveWarningEvent, whatever it contains.
     */
    public static class WaveWarnings {
        final AtomicBoolean seen = new AtomicBoolean();

        @Subscribe
        public void on(WaveWarningEvent event) {
            seen.set(true);
        }
    }

    /**
     * The server returns a commandId, and that id is the key under which the command's record is
     * looked up in the "commands" state.
     */
    private static JSONObject command(String type, String params) {
        JSONObject sent = Kiosk.server().sendCommand(Kiosk.SN, type, JSONObject.parseObject(params));
        return Kiosk.state().getJSONObject("commands").getJSONObject(sent.getString("commandId"));
    }

    /**
     * Waits up to 10 s for the record's state to become "done".
     */
    private static boolean answered(JSONObject command) {
        return Host.idleUntil(() -> "done".equals(command.getString("state")), 10000);
    }

    @Test
    public void commandsFromTheBackOfficeAreCarriedOutAndAnswered() {
        HomeActivity home = Kiosk.readyHome();
        Kiosk.admin("user", "{\"employeeId\":\"40001\",\"name\":\"孙丽\",\"centerId\":\"1001\",\"type\":1,\"cardNoMd5\":40001,\"feature\":\"f40001\"}");
        // Both MQTT services are bound through the host before init. mqttClients reaching 1 shows
        // that the kiosk has connected, and a further second of idling runs before the first
        // command is sent.
        Host.provideBoundService(MqttService.class);
        MQTTManager.getInstance();
        Host.provideBoundService(MQTTService.class);
        MQTTManager.getInstance().init(Host.app(), home);
        assertTrue("the kiosk logs in to the broker and subscribes",
                Host.idleUntil(() -> Kiosk.state().getIntValue("mqttClients") == 1, 15000));
        Host.idle(1000);

        JSONObject version = command("GET_APP_VERSION", "{}");
        assertTrue(answered(version));
        assertEquals("1.19.0", version.getString("appVersion"));

        // UPDATE_USER_INFO names user 40001, who then appears in the local user table;
        // GET_USER_INFO finds that user by cardNoMd5.
        JSONObject update = command("UPDATE_USER_INFO", "{\"user\":\"40001\"}");
        assertTrue(answered(update));
        assertEquals("消费成功", update.getJSONObject("reply").getString("consumeResultDesc"));
        assertNotNull(DatabaseManager.getInstance().mDatabase.userInfoDao().getDataByEmployeeId("40001"));

        JSONObject query = command("GET_USER_INFO", "{\"cardNoMd5\":40001}");
        assertTrue(answered(query));
        assertEquals("孙丽", query.getJSONObject("reply").getJSONObject("userInfo").getString("name"));

        assertTrue(answered(command("GET_SCHEDULE", "{}")));
        long now = System.currentTimeMillis();
        // RE_SUBMIT is given the last hour, from now - 3600000 ms to now.
        assertTrue(answered(command("RE_SUBMIT", "{\"startDate\":" + (now - 3600000) + ",\"endDate\":" + now + "}")));

        // the local users and features are wiped and downloaded again; the answer comes at the end
        // of that chain. The SDK's feature store is not made yet, its licence being refused.
        JSONObject clean = command("CLEAN_CACHE", "{}");
        assertTrue(answered(clean));
        assertNotNull(clean.getJSONObject("reply").get("completionTime"));
        assertNotNull(DatabaseManager.getInstance().mDatabase.userInfoDao().getDataByEmployeeId("40001"));
        // Every live thread's stack is scanned for a frame named cleanCache; finding none means
        // the clean-up left no worker waiting.
        assertFalse("the clean-up leaves no worker thread waiting", Thread.getAllStackTraces().values().stream()
                .anyMatch(stack -> java.util.Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("cleanCache"))));

        WaveWarnings warnings = new WaveWarnings();
        EventBus.getDefault().register(warnings);
        // This command's answer is not awaited; the test waits only for the warning event.
        command("TEMPS_WAVE_FULL", "{}");
        assertTrue(Host.idleUntil(warnings.seen::get, 10000));
        EventBus.getDefault().unregister(warnings);
    }
}
