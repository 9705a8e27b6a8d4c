/*
 * Holds the goal repository for a goals screen. Its nested factory builds the model from the
 * repository supplied by the application.
 */
package app.main.goals;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.goal.GoalRepository;

import com.renvinor.three.MainApplication;

import org.jetbrains.annotations.NotNull;

public final class GoalsViewModel extends ViewModel {

    // repository
    public final GoalRepository goalRepo;

    public final int defaultCount = 3;


    /**
     * Factory per la creazione di {@link GoalsViewModel}.
     * */
    public static final class Factory implements ViewModelProvider.Factory {

        public final MainApplication app;

        public Factory(@NotNull MainApplication app) {
            this.app = app;
        }

        @NotNull
        @Override
        public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
            // Accepts GoalsViewModel or any supertype of it; any other class gets
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(GoalsViewModel.class)) {
                GoalRepository goalRepository = this.app.getGoalRepository();
                // This unchecked cast holds because T is GoalsViewModel itself or one of its
                // supertypes.
                return (T) new GoalsViewModel(goalRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Costruttore
     * */
    public GoalsViewModel(@NotNull GoalRepository goalRepository) {
        this.goalRepo = goalRepository;
    }

}
