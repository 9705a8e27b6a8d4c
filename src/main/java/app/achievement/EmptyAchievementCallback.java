/*
 * A stateless one-argument Kotlin function, shared through INSTANCE, for callers that need an
 * achievement callback but have no action to take.
 */
package app.achievement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// callback that accepts an achievement and does nothing with it
public final class EmptyAchievementCallback extends Lambda<Unit> implements Function1<Achievement, Unit> {
    public static final EmptyAchievementCallback INSTANCE = new EmptyAchievementCallback();

    public EmptyAchievementCallback() {
        // 1 is the function's arity, one parameter.
        super(1);
    }

    @Override
    public Unit invoke(Achievement achievement) {
        // A null achievement still throws here.
        Intrinsics.checkNotNullParameter(achievement, "it");
        return Unit.INSTANCE;
    }
}
