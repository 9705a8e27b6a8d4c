/*
 * Wraps deleteGoal for one goal and its GoalsViewModel as a coroutine body. invoke asks create for
 * a fresh instance tied to the given completion and runs its invokeSuspend. That method calls
 * deleteGoal once and either hands back the suspension marker or finishes with Unit.
 */
package app.main.goals;

import app.goal.Goal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Deletes one goal through deleteGoal; launched by DailyGoalsDetailFragment's swipe handler. */
public final class DeleteGoalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoalsViewModel viewModel;
    public final Goal goal;
    /**
     * label is 0 before the first run. It is set to 1 before the call, so a resumed run skips the
     * call.
     */
    private int label;

    public DeleteGoalCoroutine(GoalsViewModel viewModel, Goal goal, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.goal = goal;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteGoalCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If deleteGoal failed while suspended, the failure comes back as the result on resumption
        // and is rethrown here.
        ResultKt.throwOnFailure(result);
        // The first run starts the delete; a resumed run only checks its result.
        if (label == 0) {
            label = 1;
            if (DeleteGoalKt.deleteGoal(viewModel, goal, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        // Each launch gets a new instance with label at 0, holding the same view model and goal.
        return (Continuation<Unit>) (Continuation) new DeleteGoalCoroutine(viewModel, goal, completion);
    }
}
