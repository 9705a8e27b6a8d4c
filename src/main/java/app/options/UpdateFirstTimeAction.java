/*
 * Preference edit that stores the first-launch flag under firstTimeKey. invoke writes it directly
 * into the preferences it is passed, while create returns a copy bound to those preferences and
 * invokeSuspend writes through that copy.
 */
package app.options;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores whether this is the first launch. */
public final class UpdateFirstTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null until create binds it; calling invokeSuspend before that fails with a
     * NullPointerException at the set call.
     */
    public Object preferences;
    public final boolean firstTime;

    public UpdateFirstTimeAction(boolean firstTime, Continuation completion) {
        super(2, completion);
        this.firstTime = firstTime;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Runs the update directly instead of going through a new continuation
        Continuation continuation = (Continuation) completion;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ((MutablePreferences) preferences).set(OptionsKeys.firstTimeKey, firstTime);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(OptionsKeys.firstTimeKey, firstTime);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
        // Built with the caller's completion so that the copy resumes it when done.
        UpdateFirstTimeAction action = new UpdateFirstTimeAction(firstTime, completion);
        action.preferences = preferences;
        return (Continuation<Unit>) (Continuation) action;
    }
}
