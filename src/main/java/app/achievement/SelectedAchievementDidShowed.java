/*
 * Coroutine body that selectedAchievementDidShowed launches on the IO dispatcher. It holds the
 * view model and the achievement that was selected at launch. When that achievement exists, is
 * completed and is not yet notified, it asks the DAO to mark it notified by id. create() makes a
 * fresh copy for a new continuation. invoke() and invokeSuspend() each run the body straight
 * through without suspending and then return Unit.
 */
package app.achievement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@DebugMetadata(c = "com.example.three.stats.achievement.AchievementsViewModel$selectedAchievementDidShowed$1", f = "AchievementsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedAchievementDidShowed extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null when nothing was selected; it is captured once, so a later change of selection
    // does not affect this run.
    public final Achievement achievement;
    public final AchievementsViewModel viewModel;

    public SelectedAchievementDidShowed(AchievementsViewModel viewModel, Achievement achievement, Continuation completion) {
        // Arity 2: a scope and a continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.achievement = achievement;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Copies the captured view model and achievement into a new instance tied to the given
        // continuation; the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new SelectedAchievementDidShowed(this.viewModel, this.achievement, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        AchievementsViewModel viewModel = this.viewModel;
        Achievement achievement = this.achievement;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Skips a null selection, an unfinished achievement and one whose in-memory copy already
        // shows it notified.
        if (achievement != null && achievement.completed && !achievement.notified) {
            AchievementRepository repository = viewModel.repository;
            // Throws NullPointerException if the view model has no repository.
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(achievement, "achievement");
            // Writes notified = 1 in the DAO's own transaction; the observed flows then re-emit,
            // and the unnotified count drops by one.
            repository.achievementDao.markNotified(achievement.achievementId);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any database work.
        ResultKt.throwOnFailure(result);
        Achievement achievement = this.achievement;
        // Same check as in invoke(). Both paths must apply identical conditions before calling
        // markNotified.
        if (achievement != null && achievement.completed && !achievement.notified) {
            AchievementRepository repository = this.viewModel.repository;
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(achievement, "achievement");
            repository.achievementDao.markNotified(achievement.achievementId);
        }
        return Unit.INSTANCE;
    }
}
