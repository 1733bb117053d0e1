package com.brivitro.android.spring;

/**
 * Options for Spring.init; none are read yet.
 */
public class SpringConfig {
}
