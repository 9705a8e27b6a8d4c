package com.renvinor.three.ui.main;

import app.goal.GoalAdapter;

import e.p.z;

import java.util.List;

/**
 * Forwards each emitted value to the adapter. The value must be a List, because the cast is
 * unchecked.
 */
public final class GoalListObserver<T> implements z {
    public final /* synthetic */ GoalAdapter adapter;

    public GoalListObserver(GoalAdapter goalAdapter) {
        this.adapter = goalAdapter;
    }

    @Override
    public void a(Object obj) {
        // Lista di goal
        adapter.o((List) obj);
    }
}
