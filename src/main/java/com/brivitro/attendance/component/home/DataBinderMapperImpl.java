/*
 * Connects this module's nine activity layouts to their binding classes. getDataBinder translates
 * a layout resource ID through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. It then checks
 * that the root view's tag equals the expected "layout/<name>_0" string and constructs the
 * matching binding. getLayoutId runs the reverse direction, from tag to resource ID, and
 * convertBrIdToString turns BR IDs back into variable names. collectDependencies supplies the
 * mappers of other modules, which the data binding library consults for layouts not handled here.
 */
package com.brivitro.attendance.component.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.component.home.databinding.ActivityBinocularBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityConfigBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityDataBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityEmployeeBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityHomeBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityNetTestBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityRosterBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivitySearchBindingImpl;
import com.brivitro.attendance.component.home.databinding.ActivityTemporaryRegisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYBINOCULAR = 1;

  private static final int LAYOUT_ACTIVITYCONFIG = 2;

  private static final int LAYOUT_ACTIVITYDATA = 3;

  private static final int LAYOUT_ACTIVITYEMPLOYEE = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYNETTEST = 6;

  private static final int LAYOUT_ACTIVITYROSTER = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYTEMPORARYREGISTER = 9;

  /**
   * Sized for the nine layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binocular, LAYOUT_ACTIVITYBINOCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data, LAYOUT_ACTIVITYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee, LAYOUT_ACTIVITYEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_test, LAYOUT_ACTIVITYNETTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roster, LAYOUT_ACTIVITYROSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temporary_register, LAYOUT_ACTIVITYTEMPORARYREGISTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required to tell which binding class to build; a view without one throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINOCULAR: {
          // Only an exact match builds the binding; any other tag value for this layout throws
          // IllegalArgumentException, and the same pattern repeats in every case below.
          if ("layout/activity_binocular_0".equals(tag)) {
            return new ActivityBinocularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binocular is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIG: {
          if ("layout/activity_config_0".equals(tag)) {
            return new ActivityConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATA: {
          if ("layout/activity_data_0".equals(tag)) {
            return new ActivityDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEE: {
          if ("layout/activity_employee_0".equals(tag)) {
            return new ActivityEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETTEST: {
          if ("layout/activity_net_test_0".equals(tag)) {
            return new ActivityNetTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROSTER: {
          if ("layout/activity_roster_0".equals(tag)) {
            return new ActivityRosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPORARYREGISTER: {
          if ("layout/activity_temporary_register_0".equals(tag)) {
            return new ActivityTemporaryRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temporary_register is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout, leaving it to the mappers
    // from collectDependencies.
    return null;
  }

  /**
   * Returns null on every path. For a known layout it still throws when the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null tag or a tag not in InnerLayoutIdLookup gives 0, the same value used for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for any ID other than 0 and 1, so unknown IDs give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The capacity of 8 matches the eight mappers added below. The returned list is freshly built on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.db.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.devices.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.enums.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.http.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.update.DataBinderMapperImpl());
    result.add(new com.brivitro.attendance.component.utils.DataBinderMapperImpl());
    result.add(new com.brivitro.mattendance.component.sp.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder so that the table is built by class initialization the first time
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Reverse of the lookup in getDataBinder: the keys are the same tag strings checked there, and
   * the values are the resource IDs. It is built lazily on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_binocular_0", com.brivitro.attendance.component.home.R.layout.activity_binocular);
      sKeys.put("layout/activity_config_0", com.brivitro.attendance.component.home.R.layout.activity_config);
      sKeys.put("layout/activity_data_0", com.brivitro.attendance.component.home.R.layout.activity_data);
      sKeys.put("layout/activity_employee_0", com.brivitro.attendance.component.home.R.layout.activity_employee);
      sKeys.put("layout/activity_home_0", com.brivitro.attendance.component.home.R.layout.activity_home);
      sKeys.put("layout/activity_net_test_0", com.brivitro.attendance.component.home.R.layout.activity_net_test);
      sKeys.put("layout/activity_roster_0", com.brivitro.attendance.component.home.R.layout.activity_roster);
      sKeys.put("layout/activity_search_0", com.brivitro.attendance.component.home.R.layout.activity_search);
      sKeys.put("layout/activity_temporary_register_0", com.brivitro.attendance.component.home.R.layout.activity_temporary_register);
    }
  }
}
