/*
 * Preference edit that writes the chosen appearance and then applies it as the AppCompat night
 * mode. create copies the action with the preferences to edit bound, and invokeSuspend then
 * performs the write; invoke does the same write on the object it is given, without making that
 * copy.
 */
package app.options;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the chosen appearance and applies it. */
public final class UpdateAppearanceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object preferences;
    public final int appearance;

    public UpdateAppearanceAction(int appearance, Continuation completion) {
        super(2, completion);
        this.appearance = appearance;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Runs the update directly instead of going through a new continuation
        Continuation continuation = (Continuation) completion;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ((MutablePreferences) preferences).set(OptionsKeys.appearanceKey, appearance);
        // Applies the value right after storing it, so appearance must be one of
        // AppCompatDelegate's night-mode constants.
        AppCompatDelegate.setDefaultNightMode(appearance);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(OptionsKeys.appearanceKey, appearance);
        AppCompatDelegate.setDefaultNightMode(appearance);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
        // A fresh copy keeps each edit's bound preferences separate from this instance.
        UpdateAppearanceAction action = new UpdateAppearanceAction(appearance, completion);
        action.preferences = preferences;
        return (Continuation<Unit>) (Continuation) action;
    }
}
