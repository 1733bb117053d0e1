/*
 * Drives the network test screen. getData first fills parallel description and URL arrays. A pool
 * thread then pings each service host and two fixed general hosts, and the grouped rows are
 * published through pingResult. Service hosts are the URLs with scheme, path and port stripped.
 * refreshList pairs each service ping with the description at the same index, so the two arrays in
 * prepare must stay in matching order.
 */
package com.brivitro.attendance.component.vm;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.base.core.SingleLiveEvent;
import com.brivitro.attendance.component.http.HttpEnvConfig;
import com.brivitro.attendance.component.list.entity.NetGroup;
import com.brivitro.attendance.component.list.entity.NetResult;
import com.brivitro.attendance.component.list.entity.NetResultOther;
import com.brivitro.attendance.component.utils.PingTools;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NetTestViewModel extends BaseViewModel {

    /**
     * Row labels; desc[i] labels urls[i] and the i-th service ping.
     */
    private String[] desc;
    private String[] urls;
    public SingleLiveEvent<List<MultiItemEntity>> pingResult = new SingleLiveEvent<>();

    /**
     * Returns null on every call; callers get the rows later from pingResult. The pings run one
     * after another, so the wait is the sum of all of them.
     */
    public Collection<? extends MultiItemEntity> getData() {
        prepare();

        ThreadPoolManager.getInstance().execute(() -> {
            //第一次ping id 地址

            List<PingTools.PingResult> servicePings = new ArrayList<>();

            List<String> businessContent = getHttpHostList();
            if (businessContent.size() > 0) {
                for (String it : businessContent) {
                    servicePings.add(PingTools.ping(it));
                }
            }

            List<PingTools.PingResult> otherPings = new ArrayList<>();
            otherPings.add(PingTools.ping("www.baidu.com"));
            otherPings.add(PingTools.ping("connect.example"));

            // Both groups are posted together, only after the last ping.
            refreshList(servicePings, otherPings);
        });

        return null;
    }

    private void prepare() {
        desc = new String[]{
                "考勤服务-新",
                "考勤服务-旧",
                "升级服务",
                "下载服务",
                "人脸识别授权服务"
        };

        urls = new String[]{
                HttpEnvConfig.env.NEW_ATTENDANCE_URL,
                HttpEnvConfig.env.ATTENDANCE_URL,
                "https://upgrade.example",
                "https://download.example",
                // the licence service; the setting "face.licence.host" points the test elsewhere
                System.getProperty("face.licence.host", "203.0.113.58")
        };
    }

    /**
     * If cleanUpHost throws, for example on a null URL, the catch ends the loop and only the hosts
     * before it are kept; refreshList still labels that shorter list correctly because it loops
     * over servicePings, not desc.
     */
    private List<String> getHttpHostList() {
        List<String> result = new ArrayList<>();
        try {
            for (String url : urls) {
                result.add(cleanUpHost(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private String cleanUpHost(String host) {
        int index = host.indexOf("//");
        if (index > 0) {
            host = host.substring(index + 2);
        }
        index = host.indexOf("/");
        if (index > 0) {
            host = host.substring(0, index);
        }

        index = host.indexOf(":");
        if (index > 0) {
            host = host.substring(0, index);
        }

        return host;
    }

    /**
     * Rows go in this order: a group header, one NetResult per service, a second header, then one
     * NetResultOther per general host. The list is posted because this runs on the pool thread.
     */
    private void refreshList(List<PingTools.PingResult> servicePings, List<PingTools.PingResult> otherPings) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        dataList.add(new NetGroup("考勤机相关服务"));
        for (int i = 0; i < servicePings.size(); i++) {
            dataList.add(new NetResult(desc[i], servicePings.get(i).host, servicePings.get(i).ping_time));
        }
        dataList.add(new NetGroup("其他常用地址"));
        for (PingTools.PingResult result : otherPings) {
            dataList.add(new NetResultOther(result.host, result.ping_time));
        }

        pingResult.postValue(dataList);
    }
}
