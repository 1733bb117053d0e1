/*
 * Holds the string keys used for extras, grouped by the screen or component that reads them.
 */
package com.brivitro.attendance.component.utils;

public interface Extra {

    interface Main {
        String SWITCH_VERSION = "switch_version";
    }

    interface App {
        /**
         * 启动application花费的时间
         */
        String COST_TIME = "extra_cost_time";
    }
}
