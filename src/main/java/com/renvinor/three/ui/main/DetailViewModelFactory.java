/*
 * Supplies, as a no-argument Kotlin function, the ViewModelProvider factory for one of two view
 * models, built from the Application of the owning DailyGoalsDetailFragment.
 */
package com.renvinor.three.ui.main;

import app.main.goals.DashboardViewModel;
import app.main.goals.GoalsViewModel;

import com.renvinor.three.utils.UtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailViewModelFactory extends Lambda implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Object owner;

    //Ritorna la factory del view model scelto dall'indice (0 -> GoalsViewModel, 1 -> DashboardViewModel)
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The owner is cast to DailyGoalsDetailFragment, so any other owner throws
                // ClassCastException here.
                return new GoalsViewModel.Factory(UtilsKt.requireApplication((DailyGoalsDetailFragment) this.owner));
            case 1:
                return new DashboardViewModel.Factory(UtilsKt.requireApplication((DailyGoalsDetailFragment) this.owner));
            default:
                // An index other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    public DetailViewModelFactory(int index, Object owner) {
        // index -> 0 o 1 (sceglie il view model)
        // owner -> fragment
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
