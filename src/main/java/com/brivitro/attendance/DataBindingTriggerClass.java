/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivitro.attendance;

public class DataBindingTriggerClass {
}
