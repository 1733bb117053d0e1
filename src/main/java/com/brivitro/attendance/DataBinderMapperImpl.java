/*
 * Supplies data binding with the mappers of every module this app depends on. The merged mapper
 * uses them to find the bindings for those modules' layouts.
 */
package com.brivitro.attendance;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app module's mapper: it binds no layout itself and names every data-binding module, so the
 * merged mapper reaches their layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The base adapters mapper, which is also the superclass, comes first. Each other entry is one
    // module's own mapper, and a module left out here would not have its bindings found.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.db.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.devices.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.enums.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.home.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.http.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.init.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.update.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.utils.DataBinderMapperImpl());
    result.add(new com.brivitro.mattendance.component.sp.DataBinderMapperImpl());
    return result;
  }
}
