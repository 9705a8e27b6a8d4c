/*
 * Preference edit that records the last combo detection time as epoch milliseconds under
 * comboLastDetectKey. create returns a copy bound to the preferences being edited and
 * invokeSuspend writes through it, while invoke writes straight into the preferences passed in.
 */
package app.stats;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.Date;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the time of the last combo detection. */
public final class UpdateComboLastDetectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Must not be null, because both write paths call getTime on it.
     */
    public final Date comboLastDetect;

    public UpdateComboLastDetectAction(Date comboLastDetect, Continuation completion) {
        super(2, completion);
        this.comboLastDetect = comboLastDetect;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Runs the update directly instead of going through a new continuation
        Continuation continuation = (Continuation) completion;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Stored as a Long of milliseconds; for example, a Date built from 1000 is saved as 1000.
        long time = comboLastDetect.getTime();
        ((MutablePreferences) preferences).set(ComboStatKeys.comboLastDetectKey, Long.valueOf(time));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        long time = comboLastDetect.getTime();
        preferences.set(ComboStatKeys.comboLastDetectKey, Long.valueOf(time));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
        // The copy keeps the same date and the caller's completion.
        UpdateComboLastDetectAction action = new UpdateComboLastDetectAction(comboLastDetect, completion);
        action.preferences = preferences;
        return (Continuation<Unit>) (Continuation) action;
    }
}
