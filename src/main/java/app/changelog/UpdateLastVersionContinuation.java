package app.changelog;

import app.ktx.FragmentExtKt;
import app.util.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores the version as the last read changelog version when it is newer than the saved one.
 */
@DebugMetadata(
        c = "com.renvinor.three.changelog.ChangelogRepository$updateLastVersionToLast$2$1",
        f = "Changelog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateLastVersionContinuation extends SuspendLambda implements Function2 {
    public final int version;
    public Object preferences;

    public Object invokeSuspend(@NotNull Object $result) {
        ResultUtils.checkResult($result);
        e.l.b.h.a it = (e.l.b.h.a) this.preferences;
        e.l.b.h.d_2.a key = PreferenceKeys.lastVersionKey;
        // A missing key counts as version 0, so any positive version is stored the first time.
        Integer storedVersion = (Integer) it.b(key);
        int lastVersion;
        if (storedVersion != null) {
            lastVersion = storedVersion;
        } else {
            lastVersion = 0;
        }
        // Only strictly newer versions are written. Equal or older ones leave the stored value, so
        // this never lowers it.
        if (this.version > lastVersion) {
            // The message is only built when j.a.a.b() is positive.
            if (j.a.a.b() > 0) {
                j.a.a.a(null, FragmentExtKt.newBuilder("Update last changelog read to version code ").append(this.version).append(" (previous was ").append(lastVersion).append(')').toString());
            }

            it.d(key, new Integer(this.version));
        }

        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        UpdateLastVersionContinuation continuation = new UpdateLastVersionContinuation(this.version, completion);
        // preferences receives the first argument given to invoke. invokeSuspend casts it to
        // e.l.b.h.a, then reads and writes lastVersionKey on it.
        continuation.preferences = value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    public final Object invoke(Object value, Object completion) {
        // Each invoke runs on a fresh instance, so separate calls never share the preferences
        // field.
        return ((UpdateLastVersionContinuation)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateLastVersionContinuation(int version, Continuation completion) {
        // Arity 2 matches Function2: the preferences value and the completion.
        super(2, completion);
        this.version = version;
    }
}
