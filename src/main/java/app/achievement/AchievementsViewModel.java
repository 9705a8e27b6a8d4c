/*
 * Holds the achievement screen's state: a filter that starts at ALL, live counts of completed and
 * total achievements, the selected achievement, and the list for the current filter. Changing
 * filter makes switchMap swap to the DAO flow for that filter, converted to LiveData, so the list
 * follows both filter changes and table changes. After the selected achievement has been shown, it
 * hands that achievement to a coroutine that marks it notified. The nested factory builds it from
 * a repository.
 */
package app.achievement;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class AchievementsViewModel extends ViewModel {
    public final LiveData<List<Achievement>> achievements;
    public final LiveData<Integer> completedCount;
    public final MutableLiveData<AchievementFilter> filter;
    public final AchievementRepository repository;
    public final MutableLiveData<Achievement> selectedAchievement;
    public final LiveData<Integer> totalCount;

    /**
     * ViewModelProvider cannot call a constructor with arguments itself, so this factory passes
     * its repository to each view model it creates.
     */
    public static final class AchievementsViewModelFactory implements ViewModelProvider.Factory {
        public final AchievementRepository achievementRepository;

        public AchievementsViewModelFactory(AchievementRepository achievementRepository) {
            Intrinsics.checkNotNullParameter(achievementRepository, "achievementRepository");
            this.achievementRepository = achievementRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // isAssignableFrom also accepts a request for ViewModel or any other supertype of
            // AchievementsViewModel; any unrelated class throws.
            if (modelClass.isAssignableFrom(AchievementsViewModel.class)) {
                return (T) new AchievementsViewModel(this.achievementRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public AchievementsViewModel(AchievementRepository achievementRepository) {
        Intrinsics.checkNotNullParameter(achievementRepository, "achievementRepository");
        this.repository = achievementRepository;
        // Starts at ALL, so switchMap has a source before the user picks a filter.
        this.filter = new MutableLiveData<>(AchievementFilter.ALL);
        // asLiveData collects the DAO flow only while the LiveData has active observers.
        this.completedCount = FlowLiveDataConversions.asLiveData(achievementRepository.achievementDao.observeCompletedCount());
        this.totalCount = FlowLiveDataConversions.asLiveData(achievementRepository.achievementDao.observeTotalCount());
        // Empty until the screen sets a value, so selectedAchievementDidShowed may pass null to
        // the coroutine.
        this.selectedAchievement = new MutableLiveData<>();
        // switches to the achievement list that matches the selected filter
        LiveData<List<Achievement>> achievementsData = Transformations.switchMap(this.filter, new Function1() {
            @Override
            public Object invoke(Object value) {
                AchievementFilter selectedFilter = (AchievementFilter) value;
                // A null filter value is treated as ALL.
                int ordinal = (selectedFilter == null ? AchievementFilter.ALL : selectedFilter).ordinal();
                Flow<List<Achievement>> achievementsFlow;
                // Ordinal 0 is ALL, 1 is COMPLETED and 2 is INCOMPLETE, following the declaration
                // order in AchievementFilter; reordering that enum changes which list each filter
                // shows.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Only an ordinal outside the three constants reaches this branch.
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        achievementsFlow = AchievementsViewModel.this.repository.achievementDao.observeIncompleteAchievements();
                    } else {
                        achievementsFlow = AchievementsViewModel.this.repository.achievementDao.observeCompletedAchievements();
                    }
                } else {
                    achievementsFlow = AchievementsViewModel.this.repository.achievementDao.observeAchievements();
                }
                // Each filter change builds a new flow and LiveData; switchMap stops observing the
                // previous one, so only the current filter's list is delivered.
                return FlowLiveDataConversions.asLiveData(achievementsFlow);
            }
        });
        // Throws if switchMap returned null; the message string appears only in that exception.
        Intrinsics.checkNotNullExpressionValue(achievementsData, "Transformations.switchMa…iveData()\n        }\n    }");
        this.achievements = achievementsData;
    }

    /** Marks the selected achievement notified once its detail has been shown. */
    public final void selectedAchievementDidShowed() {
        // The DAO write blocks, so it runs off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new SelectedAchievementDidShowed(this, selectedAchievement.getValue(), null));
    }
}
