package app.achievement;

import androidx.lifecycle.LiveData;

import e.p.g0;
import e.p.i0;
import e.p.y;

import java.util.List;

public final class AchievementsViewModel extends g0 {
    public final LiveData<List<Achievement>> achievements;
    public final LiveData<Integer> completedCount;
    public final y<AchievementFilter> filter;
    public final AchievementRepository repository;
    public final y<Achievement> selectedAchievement;
    public final LiveData<Integer> totalCount;

    public static final class AchievementsViewModelFactory implements i0.b {
        public final AchievementRepository achievementRepository;

        public AchievementsViewModelFactory(AchievementRepository achievementRepository) {
            h.r.c.j_2.e(achievementRepository, "achievementRepository");
            this.achievementRepository = achievementRepository;
        }

        @Override // e.p.i0.b
        public <T extends g0> T a(Class<T> modelClass) {
            h.r.c.j_2.e(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(AchievementsViewModel.class)) {
                return (T) new AchievementsViewModel(this.achievementRepository);
            }
            // This factory builds only AchievementsViewModel or a supertype of it.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public AchievementsViewModel(AchievementRepository achievementRepository) {
        h.r.c.j_2.e(achievementRepository, "achievementRepository");
        this.repository = achievementRepository;
        // The filter starts at ALL, so the first list shown contains every achievement.
        this.filter = new y<>(AchievementFilter.ALL);
        this.completedCount = e.p.i_2.a(achievementRepository.achievementDao.observeCompletedCount(), null, 0L, 3);
        this.totalCount = e.p.i_2.a(achievementRepository.achievementDao.observeTotalCount(), null, 0L, 3);
        this.selectedAchievement = new y<>();
        // switches to the achievement list that matches the selected filter
        LiveData<List<Achievement>> achievementsData = e.i.b.e_2.l0(this.filter, new e.d.a.c.a() {
            @Override
            public Object a(Object obj) {
                AchievementFilter selectedFilter = (AchievementFilter) obj;
                // A null filter value is treated as ALL.
                int ordinal = (selectedFilter == null ? AchievementFilter.ALL : selectedFilter).ordinal();
                i.b.f2.b<List<Achievement>> achievementsFlow;
                // Ordinal 0 is ALL, 1 is COMPLETED and 2 is INCOMPLETE. These must stay in step
                // with the enum order.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Reached only if a constant is added to AchievementFilter without a
                            // matching branch here.
                            throw new h.d_2();
                        }
                        achievementsFlow = AchievementsViewModel.this.repository.achievementDao.observeIncompleteAchievements();
                    } else {
                        achievementsFlow = AchievementsViewModel.this.repository.achievementDao.observeCompletedAchievements();
                    }
                } else {
                    achievementsFlow = AchievementsViewModel.this.repository.achievementDao.observeAchievements();
                }
                // Each filter change swaps in a new flow, so the list follows only the most
                // recently chosen filter.
                return e.p.i_2.a(achievementsFlow, null, 0L, 3);
            }
        });
        h.r.c.j_2.d(achievementsData, "Transformations.switchMa…iveData()\n        }\n    }");
        this.achievements = achievementsData;
    }
}
