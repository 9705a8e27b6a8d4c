/*
 * Wraps enableDailyReminder for a DashboardViewModel and an on/off flag as a coroutine body.
 * invoke creates a fresh instance with the given completion and runs it. invokeSuspend calls
 * enableDailyReminder on its first run and returns the suspension marker if that call paused. It
 * returns Unit once the call completes, either at once or on resumption.
 */
package app.main.goals;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body OptionsFragment launches: runs enableDailyReminder. Stores the daily reminder switch and posts or cancels the reminder. */
public final class EnableDailyReminderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;
    /**
     * The switch state is fixed when the body is built, so a different value needs a new
     * coroutine.
     */
    public final boolean enabled;
    public int label;

    public EnableDailyReminderCoroutine(DashboardViewModel viewModel, boolean enabled, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EnableDailyReminderCoroutine(viewModel, enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EnableDailyReminderCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered on resumption is rethrown here, so it propagates to the scope that
        // launched the body.
        ResultKt.throwOnFailure(result);
        // label 1: enableDailyReminder suspended and has now resumed
        if (label == 0) {
            // Moving label to 1 before the call means the resumed run falls straight through to
            // Unit instead of calling enableDailyReminder again.
            label = 1;
            if (EnableDailyReminderKt.enableDailyReminder(viewModel, enabled, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
