package com.brivitro.tinyset.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instance TinySet keeps in SharedPreferences: in the file spName (the default
 * file when empty), encrypted with the configured Encrypt when encrypt is true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TinySet {
    String spName() default "";

    boolean encrypt() default false;
}
