/*
 * Formats each record as one line and forwards it to a LogStrategy. The Builder fills in defaults
 * for anything not set: the current date, a second-precision date format, and a DiskLogStrategy.
 * That strategy writes under a fixed folder below the external storage root and rolls over to a
 * new file at 1 MB.
 */
package com.brivitro.lib.aspectj.collection.log;

import android.os.Environment;
import android.os.HandlerThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TXTFormatStrategy implements FormatStrategy {

    private static final String TAB_SEPARATOR = "\t";
    private static final String SEPARATOR = ",";
    private static final String QUOTES = "\"";
    private static final String ESCAPE_SEPARATOR = "" + SEPARATOR;
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";

    Date mDate;
    SimpleDateFormat mDateFormat;
    LogStrategy mLogStrategy;

    private TXTFormatStrategy(Builder builder) {
        Utils.checkNotNull(builder);

        mDate = builder.date;
        mDateFormat = builder.dateFormat;
        mLogStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(String content) {
        // Appending the platform line separator puts each record, such as one JSON object from
        // MyLogger, on a line of its own.
        mLogStrategy.log(content + NEW_LINE);
    }

    /**
     * Builder used to create a new {@link TXTFormatStrategy} instance.
     */
    public static final class Builder {
        @SuppressWarnings("checkstyle:Indentation")
        private static final int MAX_BYTES = 1024 * 1024; // 1 MB

        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;

        private Builder() {
        }

        public Builder date(Date val) {
            date = val;
            return this;
        }

        public Builder simpleDateFormat(SimpleDateFormat val) {
            dateFormat = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        @SuppressWarnings("ConstantConditions")
        public TXTFormatStrategy build() {
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
            }
            // Each build without an explicit strategy starts a new HandlerThread named after the
            // folder, and the WriteHandler's file writes run on its looper. The thread is started
            // before getLooper is called, because an unstarted thread has no looper.
            if (logStrategy == null) {
                String zspaceRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                String folder = String.format(Locale.CHINESE, "%s/%s/%s", zspaceRoot, "zto", "logger");

                HandlerThread ht = new HandlerThread("AndroidFileLogger." + folder);
                ht.start();
                DiskLogStrategy.WriteHandler handler = new DiskLogStrategy.WriteHandler(ht.getLooper(), folder,
                        MAX_BYTES);

                logStrategy = new DiskLogStrategy(handler);
            }

            return new TXTFormatStrategy(this);
        }
    }
}
