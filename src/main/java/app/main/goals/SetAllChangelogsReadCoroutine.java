/*
 * Wraps setAllChangelogsRead for a DashboardViewModel as a coroutine body that takes no other
 * argument. create copies it for a new completion and invoke starts that copy. invokeSuspend makes
 * the one call and either passes the suspension marker up or ends with Unit.
 */
package app.main.goals;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body ChangelogFragment launches: runs setAllChangelogsRead. */
public final class SetAllChangelogsReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;
    /**
     * label is the resume point. At 0 the call has not been made; at 1 it has, so a resume only
     * completes.
     */
    public int label;

    public SetAllChangelogsReadCoroutine(DashboardViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetAllChangelogsReadCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetAllChangelogsReadCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // label 1: setAllChangelogsRead suspended and has now resumed
        if (label == 0) {
            label = 1;
            // Returning the marker hands control back. The continuation passed as this later calls
            // invokeSuspend again with the call's result.
            if (SetAllChangelogsReadKt.setAllChangelogsRead(viewModel, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
