/*
 * Marks methods whose run time CustomTimeConsumingAOP logs; value is an optional description read
 * by reflection, which needs runtime retention.
 */
package com.brivitro.lib.aspectj.collection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TimeConsuming {
    String value() default "";
}
