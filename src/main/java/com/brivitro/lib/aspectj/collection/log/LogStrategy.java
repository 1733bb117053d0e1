package com.brivitro.lib.aspectj.collection.log;

/**
 * Where the logs are printed, by {@link FormatStrategy}
 */
public interface LogStrategy {

    /**
     * Takes one formatted entry; the implementation decides where and when it is written.
     */
    void log(String message);
}
