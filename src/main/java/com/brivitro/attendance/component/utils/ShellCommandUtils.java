/*
 * Runs one command in a root shell: starts su, writes the command and an exit line to its input,
 * and waits for the shell to end.
 */
package com.brivitro.attendance.component.utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class ShellCommandUtils {
    private static final String TAG = "ShellCommandUtils";

    /**
     * 以root权限执行命令; nothing happens on a device without su
     */
    public static void execSuCommand(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(cmd + "\n");
            // Without this exit line su keeps reading its input, and waitFor below never returns.
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            XLog.e(TAG, "执行命令失败: " + cmd, e);
        }
    }
}
