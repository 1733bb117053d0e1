/*
 * Runs HTTP GET, JSON POST and file downloads on a new thread per call, reporting results through
 * Callback or DownloadCallback, which therefore run on that worker thread. GET and POST deliver
 * the whole response body only on status 200; any other status or an empty body is reported as a
 * failure. Downloads stream into a file while reporting percentage progress and can be stopped
 * through the shared static mCancelDownload flag, which download clears before starting and the
 * copy loop checks after each read. checkDownloadUrl is the one synchronous call, probing a URL
 * with a HEAD request.
 */
package com.brivitro.version.manager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * 网络请求
 *
 */
public class HttpService {
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 3000;            // 请求超时时间
    public static final int HTTP_READ_TIMEOUT = 3000;             // 读取返回超时时间
    /**
     * Shared by every download in the process, so setting it stops whichever copy loop is running.
     */
    public static boolean mCancelDownload = false;

    public static void setCancelDownload(boolean cancelDownload) {
        mCancelDownload = cancelDownload;
    }

    /**
     * 普通的Get请求
     *
     * @param callback
     */
    public static void get(final String url, final Callback callback) {
        // With no callback the request is not sent at all.
        if (callback == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // getR returns null for any status other than 200, which ends up here as a
                    // generic failure.
                    String result = getR(url);
                    if (result != null && result.length() > 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(new Exception("接口请求失败."));
                    }

                } catch (IOException e) {
                    // Only IOException is caught here, whereas post catches any Exception.
                    callback.onFail(e);
                }
            }
        }).start();
    }

    /**
     * 普通的Post请求
     *
     * @param callback
     */
    public static void post(final String url, final String sign, final String sendStr, final Callback callback) {
        if (callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = postR(url, sign, sendStr);
                    if (result != null && result.length() > 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(new Exception("接口请求失败."));
                    }

                } catch (Exception e) {
                    callback.onFail(e);
                }
            }
        }).start();
    }

    /**
     * 下载文件
     *
     * @param downloadUrl 下载地址
     * @param saveFile    保存地址
     * @param callback
     */
    public static void download(final String downloadUrl,
                                final String saveFile,
                                final DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        // Reset before the thread starts so a cancel left over from an earlier download does not
        // stop this one at once.
        mCancelDownload = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadR(downloadUrl, saveFile, callback);

                } catch (IOException e) {
                    callback.onDownloadFail(e);
                }
            }
        }).start();
    }


    private static String postR(String url, String sign, String sendStr)
            throws Exception {
        StringBuilder sb = new StringBuilder();
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader in = null;
        DataOutputStream out = null;
        int code;
        URL realUrl = new URL(url);
        conn = (HttpURLConnection) realUrl.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-type", "application/json");
        // The caller-supplied sign value travels in the x-sign header alongside the JSON body.
        conn.setRequestProperty("x-sign", sign);
        /*读取超时*/
        conn.setReadTimeout(HTTP_READ_TIMEOUT);
        /*连接超时*/
        conn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        out = new DataOutputStream(conn.getOutputStream());
        // The body is encoded as UTF-8 bytes regardless of the platform default charset.
        out.write(sendStr.getBytes(Charset.forName("UTF-8")));
        out.flush();
        out.close();

        code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            is = conn.getInputStream();
            in = new BufferedReader(new InputStreamReader(is));

            String line;
            // readLine drops line terminators, so the result is the body with its lines joined
            // without separators; the reader decodes with the platform default charset.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            conn.disconnect();
            return sb.toString();
        }

        return null;

    }

    private static String getR(String url) throws IOException {
        HttpURLConnection conn = null;

        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        BufferedReader in = null;
        URL realUrl = new URL(url);
        conn = (HttpURLConnection) realUrl.openConnection();
        conn.setRequestMethod("GET");
        conn.setReadTimeout(HTTP_READ_TIMEOUT);
        conn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);

        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            is = conn.getInputStream();
            in = new BufferedReader(new InputStreamReader(is));

            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            conn.disconnect();
            return sb.toString();
        }
        return null;
    }

    private static void downloadR(String downloadUrl, String saveFile, DownloadCallback callback) throws IOException {

        System.out.println("下载=" + downloadUrl + " 保存=" + saveFile);

        HttpURLConnection conn = null;

        // 建立连接
        URL realUrl = new URL(downloadUrl);
        conn = (HttpURLConnection) realUrl.openConnection();
        conn.setRequestMethod("GET");
        // Redirects are handled by hand below: only a 302 is followed, once, to its Location
        // header; 200 is saved directly, and any other status, including other redirects, throws
        // an IOException that download reports through onDownloadFail.
        conn.setInstanceFollowRedirects(false);
        conn.connect();

        int code = conn.getResponseCode();
        System.out.println("下载 code=" + code);
        if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
            String target = conn.getHeaderField("Location");

            HttpURLConnection redirectConn = null;

            // 建立连接
            URL redirectUrl = new URL(target);
            redirectConn = (HttpURLConnection) redirectUrl.openConnection();
            redirectConn.setRequestMethod("GET");
            /*读取超时*/
            redirectConn.setReadTimeout(HTTP_READ_TIMEOUT);
            /*连接超时*/
            redirectConn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
            redirectConn.connect();

            saveDownloadFile(redirectConn, saveFile, callback);

        } else if (code == HttpURLConnection.HTTP_OK) {

            saveDownloadFile(conn, saveFile, callback);

        } else {
            throw new IOException("下载 code=" + code);
        }

    }

    private static void saveDownloadFile(HttpURLConnection conn, String saveFile, DownloadCallback callback) throws IOException {

        // 读取响应
        InputStream is = conn.getInputStream();
        // getContentLength returns -1 when the server sends no length.
        long totalFileSize = conn.getContentLength();
        long downloadSize = 0, progress = 0;
        // Reports zero progress once before any bytes are read.
        callback.onDownloadProgress(totalFileSize, downloadSize, progress);

        FileOutputStream fos = new FileOutputStream(saveFile);

        byte[] buffer = new byte[1024];
        int len;
        int oldProgress = 0;// 下载进度
        try {
            // Each chunk is read before the cancel flag is checked; once the flag is set, the
            // chunk just read is dropped and the loop ends.
            while ((len = is.read(buffer)) != -1 && !mCancelDownload) {
                fos.write(buffer, 0, len);
                downloadSize += len;

                // Integer percentage of bytes received, for example 512 of 2048 bytes gives 25; it
                // is reported only when it changes, so there is at most one callback per percent
                // step.
                progress = (int) (((double) downloadSize) / ((double) totalFileSize) * 100);

                if (oldProgress != progress) {
                    oldProgress = (int) progress;
                    callback.onDownloadProgress(totalFileSize, downloadSize, progress);
                }
            }
        } catch (IOException e) {
            fos.close();
            is.close();
            throw e;
        }

        // A cancelled download clears the flag, deletes the partial file and fires no callback,
        // neither finish nor fail.
        if (mCancelDownload) {
            mCancelDownload = false;
            fos.close();
            is.close();
            File file = new File(saveFile);
            if (file.exists()) {
                file.delete();
            }
        } else {
            // onDownloadFinish is called before the streams are closed.
            callback.onDownloadFinish();
            fos.close();
            is.close();
        }
    }

    /**
     * 用HEAD请求检查下载地址是否可用
     *
     * @param url 下载地址
     * @return 响应码为2xx时返回true
     */
    public static boolean checkDownloadUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setRequestMethod("HEAD");
            connection.setReadTimeout(HTTP_READ_TIMEOUT);
            connection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
            int code = connection.getResponseCode();

            // Any 2xx status counts as reachable; any other status, and any exception such as a
            // malformed URL or a timeout, gives false.
            if (code >= 200 && code <= 299){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called on the worker thread started by get or post, not on the caller's thread.
     */
    public interface Callback {
        void onSuccess(String s);

        void onFail(Exception e);
    }

    public interface DownloadCallback {
        /**
         * progress is a whole percentage computed from downloadSize and totalSize.
         */
        void onDownloadProgress(long totalSize, long downloadSize, long progress);

        void onDownloadFinish();

        void onDownloadFail(Exception e);
    }
}
