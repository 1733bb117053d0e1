/*
 * Manages log files in a logger folder under external storage. The clean method deletes files
 * whose name prefix sorts at or before a cutoff string from DateUtils. The upload method sends
 * each file to a file service, then reports the returned URL to the attendance service. Both pause
 * LoggerControlManager recording while they touch the folder and restart it afterwards. Uploads
 * run in parallel, one new thread per file. The shared counter mUploading tracks how many remain,
 * and whichever finishes last restarts recording and closes the progress dialog opened by upload.
 */
package com.brivitro.attendance.component.event.logger;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.brivitro.attendance.base.widget.dialog.ProgressDialog;
import com.brivitro.attendance.component.http.request.attendance.AttendanceRequestImpl;
import com.brivitro.attendance.component.http.request.dfs.DFSRequestImpl;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.DFSUploadRPTO;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.lib.aspectj.collection.LoggerControlManager;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class LoggerUploadManager {

    private final String TAG = "LoggerUploadManager";

    /**
     * Argument passed to DateUtils.getAfterDate in clean to get the cutoff string that file name
     * prefixes are compared against.
     */
    private final int cleanDate = 5;

    /**
     * Lazily created singleton; getInstance builds it under a class lock so concurrent first calls
     * share one instance.
     */
    private static LoggerUploadManager mInstance;

    /**
     * Dialog shown by upload; null means none is open, which showProgressDialog and
     * dissmissProgressDialog both check.
     */
    private ProgressDialog progress;

    /**
     * Uploads still running; the last one to finish restores recording and the dialog.
     */
    private final AtomicInteger mUploading = new AtomicInteger();


    public static LoggerUploadManager getInstance() {
        synchronized (LoggerUploadManager.class) {
            if (mInstance == null) {
                mInstance = new LoggerUploadManager();
            }
        }

        return mInstance;
    }


    ///
    ///  获取储存卡路径
    ///
    private String getPath() {

        //取得SDCard路径
        return Environment.getExternalStorageDirectory().getAbsolutePath();


    }

    ///
    ///  获取文件夹路径
    ///
    private String getFolderPatch() {

        // Builds <external storage>/zto/logger; clean and upload both scan this folder.
        return String.format(Locale.CHINESE, "%s/%s/%s", getPath(), "zto", "logger");
    }


    ///
    ///  按文件名中的日期清除旧的日志文件
    ///
    public void clean() {

        // Recording stops before files are listed and deleted; both branches below restart it.
        LoggerControlManager.getInstance().stopRecord();

        File file = new File(getFolderPatch());

        if (file.exists() && file.isDirectory()) {

            File[] files = file.listFiles();

            for (File f : files) {

                // Takes the part of the name before the first underscore; a name with no
                // underscore is used whole.
                String fname = f.getName().split("_")[0];

                // String comparison, not date arithmetic: the file is deleted when its prefix
                // sorts at or before the cutoff string, so the order only means something when
                // prefixes share the cutoff's format.
                if(DateUtils.getAfterDate(cleanDate).compareTo(fname) >= 0){

                    deleteFile(f);

                    Log.d(TAG, "删除文件");

                }
            }


            LoggerControlManager.getInstance().startRecord();

        } else {


            LoggerControlManager.getInstance().startRecord();

        }


    }


    ///
    ///  删除某个日志文件
    ///
    public void deleteFile(File file) {

        // Only plain files are removed; directories and missing paths are skipped, and the result
        // of delete is ignored.
        if (file.isFile() && file.exists()) {

            file.delete();
        }

    }

    ///
    ///  上传
    ///
    public void upload(Activity root) {

        // The dialog stays open until the last upload finishes, or closes at the end when nothing
        // is uploaded.
        showProgressDialog(root);

        // Recording stays stopped across all uploads and is restarted either below, when nothing
        // is uploaded, or by the last upload thread to finish.
        LoggerControlManager.getInstance().stopRecord();

        //// 查询folder 目录路径
        File file = new File(getFolderPatch());


        if (file.exists() && file.isDirectory()) {

            File[] files = file.listFiles();

            XLog.d(TAG, "files.length=" + files.length);
            // Set to the full count before any thread starts, so the counter reaches zero only
            // after every upload has decremented it. Example: three files set it to 3, and only
            // the third thread to finish sees 0.
            mUploading.set(files.length);

            for (int i = 0; i < files.length; i++) {

                // Each file uploads on its own thread, so uploads run in parallel. Closing work is
                // tied to the last upload to finish.
                uploadLogFile(files[i], i, files.length - 1);

            }

            if (files.length > 0) {
                // Leaves recording stopped and the dialog open; the last upload to finish restores
                // both.
                return;
            }

        }

        // 没有可上传的日志，恢复记录并关闭进度框
        LoggerControlManager.getInstance().startRecord();
        // Reached when the folder is missing or empty, so no upload thread exists to do this
        // closing work.
        dissmissProgressDialog();

    }

    ///  上传本地日志到服务器
    private void uploadLogFile(File file, int index, int maxIndex) {
        // index and maxIndex are used only in this log line.
        Log.d(TAG, "file=" + file.length() + "\t index=" + index + "\t maxIndex=" + maxIndex);

        // A new single-thread executor per file; response.execute() runs the request on that
        // thread.
        Executors.newSingleThreadExecutor().execute( ()->{

                    SimpleJsonResponse<DFSUploadRPTO> response = DFSRequestImpl.getInstance().uploadFile(file);
                    response.execute();
                    if (response.isSucc() && response.getData() != null) {
                        Log.d(TAG, "成功" + index);
                        fileUploadedCallback(response.getData().url);
                        String fname = file.getName().split("_")[0];

                        // After a successful upload the local file is deleted unless its prefix
                        // equals getAfterDate(0), so a file matching that value stays on disk.
                        if(DateUtils.getAfterDate(0).compareTo(fname) != 0){

                            deleteFile(file);

                            Log.d(TAG, "删除文件");
                        }

                        // Success and failure each decrement the counter once, keeping it in step
                        // with the number of upload threads.
                        if (mUploading.decrementAndGet() == 0) {

                            LoggerControlManager.getInstance().startRecord();

                            dissmissProgressDialog();
                        }

                    } else {

                        // A failed upload that finishes last still restarts recording and closes
                        // the dialog.
                        if (mUploading.decrementAndGet() == 0) {

                            LoggerControlManager.getInstance().startRecord();

                            dissmissProgressDialog();
                        }


                    }

                }
        );

    }

    ///
    ///  日志上传成功后回调
    ///
    private void fileUploadedCallback(String logId) {

        // Runs on its own new thread, so the upload thread goes on to the deletion step without
        // waiting; the report's response is not checked.
        Executors.newSingleThreadExecutor().execute( ()->{

                    AttendanceRequestImpl.getInstance().localLogIDUpload(logId).execute();

                }
        );

    }

    private void showProgressDialog(Activity root) {
        if (progress == null) {
            // An already open dialog is reused, so a second upload call does not stack another.
            progress = ProgressDialog.show(root, "", "上传操作日志中,请稍后...");
        }
    }

    private void dissmissProgressDialog() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

}
