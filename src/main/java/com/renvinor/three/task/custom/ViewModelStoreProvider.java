/*
 * Returns the ViewModelStore that keeps one of TaskCustomFragment's lazy view models, chosen by
 * kind. Kind 0 takes the hosting activity's store, so the model lives as long as the activity and
 * outlives the fragment. Kind 1 calls a supplied function to get the store owner and uses that
 * owner's store.
 */
package com.renvinor.three.task.custom;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int kind;

    /**
     * Its type depends on kind: a Fragment for kind 0, and a Function0 that returns a
     * ViewModelStoreOwner, such as FragmentProvider, for kind 1.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner;
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must not run before attachment.
                ComponentActivity activity = ((Fragment) this.owner).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ViewModelStore activityStore = activity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(activityStore, "requireActivity().viewModelStore");
                return activityStore;
            case 1:

                // The owner function is called on each invoke, not at construction, so the owner
                // is looked up only when the store is needed.
                storeOwner = (ViewModelStoreOwner) ((Function0) this.owner).invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
        }
        // Any other kind throws NullPointerException.
        throw null;
    }

    public ViewModelStoreProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
