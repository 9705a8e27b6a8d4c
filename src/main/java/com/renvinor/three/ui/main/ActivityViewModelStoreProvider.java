/*
 * Supplies, as a no-argument Kotlin function, the ViewModelStore of the activity that hosts the
 * owner fragment, so view models made against it live at activity scope and are shared by that
 * activity's fragments. DailyGoalsDetailFragment passes one instance per view model, with index 0
 * and 1.
 */
package com.renvinor.three.ui.main;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the view model store paired with DetailViewModelFactory. The owner must be a Fragment, or the
 * cast throws.
 */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {

  public final /* synthetic */ int index;
  public final /* synthetic */ Object owner;

  public ActivityViewModelStoreProvider(int index, Object owner) {
    super(0);
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {

    // Index 0 and 1 run the same lookup; any other index reaches throw null, which throws
    // NullPointerException.
    switch (this.index) {
      case 0:
        Fragment fragment = (Fragment) this.owner;
        // requireActivity throws if the fragment is not attached, so invoke must run only while it
        // is.
        ComponentActivity componentActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(componentActivity, "requireActivity()");
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
      case 1:
        Fragment otherFragment = (Fragment) this.owner;
        componentActivity = otherFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(componentActivity, "requireActivity()");
        viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
      default:
        throw null;
    }
  }
}
