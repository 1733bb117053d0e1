package com.brivitro.attendance.component.http;

import com.brivitro.attendance.base.env.EnvConfig;

/**
 * 接口地址. The server comes from the setting "attendance.server" (a base URL such as
 * http://host:port); without it, from the environment's default host.
 */
public class HttpEnvConfig {
    public static final HttpEnvConfig env = new HttpEnvConfig(System.getProperty("attendance.server",
            EnvConfig.hasDEBUG() ? "https://attendance-fat.example" : "https://attendance.example"));

    public final String ATTENDANCE_URL;
    public final String NEW_ATTENDANCE_URL;
    public final String DFS_URL;

    private HttpEnvConfig(String server) {
        ATTENDANCE_URL = server + "/attendance/";
        NEW_ATTENDANCE_URL = server + "/attendance-new/";
        DFS_URL = server + "/dfs/uploadFile/";
    }
}
