/*
 * Builds the task-chooser screen by inflating a layout, checking that five child views exist and
 * wrapping the needed ones in a TaskChooserBinding. The list is laid out as a grid filled by a
 * CategoryAdapter. The DetailViewModel, read through the viewModel field, supplies categories to
 * the adapter and tasks to a function that holds the binding. If any required view is absent, w
 * throws a NullPointerException that names that view's resource.
 */
package com.renvinor.proday.task.chooser;

import D2.e_2;

import F1.r_2;

import O.d_2;

import adapter.CategoryAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.TaskChooserBinding;

import delegate.DelegateFunction;

import function.FunctionWrapper;

import k0.X_2;

import kotlin.jvm.internal.Intrinsics;

import listener.FragmentClickListener;

import producer.OwnerProducer;

import ui.ScreenUtils;

import viewmodel.DetailViewModel;

public final class TaskChooserFragment extends r_2 {
    /**
     * Read with getValue() and cast to DetailViewModel at each use in w; built from the
     * DetailViewModel class plus three producers, each holding this fragment.
     */
    public final d_2 viewModel;

    public TaskChooserFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(16, this);
        e_2 kClass = D2.r_2.a(DetailViewModel.class);
        DelegateFunction store = new DelegateFunction(12, this);
        DelegateFunction factory = new DelegateFunction(13, this);
        viewModel = new d_2(kClass, store, ownerProducer, factory);
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container is not used and the root is inflated unattached, so whoever calls w is the
        // one that places the returned view.
        View root = inflater.inflate(2131427382, null, false);
        // Starts as the back view's id; each failing branch below overwrites it with the id of the
        // view that was not found, so the exception names the first one missing.
        int id = 2131230844;
        ImageView back = (ImageView) ViewBindings.findChildViewById(root, 2131230844);
        if (back != null) {
            // The root serves as the binding's root, its second layout argument, the view returned
            // and the target of click listener 0.
            ConstraintLayout card = (ConstraintLayout) root;
            // These checks only require the views to exist; the views themselves are not kept.
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131230888) != null) {
                if ((ImageView) ViewBindings.findChildViewById(root, 2131231001) != null) {
                    RecyclerView tasksInCategoryList = (RecyclerView) ViewBindings.findChildViewById(root, 2131231190);
                    if (tasksInCategoryList != null) {
                        if ((TextView) ViewBindings.findChildViewById(root, 2131231290) != null) {
                            // The card is passed twice, once as root and once as the inner layout
                            // argument.
                            TaskChooserBinding binding = new TaskChooserBinding(card, back, card, tasksInCategoryList);
                            CategoryAdapter adapter = new CategoryAdapter(new FunctionWrapper(18, this));
                            d_2 viewModel = this.viewModel;
                            ((DetailViewModel) viewModel.getValue()).selection.k(null);
                            h();
                            // Column count is the width divided by one 100dp column, truncated.
                            // For example, a width of 360 at 160 dpi gives 360 / 100 = 3.6, so 3
                            // columns; the width is in dp, so the density does not change it.
                            float width = ScreenUtils.getWidthDp(J());
                            Context context = h();
                            // size of one 100dp grid column
                            float columnWidth = context == null ? -1.0F
                                    : 100.0F;
                            // The int cast truncates toward zero, so any fractional column is
                            // dropped.
                            tasksInCategoryList.setLayoutManager(new GridLayoutManager((int) (width / columnWidth)));
                            // Adapter updates are declared not to change the list's own size, so
                            // RecyclerView can skip re-measuring itself when content changes.
                            tasksInCategoryList.setHasFixedSize(true);
                            tasksInCategoryList.setAdapter(adapter);
                            card.setOnClickListener(new FragmentClickListener(this, 0));
                            back.setOnClickListener(new FragmentClickListener(this, 1));
                            DetailViewModel detailViewModel = (DetailViewModel) viewModel.getValue();
                            // Categories go to the function holding the adapter and tasks go to
                            // the function holding the binding, so each stream updates a different
                            // target.
                            detailViewModel.categories.e(m(), new e0_2(8, new FunctionWrapper(16, adapter)));
                            detailViewModel = (DetailViewModel) viewModel.getValue();
                            detailViewModel.tasks.e(m(), new e0_2(8, new FunctionWrapper(17, binding)));
                            return card;
                        }
                        id = 2131231290;
                    } else {
                        id = 2131231190;
                    }
                } else {
                    id = 2131231001;
                }
            } else {
                id = 2131230888;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
