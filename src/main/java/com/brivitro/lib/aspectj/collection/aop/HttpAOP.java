/*
 * Collects each HTTP exchange that passes through AOPInterceptor.composeWithAOP, running after
 * that method finishes. The advice reads the elapsed time, URL, request body and response body
 * from the call's arguments. It skips URLs that PathIgnore reports and formats the rest as one
 * text line. When ScanTransfer reports an active transfer, the line is stored as a timestamped
 * HTTP ScanEntity; otherwise it goes to MyLogger as an HTTP collection entry.
 */
package com.brivitro.lib.aspectj.collection.aop;

import android.util.Log;

import com.brivitro.lib.aspectj.collection.entity.ScanEntity;
import com.brivitro.lib.aspectj.collection.log.MyLogger;
import com.brivitro.lib.aspectj.collection.transfer.ScanTransfer;
import com.brivitro.lib.aspectj.collection.type.AllType;
import com.brivitro.lib.aspectj.collection.type.ScanEventType;
import com.brivitro.lib.aspectj.collection.util.DateUtils;
import com.brivitro.lib.aspectj.collection.util.PathIgnore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * http请求切面
 */
@Aspect
public class HttpAOP {

    /**
     * The one instance of this singleton aspect, as ajc would create it; the join points are woven
     * by hand and reach the advice through aspectOf().
     */
    private static final HttpAOP INSTANCE = new HttpAOP();

    public static HttpAOP aspectOf() {
        return INSTANCE;
    }

    private static final String LOG_TAG = "AspectJ_Collection";

    @After("execution(* com.brivitro.attendance.component.http.interceptor.AOPInterceptor.composeWithAOP(..))")
    public void onHttpCollection(JoinPoint joinPoint) {

        try {
            // Arguments are read by position: 0 is the time in ms, 1 the URL, 3 the request and 4
            // the response, and index 2 is not used. A wrong type or a short array throws and is
            // caught below.
            long time = (long) joinPoint.getArgs()[0];
            String url = (String) joinPoint.getArgs()[1];

            // 有需要忽略的服务，不收集数据
            if (PathIgnore.hasIgnore(url)) {
                Log.d(LOG_TAG, "忽略服务:" + url);
                return;
            }

            String requestBody = (String) joinPoint.getArgs()[3];
            String response = (String) joinPoint.getArgs()[4];

            String content = getContent(time, url, requestBody, response);
            if (ScanTransfer.hasBillTransfer()) {
                String scanTime = DateUtils.getTime();
                String desc = ScanEventType.HTTP.getDesc();
                ScanEntity entity = new ScanEntity(scanTime, desc, content);
                ScanTransfer.insert(entity);
            } else {
                MyLogger.log(AllType.HTTP_COLLECT, content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getContent(long time, String url, String requestBody, String response) {
        // A time of 120 and a url of /a give "耗时: 120ms、 Url: /a、 RequestBody: ..." followed by
        // the response.
        return "耗时: " + time + "ms、 Url: " +  url + "、 RequestBody: " + requestBody + "、 ResponseBody: " + response;
    }
}
