/*
 * Supplies the ViewModelStore for the lazy view models of OptionsFragment. Kinds 0 and 1 both
 * return the host activity's store, so view models made through it live as long as the activity
 * and are shared with other users of that store; any other kind throws a NullPointerException.
 * requireActivity throws IllegalStateException if the fragment is not attached when the lazy value
 * is first read.
 */
package com.renvinor.three.options;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public ViewModelStoreProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ComponentActivity activity = ((Fragment) owner).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
        ComponentActivity activity = ((Fragment) owner).requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
