/*
 * Wraps finishTour for an OnboardingViewModel as a coroutine body. invoke creates a fresh instance
 * with the launcher's completion and runs it. invokeSuspend calls finishTour once, returns the
 * suspension marker while the call is paused, and returns Unit once it has finished.
 */
package app.tour;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body TourActivity launches: runs finishTour for the view model. */
public final class FinishTourCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;
    /**
     * label starts at 0 and is set to 1 just before finishTour is called, so a resumed run skips
     * the call and completes.
     */
    public int label;

    public FinishTourCoroutine(OnboardingViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FinishTourCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FinishTourCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If finishTour failed while suspended, the failure is rethrown here and ends the
        // coroutine with that exception.
        ResultKt.throwOnFailure(result);
        // label 1: finishTour suspended and has now resumed
        if (label == 0) {
            label = 1;
            if (FinishTourKt.finishTour(viewModel, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
