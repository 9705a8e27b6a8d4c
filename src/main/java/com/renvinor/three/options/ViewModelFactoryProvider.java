/*
 * Supplies the ViewModelProvider factory for the lazy view models of OptionsFragment, selected by
 * kind: 0 returns the host activity's default factory, 1 a DashboardViewModel.Factory built from
 * the application of an OptionsFragment owner, and any other kind throws a NullPointerException.
 * It runs only when the lazy value is first read, so the owner must be attached by then.
 */
package com.renvinor.three.options;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.goals.DashboardViewModel;

import com.renvinor.three.utils.UtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public ViewModelFactoryProvider(int kind, Object owner) {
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
            return new DashboardViewModel.Factory(UtilsKt.requireApplication((OptionsFragment) owner));
        }
        FragmentActivity activity = ((Fragment) owner).requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
