package com.renvinor.three.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;

import app.goal.Goal;
import app.goal.GoalAdapter;
import app.main.goals.DashboardViewModel;
import app.main.goals.DeleteGoalCoroutine;
import app.main.goals.GoalsViewModel;
import app.ui.swipe.SwipeToDeleteCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

// Classe che estende un fragment
public final class DailyGoalsDetailFragment extends BottomSheetDialogFragment {

    /**
     * Holds the GoalsViewModel, which the swipe handler deletes through.
     */
    public final Lazy goalsViewModel;
    /**
     * Holds the DashboardViewModel, whose dayGoals list feeds the adapter.
     */
    public final Lazy dashboardViewModel;

    public DailyGoalsDetailFragment() {
        DetailViewModelFactory goalsViewModelFactory = new DetailViewModelFactory(0, this);
        // Index 0 is used here for both helpers and index 1 below; each pair must select the same
        // view model class that is passed with it.
        this.goalsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GoalsViewModel.class), new ActivityViewModelStoreProvider(0, this), goalsViewModelFactory);
        DetailViewModelFactory dashboardViewModelFactory = new DetailViewModelFactory(1, this);
        this.dashboardViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new ActivityViewModelStoreProvider(1, this), dashboardViewModelFactory);
    }

    // Metodo chiamato quando il layout del fragment deve essere disegnato
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_goal_detail, null, false);
        // ID risorsa dell'header, la cui presenza nel layout è obbligatoria
        int id = R.id.header;
        // The header is not used after this check, but if it is absent inflation stops with the
        // exception at the end.
        if (root.findViewById(id) != null) {
            // ID risorsa che rappresenta l'id della lista dei goal, serve per inizializzarla
            id = R.id.listGoals;
            RecyclerView recyclerView = root.findViewById(id);
            if (recyclerView != null) {
                // Riferimento al layout
                ConstraintLayout constraintLayout = (ConstraintLayout) root;

                //Creazione dell'adapter per la lista contenente i goal attuali
                GoalAdapter goalAdapter = new GoalAdapter();


                // Layout gestore con logica per layout lineari
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

                // Riferimento alla lista di goal
                Intrinsics.checkNotNullExpressionValue(recyclerView, "this");
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(goalAdapter);
                recyclerView.setNestedScrollingEnabled(true);

                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(context) {
                    // Si attua il cancellamento del goal mediante swipe
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                        GoalsViewModel goalsViewModel = (GoalsViewModel) DailyGoalsDetailFragment.this.goalsViewModel.getValue();
                        // The swiped goal is read from the adapter's list at swipe time. The
                        // adapter is not updated here; its contents change only through the
                        // observer on dayGoals.
                        Goal goal = (Goal) goalAdapter.getCurrentList().get(viewHolder.getAdapterPosition());
                        Intrinsics.checkNotNullExpressionValue(goal, "adapter.currentList[viewHolder.adapterPosition]");
                        Objects.requireNonNull(goalsViewModel);
                        Intrinsics.checkNotNullParameter(goal, "goal");
                        // Deletion is handed to a DeleteGoalCoroutine built from the view model
                        // and the goal.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(goalsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteGoalCoroutine(goalsViewModel, goal, null));
                    }
                };
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);

                // Aggancio dell'helper di swipe alla lista, sganciandolo prima dall'eventuale lista precedente
                itemTouchHelper.attachToRecyclerView(recyclerView);

                // Si recupera la lista dei goals ad ogni cambiamento di quest'ultima e si aggiorna la lista
                ((DashboardViewModel) dashboardViewModel.getValue()).dayGoals.observe(getViewLifecycleOwner(), new GoalListObserver<>(goalAdapter));

                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                return constraintLayout;
            }
        }
        // id still holds the ID of the view that failed the lookup, so the message names that view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
