/*
 * Marks an InitHandler class and carries its run priority; runtime retention lets InitProcessor
 * read it through getAnnotation.
 */
package com.brivitro.attendance.component.init.engine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppInit {

    /**
     * 定义排序 实现 InitHandler 的自定义 order
     * 越大，越靠前
     * 默认值：0
     */
    int order() default 0;
}
