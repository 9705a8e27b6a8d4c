/*
 * Runs changeAppearance for a view model and an appearance mode as a restartable coroutine body.
 * create makes a fresh copy bound to a new completion, and invoke builds that copy and starts it.
 * invokeSuspend is the state machine: with label 0 it makes the call, and a resume after
 * suspension finds label 1 and just finishes.
 */
package app.main.goals;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body OptionsFragment launches: runs changeAppearance. Stores and applies the appearance the options sheet picked. */
public final class ChangeAppearanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;
    public final int mode;
    /**
     * label holds the resume point. It starts at 0 and becomes 1 before the call, so a resumed run
     * never calls changeAppearance a second time.
     */
    public int label;

    public ChangeAppearanceCoroutine(DashboardViewModel viewModel, int mode, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChangeAppearanceCoroutine(viewModel, mode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChangeAppearanceCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the exception if the suspended call failed, so the failure
        // reaches the launching scope instead of counting as success.
        ResultKt.throwOnFailure(result);
        // label 1: changeAppearance suspended and has now resumed
        if (label == 0) {
            label = 1;
            // COROUTINE_SUSPENDED is passed back up unchanged so the caller knows the body paused.
            // Any other return means the call finished at once, and the body completes with Unit.
            if (ChangeAppearanceKt.changeAppearance(viewModel, mode, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
