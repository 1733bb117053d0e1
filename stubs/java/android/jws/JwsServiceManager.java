/*
 * Stand-in for the JWS kiosk ROM's system service (a device, not rebuilt): the calls return
 * nothing useful, and the files written through it are kept so that a run can read them back.
 */
package android.jws;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JwsServiceManager {
    public static final Map<String, String> WRITTEN_FILES = new ConcurrentHashMap<>();

    public static JwsServiceManager create(Context context) {
        return new JwsServiceManager();
    }

    public void jwsShutdown() {
    }

    public void jwsReboot(String reason) {
    }

    public String jwsGetCurrentNetType() {
        return null;
    }

    public String jwsGetSDcardPath() {
        return null;
    }

    public String jwsGetUSBPath(int port) {
        return null;
    }

    public String jwsGetFormattedKernelVersion() {
        return null;
    }

    public String jwsGetRunningMemory() {
        return null;
    }

    public String jwsGetInternalStorageMemory() {
        return null;
    }

    public void jwsSetRotation(String rotation) {
    }

    public void jwsSetEthernetState(boolean state) {
    }

    public boolean jwsGetEthernetState() {
        return false;
    }

    public void writeStringToFile(String path, String value) {
        WRITTEN_FILES.put(path, value);
    }

    public int jwsGetInfraredSensorStatus() {
        return -1;
    }

    public int jwsGetInfraredTimeoutSleep() {
        return -1;
    }
}
