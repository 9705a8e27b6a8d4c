/*
 * Hands each emitted LiveData value to its GoalAdapter through submitList; a value that is not a
 * List makes the cast throw ClassCastException.
 */
package com.renvinor.three.ui.main;

import app.goal.GoalAdapter;

import androidx.lifecycle.Observer;

import java.util.List;

public final class GoalListObserver<T> implements Observer {
    public final /* synthetic */ GoalAdapter adapter;

    public GoalListObserver(GoalAdapter goalAdapter) {
        this.adapter = goalAdapter;
    }

    @Override
    public void onChanged(Object goals) {
        // Lista di goal
        adapter.submitList((List) goals);
    }
}
