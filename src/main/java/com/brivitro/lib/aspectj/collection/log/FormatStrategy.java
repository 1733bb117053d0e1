package com.brivitro.lib.aspectj.collection.log;

/**
 * Used to format logs, e.g. in {@link TXTFormatStrategy}
 */
public interface FormatStrategy {

    /**
     * Format the log message and print it
     *
     * @param content log Content
     */
    void log(String content);
}
