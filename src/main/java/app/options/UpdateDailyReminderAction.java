/*
 * Preference edit that stores the daily reminder flag under dailyReminderKey. create builds a copy
 * bound to the preferences being edited and to the completion continuation, and invokeSuspend
 * writes the flag through that copy; invoke writes it straight into the preferences it receives.
 */
package app.options;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores whether the daily reminder is enabled. */
public final class UpdateDailyReminderAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean dailyReminderEnabled;

    public UpdateDailyReminderAction(boolean dailyReminderEnabled, Continuation completion) {
        super(2, completion);
        this.dailyReminderEnabled = dailyReminderEnabled;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Runs the update directly instead of going through a new continuation
        Continuation continuation = (Continuation) completion;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check passes every time.
        ResultKt.throwOnFailure(unit);
        ((MutablePreferences) preferences).set(OptionsKeys.dailyReminderKey, dailyReminderEnabled);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(OptionsKeys.dailyReminderKey, dailyReminderEnabled);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
        // Carries the flag over so the copy writes the same value.
        UpdateDailyReminderAction action = new UpdateDailyReminderAction(dailyReminderEnabled, completion);
        action.preferences = preferences;
        return (Continuation<Unit>) (Continuation) action;
    }
}
