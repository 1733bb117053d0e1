/*
 * Decides whether a request path is exempt by checking whether it contains either of two fixed
 * path fragments. The list of fragments is built lazily on the first check.
 */
package com.brivitro.lib.aspectj.collection.util;

import java.util.ArrayList;
import java.util.List;

public class PathIgnore {

    /**
     * 获取白名单
     */
    private static List<String> urls;

    /**
     * 获取用户信息接口
     */
    private static final String URL_GET_USER_INFO = "/feature/getListByCenterId";
    /**
     * 文件上传接口
     */
    private static final String URL_DFS_UPLOAD = "/UploadFile";

    /**
     * @return 是否是白名单
     */
    public static boolean hasIgnore(String path) {
        // The list is filled on first use and reused afterwards. Matching is by substring, so a
        // path like "/api/UploadFile?id=1" also counts as exempt.
        if (urls == null) {
            prepare();
        }
        for (String url : urls) {
            if (path.contains(url)) {
                return true;
            }
        }
        return false;
    }

    private static void prepare() {
        urls = new ArrayList<>();
        urls.add(URL_GET_USER_INFO);
        urls.add(URL_DFS_UPLOAD);
    }
}
