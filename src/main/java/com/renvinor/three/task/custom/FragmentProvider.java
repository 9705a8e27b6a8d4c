/*
 * Supplies a fixed fragment as a no-argument Kotlin function; TaskCustomFragment passes it to
 * ViewModelStoreProvider kind 1 so that its own view model store is used.
 */
package com.renvinor.three.task.custom;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
