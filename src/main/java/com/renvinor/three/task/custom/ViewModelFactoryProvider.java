/*
 * Supplies the ViewModelProvider factory for one of TaskCustomFragment's two lazy view models,
 * chosen by kind: 0 gives DashboardViewModel.Factory and 1 gives
 * TaskViewModel.TaskViewModelFactory, both built from the fragment's application. It runs when a
 * lazy is first read, so by then the owner must be a TaskCustomFragment.
 */
package com.renvinor.three.task.custom;

import app.main.goals.DashboardViewModel;
import app.task.adapter.TaskViewModel;

import com.renvinor.three.utils.UtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final int kind;

    public final Object owner;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new DashboardViewModel.Factory(UtilsKt.requireApplication((TaskCustomFragment) this.owner));
            case 1:

                return new TaskViewModel.TaskViewModelFactory(UtilsKt.requireApplication((TaskCustomFragment) this.owner));
        }
        // Any other kind throws NullPointerException.
        throw null;
    }

    public ViewModelFactoryProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
