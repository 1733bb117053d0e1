/*
 * Declares no members of its own, so all of its behaviour comes from BaseViewModel.
 */
package com.brivitro.attendance.component.main.vm;

import com.brivitro.attendance.base.core.BaseViewModel;

public class SplashViewModel extends BaseViewModel {
}
