/*
 * Specializes the JSON callback for results that are a ListEntity of T.
 */
package com.brivitro.attendance.component.http.core.callback;

import com.brivitro.attendance.component.http.core.ListEntity;

public class SimpleJsonListCallback<T> extends SimpleJsonCallback<ListEntity<T>> {
}
