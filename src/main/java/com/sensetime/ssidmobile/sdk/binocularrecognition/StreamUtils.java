/*
 * Reads a whole stream as UTF-8 text line by line and closes the reader, and with it the stream,
 * afterwards. Any failure, including a null stream, is rethrown as an STException that carries the
 * message and the value 2. An error while closing is only printed.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {
    public static String readStream(InputStream inputStream) throws STException {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Each line is re-terminated with \n, so \r\n endings become \n and a final line
                // gains a newline; for example, "a\r\nb" yields "a\nb\n".
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (Exception e) {
            throw new STException(e.getLocalizedMessage(), 2);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
