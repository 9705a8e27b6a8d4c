package app.achievement;

import h.m;
import h.r.b.p;

import java.util.Objects;

@h.p.j.a.e_2(c = "com.example.three.stats.achievement.AchievementsViewModel$selectedAchievementDidShowed$1", f = "AchievementsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedAchievementDidShowed extends h.p.j.a.i_2 implements p {
    public final Achievement $achievement;
    public final AchievementsViewModel this$0;

    public SelectedAchievementDidShowed(AchievementsViewModel achievementsViewModel, Achievement achievement, h.p.d_2 completion) {
        super(2, completion);
        this.this$0 = achievementsViewModel;
        this.$achievement = achievement;
    }

    @Override
    public final h.p.d_2<m> b(Object obj, h.p.d_2<?> completion) {
        h.r.c.j_2.e(completion, "completion");
        // Builds a new instance carrying the same view model and achievement for the given
        // completion.
        return (h.p.d_2<m>) (h.p.d_2) new SelectedAchievementDidShowed(this.this$0, this.$achievement, completion);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        h.p.d_2 completion = (h.p.d_2) obj2;
        h.r.c.j_2.e(completion, "completion");
        AchievementsViewModel viewModel = this.this$0;
        Achievement achievement = this.$achievement;
        completion.d();
        m unit = m.a;
        d.c.a.a.a.p1(unit);
        // This guard keeps incomplete or already notified achievements from being written again
        // when they are shown.
        if (achievement != null && achievement.completed && !achievement.notified) {
            AchievementRepository repository = viewModel.repository;
            Objects.requireNonNull(repository);
            h.r.c.j_2.e(achievement, "achievement");
            repository.achievementDao.markNotified(achievement.achievementId);
        }
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        d.c.a.a.a.p1(obj);
        Achievement achievement = this.$achievement;
        // Same check as in n(). Both paths must apply identical conditions before calling
        // markNotified.
        if (achievement != null && achievement.completed && !achievement.notified) {
            AchievementRepository repository = this.this$0.repository;
            Objects.requireNonNull(repository);
            h.r.c.j_2.e(achievement, "achievement");
            repository.achievementDao.markNotified(achievement.achievementId);
        }
        return m.a;
    }
}
