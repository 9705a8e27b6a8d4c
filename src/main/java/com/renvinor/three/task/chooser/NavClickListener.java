/*
 * Handles a click in the task chooser by navigating with the chooser's nav controller: index 0
 * follows the action to the new-task screen and index 1 the action to the custom-task screen. The
 * fragment is kept as Object and cast back to TaskChooserFragment on every click.
 */
package com.renvinor.three.task.chooser;

import android.view.View;

import com.renvinor.proday.R;

import androidx.navigation.fragment.NavHostFragment;

import com.renvinor.three.utils.UtilsKt;

/**
 * Navigates from the task chooser: index 0 opens the new task screen,
 * index 1 the custom task screen.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                UtilsKt.navigateTo(NavHostFragment.findNavController((TaskChooserFragment)this.fragment), R.id.action_taskChooserFragment_to_taskNewFragment);
                break;
            case 1:
                UtilsKt.navigateTo(NavHostFragment.findNavController((TaskChooserFragment)this.fragment), R.id.action_taskChooserFragment_to_taskCustomFragment);
                break;
            // Any other index throws a NullPointerException, since throw null raises one.
            default:
                throw null;
        }
    }

    public NavClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
