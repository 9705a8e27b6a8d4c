/*
 * Builds the custom-task screen by inflating a layout, checking that ten child views exist and
 * binding five of them with the root into a TaskCustomBinding. It holds two view-model holders,
 * one typed DetailViewModel and one typed CustomTaskViewModel. The vertical task list uses one
 * TaskAdapter that is fed by both: the DetailViewModel's tasks and the CustomTaskViewModel's items
 * are each observed and routed to callbacks that hold the adapter and the binding. Undo, clean and
 * back each get a ClickListener holding the fragment, with tags 0, 1 and 2. A missing view ends in
 * a NullPointerException naming its resource.
 */
package com.renvinor.proday.task.custom;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import D2.r_2;

import callback.CustomFunction;

import O.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.J_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import customtask.ClickListener;
import customtask.CustomTaskViewModel;
import customtask.OwnerFunction;
import customtask.TaskAdapter;

import delegate.DelegateFunction;

import k0.X_2;
import k0.w_2;

import observer.TaskObserver;

import owner.ProviderFunction;

import provider.ViewModelProviderFactory;

import ui.TaskCustomBinding;

import viewmodel.DetailViewModel;

public final class TaskCustomFragment extends w_2 {

    public final d_2 sharedViewModel;

    public final d_2 customViewModel;

    public TaskCustomFragment() {
        // Built from the DetailViewModel class, DelegateFunction tags 14 and 15, and OwnerFunction
        // tag 0, all holding this fragment.
        this.sharedViewModel = new d_2(r_2.a(DetailViewModel.class), new DelegateFunction(14, this), new OwnerFunction(this, 0), new DelegateFunction(15, this));
        OwnerFunction customOwnerProducer = new OwnerFunction(this, 1);
        DelegateFunction customFactoryProducer = new DelegateFunction(16, this);
        // NONE means the lazy value is computed without locking, so it must first be read on one
        // thread. This single lazy instance is shared by both ViewModelProviderFactory objects
        // below, so both see the same computed value.
        Lazy viewModelStore = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFunction(customFactoryProducer, 2));
        // The owner producer here is OwnerFunction tag 1, kept apart from the lazy that backs the
        // two ViewModelProviderFactory arguments.
        this.customViewModel = new d_2(r_2.a(CustomTaskViewModel.class), new ViewModelProviderFactory(viewModelStore, 2), customOwnerProducer, new ViewModelProviderFactory(viewModelStore, 3));
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(2131427380, null, false);
        // id is advanced just before each lookup, so when a check fails it still holds that view's
        // id and the throw at the end names it.
        int id = 2131230841;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, 2131230841);
        if (backButton != null) {
            id = 2131230843;
            FloatingActionButton fabClean = (FloatingActionButton) ViewBindings.findChildViewById(root, 2131230843);
            if (fabClean != null) {
                id = 2131230844;
                TextView fabUndo = (TextView) ViewBindings.findChildViewById(root, 2131230844);
                if (fabUndo != null) {
                    id = 2131230889;
                    // Several views are only required to exist; their references are not stored in
                    // the binding.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131230889) != null) {
                        id = 2131231009;
                        if ((ImageView) ViewBindings.findChildViewById(root, 2131231009) != null) {
                            id = 2131231035;
                            ConstraintLayout incompleta = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131231035);
                            if (incompleta != null) {
                                id = 2131231042;
                                if ((TextView) ViewBindings.findChildViewById(root, 2131231042) != null) {
                                    id = 2131231056;
                                    RecyclerView layout = (RecyclerView) ViewBindings.findChildViewById(root, 2131231056);
                                    if (layout != null) {
                                        id = 2131231347;
                                        if ((TextView) ViewBindings.findChildViewById(root, 2131231347) != null) {
                                            id = 2131231348;
                                            if ((TextView) ViewBindings.findChildViewById(root, 2131231348) != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                // Only the root, the three buttons, the incompleta
                                                // layout and the list reach the binding; the other
                                                // required views are checked but not passed on.
                                                TaskCustomBinding binding = new TaskCustomBinding(rootLayout, backButton, fabClean, fabUndo, incompleta, layout);
                                                // The click callback holds both the fragment and the
                                                // binding, so the adapter's item clicks can reach
                                                // either.
                                                CustomFunction onTaskClick = new CustomFunction(this, 8, binding);
                                                TaskAdapter adapter = new TaskAdapter(onTaskClick);
                                                h();
                                                layout.setLayoutManager(new LinearLayoutManager(1));
                                                layout.setAdapter(adapter);
                                                layout.setHasFixedSize(true);
                                                // Nested scrolling lets the list cooperate with a
                                                // scrolling parent instead of claiming every scroll
                                                // gesture.
                                                layout.setNestedScrollingEnabled(true);

                                                DetailViewModel detailViewModel = (DetailViewModel) this.sharedViewModel.getValue();
                                                X_2 lifecycleOwner = m();
                                                // Tasks are routed to CustomFunction tag 7, which
                                                // holds the same adapter and binding that the items
                                                // observer below also receives.
                                                detailViewModel.tasks.e(lifecycleOwner, new e0_2(9, new CustomFunction(adapter, 7, binding)));

                                                fabUndo.setOnClickListener(new ClickListener(this, 0));
                                                fabClean.setOnClickListener(new ClickListener(this, 1));
                                                backButton.setOnClickListener(new ClickListener(this, 2));

                                                J_2 items = ((CustomTaskViewModel) this.customViewModel.getValue()).items;
                                                X_2 itemsOwner = m();
                                                // Items from the custom view model go to a
                                                // TaskObserver holding the adapter, binding and
                                                // fragment, so this list has two data sources.
                                                items.e(itemsOwner, new e0_2(9, new TaskObserver(adapter, binding, this, 4)));

                                                // rootLayout is the cast root already used above, so
                                                // this check passes here; it throws only if the
                                                // value were null.
                                                Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                return rootLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
