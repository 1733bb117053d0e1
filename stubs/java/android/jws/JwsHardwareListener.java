/*
 * Stand-in for the JWS kiosk ROM's card reader callback.
 */
package android.jws;

public interface JwsHardwareListener {
    void onHardwaredataChanged(JwsCard card);
}
