/*
 * Stand-in for the JWS kiosk ROM's serial port: there is no serial device here, so opening fails.
 */
package com.android.jws;

import java.io.File;
import java.io.IOException;

public class JwsSerialPort {
    public JwsSerialPort(File device, int baudrate) throws IOException {
        throw new IOException("no serial device " + device);
    }
}
