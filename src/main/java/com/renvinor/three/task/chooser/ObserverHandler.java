package com.renvinor.three.task.chooser;

import android.view.View;

import app.changelog.ui.HeaderListBinding;
import app.task.TaskAdapter;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observes the task lists of the chooser.
 * @property kind  0 hands the list to the adapter, 1 shows the edit button only while the list is not empty
 * @property target  the adapter or the binding being updated
 *
 */
public final class ObserverHandler<T> implements Observer {
    public final int kind;
    public final Object target;

    /**
     * Updates the UI to expose
     * ViewModel data
     * @param value the observed list
     */
    @Override
    public final void onChanged(Object value) {
        // Kind must be 0 or 1. Anything else throws a NullPointerException, since throw null
        // throws one.
        switch (this.kind) {
            case 0:
                // For kind 0 the target must be a TaskAdapter and the value a List.
                List tasks = (List)value;
                ((TaskAdapter)this.target).submitList(tasks);
                return;
            // For kind 1 the target must be the chooser binding. An empty list removes the edit
            // button from the layout.
            case 1:
                List list = (List)value;
                ((HeaderListBinding)this.target).editButton.setVisibility((list.isEmpty()) ? View.GONE : View.VISIBLE);
                return;
            default:

                throw null;
        }

    }

    /**
     * Kind and target must be paired as above, since the casts happen only when a value is
     * observed.
     */
    public ObserverHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
