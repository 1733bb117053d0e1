/*
 * Declares no members of its own beyond what BaseViewModel provides.
 */
package com.brivitro.attendance.component.vm;

import com.brivitro.attendance.base.core.BaseViewModel;

public class SearchViewModel extends BaseViewModel {
}
