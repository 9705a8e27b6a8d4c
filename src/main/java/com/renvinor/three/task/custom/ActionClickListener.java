/*
 * Handles the three button clicks of the custom task screen, picking the action by the kind number
 * given at construction. Kinds 0 and 1 reach the fragment's own TaskViewModel through
 * TaskCustomFragment.getCustomViewModel: kind 0 flips its editMode LiveData, which the fragment
 * observes to switch the adapter's selection mode, and kind 1 starts a DeleteSelectedTasksJob in
 * that view model's coroutine scope. Kind 2 asks the fragment's navigation controller to go up.
 */
package com.renvinor.three.task.custom;

import android.view.View;

import app.task.adapter.DeleteSelectedTasksJob;
import app.task.adapter.TaskViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; the fragment passes 0 to the edit button, 1 to delete and 2 to
     * back.
     */
    public final int kind;

    /**
     * Typed Object but cast to TaskCustomFragment in every branch, so anything else fails with
     * ClassCastException on click.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        TaskViewModel customViewModel;
        // 0: toggle edit mode, 1: delete the selected tasks, 2: navigate back
        switch (this.kind) {
            case 0:
                customViewModel = TaskCustomFragment.getCustomViewModel((TaskCustomFragment) this.owner);
                MutableLiveData<Boolean> editMode = customViewModel.editMode;
                Boolean value = editMode.getValue();
                // Edit mode must already hold a value. If editMode is unset, this throws
                // instead of toggling.
                Intrinsics.checkNotNull(value);
                editMode.setValue(!value.booleanValue());
                return;
            case 1:

                customViewModel = TaskCustomFragment.getCustomViewModel((TaskCustomFragment) this.owner);
                // The job is given the view model itself and runs in viewModelScope, so it is tied
                // to that view model's life rather than to this click or the view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(customViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteSelectedTasksJob(customViewModel));
                return;
            case 2:
                NavHostFragment.findNavController((TaskCustomFragment) this.owner).navigateUp();
                return;
        }
        // A kind other than 0, 1 or 2 ends here and throws NullPointerException.
        throw null;
    }

    public ActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
