/*
 * Stand-in for the JWS kiosk ROM's PWM controller (a device, not rebuilt): it keeps the last
 * command sent, which drives the LED on the board.
 */
package android.hardware;

import android.os.Bundle;

public class JawestSerioManager {
    public static volatile int lastCode;
    public static volatile Bundle lastMessage;

    public JawestSerioManager(String name) {
    }

    public void sendCommand(int code, Bundle message) {
        lastCode = code;
        lastMessage = message;
    }
}
