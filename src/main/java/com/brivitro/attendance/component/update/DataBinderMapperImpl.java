package com.brivitro.attendance.component.update;

/**
 * This module binds no layout, so it answers as the data-binding adapters library's mapper does.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
