/*
 * Checks whether a host is reachable and measures its round-trip time by running the system ping
 * command once and parsing its output. ping builds a PingResult and runs the process. On a zero
 * exit status it reads the output lines and hands them to PingResultParser, which fills in
 * ping_time. Any other status, or an exception, marks the result as failed with ping_time -1.
 */
package com.brivitro.attendance.component.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PingTools {

    private static final String TAG = "PingTools";

    public static class PingResult {
        public String host;
        public double ping_time;
        public boolean success;
    }
    /** 方法为阻塞方法,在调用线程中耗时 */
    public static PingResult ping(String host) {

        PingResult result = new PingResult();
        Process process = null;
        result.host = host;
        try {
            // -c 1 sends one request and -w 3 caps the run at 3 seconds, which bounds how long
            // waitFor blocks.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", host});
            process.waitFor();
            int status = process.exitValue();
            if (status == 0) {
                result.success = true;
                InputStreamReader reader = new InputStreamReader(process.getInputStream());
                BufferedReader buffer = new BufferedReader(reader);
                String line = "";
                List<String> logs = new ArrayList<>();
                while ((line = buffer.readLine()) != null) {
                    logs.add(line);
                }
                PingResultParser.parse(result, logs);
            } else if (status == 1) {
                result.success = false;
                result.ping_time = -1l;
            } else {
                result.success = false;
                result.ping_time = -1l;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result.success = false;
            result.ping_time = -1l;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }


    private static class PingResultParser{
        static void parse(PingResult pingResult,List<String> logs){
            /** 输出为6行时，第二行为应答行，从中解析耗时 */
            if(logs.size()==6){
                pingResult.ping_time = getPingTime(logs.get(1));
            }
        }
        static double getPingTime(String resultLine){
            // A host name adds a token before the address, so the time is found by its name.
            String str = resultLine.substring(resultLine.indexOf("time=") + 5).split(" ")[0];
            return parseDouble(str,0d);
        }
    }

    /**
     * Returns defValue for null, empty or non-numeric text instead of throwing.
     */
    public static double parseDouble(String doubleStr,double defValue){
        if(TextUtils.isEmpty(doubleStr))
            return defValue;
        try{
            return Double.parseDouble(doubleStr);
        }catch(Exception ex){
            ex.printStackTrace();
            return defValue;
        }
    }
}
