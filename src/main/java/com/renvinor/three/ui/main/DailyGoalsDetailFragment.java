package com.renvinor.three.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;

import app.goal.Goal;
import app.goal.GoalAdapter;
import app.main.goals.DashboardViewModel;
import app.main.goals.DeleteGoalCoroutine;
import app.main.goals.GoalsViewModel;
import app.ui.swipe.SwipeToDeleteCallback;

import e.s.c.t;

import h.r.c.j_2;
import h.r.c.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Classe che estende un fragment
public final class DailyGoalsDetailFragment extends d.c.a.a.h.e_2 {

    /**
     * Despite its name, this holds the GoalsViewModel, which the swipe handler deletes through.
     */
    public final h.b detailViewModel;
    /**
     * Despite its name, this holds the DashboardViewModel, whose dayGoals list feeds the adapter.
     */
    public final h.b goalsViewModel;

    public DailyGoalsDetailFragment() {
        DetailViewModelFactory detailViewModelFactory = new DetailViewModelFactory(0, this);
        // Index 0 is used here for both helpers and index 1 below; each pair must select the same
        // view model class that is passed with it.
        this.detailViewModel = e.i.b.e_2.y(this, r.a(GoalsViewModel.class), new ActivityViewModelStoreProvider(0, this), detailViewModelFactory);
        DetailViewModelFactory goalsViewModelFactory = new DetailViewModelFactory(1, this);
        this.goalsViewModel = e.i.b.e_2.y(this, r.a(DashboardViewModel.class), new ActivityViewModelStoreProvider(1, this), goalsViewModelFactory);
    }

    // Metodo chiamato quando il layout del fragment deve essere disegnato
    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.e(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_goal_detail, null, false);
        // ID risorsa dell'header, la cui presenza nel layout è obbligatoria
        int i = R.id.header;
        // The header is not used after this check, but if it is absent inflation stops with the
        // exception at the end.
        if ((ConstraintLayout) inflate.findViewById(i) != null) {
            // ID risorsa che rappresenta l'id della lista dei goal, serve per inizializzarla
            i = R.id.listGoals;
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(i);
            if (recyclerView != null) {
                // Riferimento al layout
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                //Creazione dell'adapter per la lista contenente i goal attuali
                GoalAdapter goalAdapter = new GoalAdapter();

                j();

                // Layout gestore con logica per layout lineari
                LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);

                // Riferimento alla lista di goal
                j_2.d(recyclerView, "this");
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(goalAdapter);
                recyclerView.setNestedScrollingEnabled(true);

                Context requireContext = o0();
                j_2.d(requireContext, "requireContext()");
                SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(requireContext) {
                    // Si attua il cancellamento del goal mediante swipe
                    @Override
                    public void i(RecyclerView.b0 viewHolder, int direction) {
                        j_2.e(viewHolder, "viewHolder");
                        GoalsViewModel goalsViewModel = (GoalsViewModel) DailyGoalsDetailFragment.this.detailViewModel.getValue();
                        // The swiped goal is read from the adapter's list at swipe time. The
                        // adapter is not updated here; its contents change only through the
                        // observer on dayGoals.
                        Object obj = goalAdapter.c_3.f.get(viewHolder.e());
                        j_2.d(obj, "adapter.currentList[viewHolder.adapterPosition]");
                        Goal goal = (Goal) obj;
                        Objects.requireNonNull(goalsViewModel);
                        j_2.e(goal, "goal");
                        // Deletion is handed to a DeleteGoalCoroutine built from the view model
                        // and the goal.
                        d.c.a.a.a.H0(e.i.b.e_2.M(goalsViewModel), null, null, new DeleteGoalCoroutine(goalsViewModel, goal, null), 3, null);
                    }
                };
                t itemTouchHelper = new t(swipeToDeleteCallback);

                // Aggancio dell'helper di swipe alla lista, sganciandolo prima dall'eventuale lista precedente
                RecyclerView previousView = itemTouchHelper.r;
                // Binding the helper to the same list again does nothing.
                if (previousView != recyclerView) {
                    // The helper is first fully detached from an earlier list, so its listeners,
                    // pending animations and tracker do not stay on the old view.
                    if (previousView != null) {
                        previousView.e0(itemTouchHelper);
                        RecyclerView oldView = itemTouchHelper.r;
                        RecyclerView.q touchListener = itemTouchHelper.A;
                        oldView.u.remove(touchListener);
                        if (oldView.v == touchListener) {
                            oldView.v = null;
                        }
                        List<RecyclerView.o> attachListeners = itemTouchHelper.r.H;
                        if (attachListeners != null) {
                            attachListeners.remove(itemTouchHelper);
                        }
                        for (int index = itemTouchHelper.p.size() - 1; index >= 0; index--) {
                            t.f recoverAnimation = itemTouchHelper.p.get(0);
                            itemTouchHelper.m.a(recoverAnimation.e);
                        }
                        itemTouchHelper.p.clear();
                        itemTouchHelper.w = null;
                        itemTouchHelper.x = -1;
                        VelocityTracker velocityTracker = itemTouchHelper.t_2;
                        if (velocityTracker != null) {
                            // A VelocityTracker must not be used after recycle, hence the
                            // reference is cleared.
                            velocityTracker.recycle();
                            itemTouchHelper.t_2 = null;
                        }
                        t.e_2 gestureListener = itemTouchHelper.z;
                        if (gestureListener != null) {
                            gestureListener.a = false;
                            itemTouchHelper.z = null;
                        }
                        if (itemTouchHelper.y != null) {
                            itemTouchHelper.y = null;
                        }
                    }
                    // The list is set first because the resources, context and listener lists
                    // below are all taken from it.
                    itemTouchHelper.r = recyclerView;
                    Resources resources = recyclerView.getResources();
                    // Swipe speed thresholds come from dimension resources, so they scale with
                    // screen density.
                    itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                    itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    itemTouchHelper.q_2 = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                    itemTouchHelper.r.g(itemTouchHelper);
                    RecyclerView attachedView = itemTouchHelper.r;
                    RecyclerView.q touchListener = itemTouchHelper.A;
                    attachedView.u.add(touchListener);
                    RecyclerView listView = itemTouchHelper.r;
                    // The view's listener list may still be null, so it is created on first use.
                    if (listView.H == null) {
                        listView.H = new ArrayList<>();
                    }
                    listView.H.add(itemTouchHelper);
                    itemTouchHelper.z = itemTouchHelper.new e_2();
                    Context helperContext = itemTouchHelper.r.getContext();
                    t.e_2 gestureListener = itemTouchHelper.z;
                    // The gesture detector needs the list's context, so it is built last, after
                    // the helper is bound.
                    itemTouchHelper.y = new e.i.j.d_2(helperContext, gestureListener);
                }

                // Si recupera la lista dei goals ad ogni cambiamento di quest'ultima e si aggiorna la lista
                ((DashboardViewModel) goalsViewModel.getValue()).dayGoals.f(C(), new GoalListObserver<>(goalAdapter));

                j_2.d(constraintLayout, "binding.root");
                return constraintLayout;
            }
        }
        // i still holds the ID of the view that failed the lookup, so the message names that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
