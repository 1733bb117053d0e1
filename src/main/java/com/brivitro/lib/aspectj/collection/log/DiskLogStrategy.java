/*
 * Hands log text to a background Handler and appends it to dated text files on disk. log posts
 * each string as the obj of a message with what 0. WriteHandler runs on the looper it was built
 * with, keeps the strings in an in-memory buffer and writes the whole buffer to a file once it has
 * grown past a threshold. Files are named by day and an index, and the index moves on when the
 * newest file for the day reaches the size limit.
 */
package com.brivitro.lib.aspectj.collection.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 打印日志到本地磁盘
 */
public class DiskLogStrategy implements LogStrategy {

    private final Handler handler;

    public DiskLogStrategy(Handler handler) {
        this.handler = Utils.checkNotNull(handler);
    }

    @Override
    public void log(String message) {
        Utils.checkNotNull(message);
        // Posting instead of writing keeps file I/O off the caller's thread, and the handler's
        // queue keeps records in call order.
        handler.sendMessage(handler.obtainMessage(0, message));
    }

    static class WriteHandler extends Handler {
        private final String folder;
        private final int maxFileSize;
        /**
         * Holds text not yet written. It is cleared only after a successful write, so if an
         * IOException is thrown after the append, the buffered text stays for the next attempt.
         */
        private StringBuffer cache = new StringBuffer();
        SimpleDateFormat simpleDateFormat;

        WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(Utils.checkNotNull(looper));
            this.folder = Utils.checkNotNull(folder);
            this.maxFileSize = maxFileSize;
            simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        }

        @SuppressWarnings("checkstyle:EmptyBlock")
        @Override
        public void handleMessage(Message msg) {
            // Messages are buffered and written to disk once the cache exceeds 600 chars
            if (cache.length() > 600) {
                String dateStr = simpleDateFormat.format(new Date());
                File logFile = getLogFile(folder, dateStr);
                FileWriter writer = null;
                try {
                    writer = new FileWriter(logFile, true);

                    String content = (String) msg.obj;
                    cache.append(content);

                    writeLog(writer, cache.toString());

                    writer.flush();
                    writer.close();

                    cache.delete(0, cache.length());
                } catch (IOException e) {
                    if (writer != null) {
                        try {
                            writer.flush();
                            writer.close();
                        } catch (IOException e1) { /* fail silently */ }
                    }
                }
            } else {
                String content = (String) msg.obj;
                cache.append(content);
            }

        }

        /**
         * Writes the content to the given writer only.
         * The caller takes care of flushing, closing the stream and catching IOException.
         *
         * @param fileWriter an instance of FileWriter already initialised to the correct file
         */
        private void writeLog(FileWriter fileWriter, String content) throws IOException {
            Utils.checkNotNull(fileWriter);
            Utils.checkNotNull(content);

            fileWriter.append(content);
        }

        @SuppressWarnings("checkstyle:EmptyBlock")
        private File getLogFile(String folderName, String dateStr) {
            Utils.checkNotNull(folderName);
            Utils.checkNotNull(dateStr);

            File folder = new File(folderName);
            if (!folder.exists()) {
                //TODO: What if folder is not created, what happens then?
                folder.mkdirs();
            }


            // Scans dateStr_0.txt, dateStr_1.txt and so on up to the first missing index. If _0
            // and _1 exist, _1 is returned while it is under maxFileSize and _2 otherwise.
            int n = 0;
            File newFile = new File(folder, String.format("%s_%s.txt", dateStr, n));
            File existingFile = null;
            while (newFile.exists()) {
                existingFile = newFile;
                n++;
                newFile = new File(folder, String.format("%s_%s.txt", dateStr, n));
            }


            if (existingFile != null) {
                if (existingFile.length() >= maxFileSize) {
                    return newFile;
                }
                return existingFile;
            }
            return newFile;
        }
    }
}
