/*
 * Stand-in for the JWS kiosk ROM's card reader service (a device, not rebuilt): no card arrives.
 */
package android.jws;

public class JwsHardwareManager {
    public void registerListener(JwsHardwareListener listener) {
    }

    public void unregisterListener(JwsHardwareListener listener) {
    }
}
