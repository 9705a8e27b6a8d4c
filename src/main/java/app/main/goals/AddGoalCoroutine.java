package app.main.goals;

import app.goal.Goal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Adds one goal through addGoal, for Java callers that launch it. */
public final class AddGoalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoalsViewModel viewModel;
    public final Goal goal;
    private int label;

    public AddGoalCoroutine(GoalsViewModel viewModel, Goal goal, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.goal = goal;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddGoalCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The first run starts the insert; a resumed run only checks its result.
        if (label == 0) {
            label = 1;
            if (AddGoalKt.addGoal(viewModel, goal, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AddGoalCoroutine(viewModel, goal, (Continuation) completion);
    }
}
