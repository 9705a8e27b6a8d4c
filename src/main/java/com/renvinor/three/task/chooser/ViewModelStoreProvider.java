/*
 * TaskChooserFragment passes this to createViewModelLazy, so its DashboardViewModel is looked up
 * in the activity's store rather than the fragment's own; the store is fetched on each invoke, not
 * cached.
 */
package com.renvinor.three.task.chooser;

import androidx.fragment.app.Fragment;

import app.ktx.FragmentExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the fragment's activity. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return FragmentExtKt.getViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore");
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
