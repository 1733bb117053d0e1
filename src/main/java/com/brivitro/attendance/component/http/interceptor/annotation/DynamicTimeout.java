/*
 * Marks a Retrofit service method with a timeout in milliseconds, which DynamicTimeoutInterceptor
 * applies to that method's calls.
 */
package com.brivitro.attendance.component.http.interceptor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DynamicTimeout {
    int timeout();

}
