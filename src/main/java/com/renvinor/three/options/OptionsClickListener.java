/*
 * Handles two clicks on the options screen, chosen by action: 0 opens an appearance dialog with
 * light, dark and system choices, and 1 navigates to the changelog with showAll set. The target
 * must be an OptionsFragment, and the dialog's choice goes to a ThemeModeClickListener built on
 * that fragment.
 */
package com.renvinor.three.options;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.renvinor.proday.R;

import app.appearance.AppearanceLabelsKt;
import app.appearance.ThemeModeClickListener;


import kotlin.jvm.internal.Intrinsics;

public final class OptionsClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public OptionsClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int checkedItem = 1;
        // Any action other than 0 or 1 ends in a NullPointerException from throw null.
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            NavController navController = NavHostFragment.findNavController((OptionsFragment) target);
            Bundle args = new Bundle();
            args.putBoolean("showAll", true);
            navController.navigate(R.id.action_optionsFragment_to_changelogFragment, args);
            return;
        }
        Context context = ((OptionsFragment) target).requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        OptionsFragment fragment = (OptionsFragment) target;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.appearance));
        String[] labels = {AppearanceLabelsKt.modeLabel(AppCompatDelegate.MODE_NIGHT_NO, context),
                AppearanceLabelsKt.modeLabel(AppCompatDelegate.MODE_NIGHT_YES, context),
                AppearanceLabelsKt.modeLabel(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, context)};
        // Items are light, dark, system
        int mode = AppCompatDelegate.getDefaultNightMode();
        // The preselected row follows the current default night mode: FOLLOW_SYSTEM gives 2, NO
        // gives 0, YES keeps the starting 1, and any other mode, such as an unset default, also
        // falls back to 2.
        if (mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
                checkedItem = 0;
            } else if (mode != AppCompatDelegate.MODE_NIGHT_YES) {
                checkedItem = 2;
            }
        } else {
            checkedItem = 2;
        }
        builder.setSingleChoiceItems(labels, checkedItem, new ThemeModeClickListener(fragment));
        builder.create().show();
    }
}
