/*
 * Fragment shown as a dialog that lists changes from a DetailViewModel in a RecyclerView. When its
 * view is created it checks for the close button, container, list and title, then observes either
 * allChanges or newChanges, chosen by the showAll argument, and passes each update to the list
 * adapter through a J2.k_2. The dialog's window gets a transparent background, an animation style,
 * and a size of 99 by 80 percent of the display.
 */
package com.renvinor.proday.changelog;

import C0.h_2;

import M2.x_2;

import O.d_2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.J_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;
import com.google.android.material.datepicker.k_2;

import detail.DetailViewModel;

import g1.c_2;

import goals.GoalsListAdapter;

import k0.r_2;

import w1.o_2;

public final class ChangelogFragment extends r_2 {

    public final d_2 viewModel$delegate;

    public ChangelogFragment() {
        super();

        // The delegate is built from the DetailViewModel class and three providers tied to this
        // fragment, and every view model read below goes through it.
        viewModel$delegate = new d_2(D2.r_2.a(DetailViewModel.class),
                new g1.d_2(0, this),
                new h_2(8, this), new g1.d_2(1, this)
        );
    }

    @Override
    public final void x() {
        DetailViewModel viewModel = (DetailViewModel) viewModel$delegate.getValue();
        x_2.l(Y_2.i(viewModel), null, 0, new o_2(viewModel, null), 3);

        H = true;
    }

    @Override
    public final void G(View view) {
        Window window;
        Dialog dialog = k0;
        WindowManager.LayoutParams layoutParams = null;
        // The dialog and its window may each be absent, and then no attributes are changed.
        layoutParams = (dialog != null && (window = dialog.getWindow()) != null) ? window.getAttributes() : null;
        if (layoutParams != null)
        {
            layoutParams.windowAnimations = 2131886398;
        }

        return;
    }

    @Override
    public final void C() {
        H = true;

        Dialog dialog = k0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Integer division runs before the multiply, so a 1080-pixel width gives 1080 /
                // 100 = 10, times 99 = 990 rather than 1069, and a 2340-pixel height gives 23
                // times 80 = 1840.
                window.setLayout(k().getDisplayMetrics().widthPixels / 100 * 99, k().getDisplayMetrics().heightPixels / 100 * 80);
            }
        }
    }

    @Override
    public final Dialog R(Bundle savedInstanceState) {

        Dialog dialog = super.R(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            // A color value of 0 is fully transparent, so only the inflated layout draws a
            // background inside the window.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        T();
    }

    @Override // k0.r_2
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(2131427376, null, false);
        // i holds the id being checked, so the exception at the end names the first required view
        // the layout lacks; the container and title are only checked for presence and not kept.
        int i = R.id.close;
        Button button = (Button) a.a_2.r(contentView, R.id.close);
        if (button != null) {
            i = R.id.container_changelog;
            if (((ConstraintLayout) a.a_2.r(contentView, R.id.container_changelog)) != null) {
                i = R.id.goals_list;
                RecyclerView goalsList = (RecyclerView) a.a_2.r(contentView, R.id.goals_list);
                if (goalsList != null) {
                    i = R.id.title;
                    if (((TextView) a.a_2.r(contentView, R.id.title)) != null) {
                        ConstraintLayout root = (ConstraintLayout) contentView;

                        h();
                        LinearLayoutManager linearLayout = new LinearLayoutManager(1);
                        GoalsListAdapter goalListAdapter = new GoalsListAdapter(c_2.d, 0);

                        boolean showAll = false;
                        // Without an arguments bundle showAll stays false, and the list shows
                        // newChanges.
                        Bundle bundle = this.h;
                        if (bundle != null) {
                            showAll = bundle.getBoolean("showAll");
                        }
                        goalsList.setLayoutManager(linearLayout);
                        goalsList.setAdapter(goalListAdapter);
                        button.setOnClickListener(new k_2(4, this));

                        J_2 goalsLiveData = null;
                        if (showAll) {
                            goalsLiveData = ((DetailViewModel) viewModel$delegate.getValue()).allChanges;
                        } else {
                            goalsLiveData = ((DetailViewModel) viewModel$delegate.getValue()).newChanges;
                        }

                        // Each value the chosen source emits reaches the adapter through the
                        // J2.k_2 wrapped in the observer.
                        goalsLiveData.e(m(), new e0_2(1, new J2.k_2(12, goalListAdapter)));

                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
    }
}
