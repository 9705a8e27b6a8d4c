/*
 * Runs as the edit block that LastVersionCollector passes to PreferencesKt.edit, and it raises the
 * stored last-read changelog version but never lowers it. invoke builds a fresh instance through
 * create, which copies the version and receives the mutable preferences, then runs invokeSuspend
 * on that instance. invokeSuspend reads last_version and writes the new version only when it is
 * larger, logging the change through Timber.
 */
package app.changelog;

import app.ktx.FragmentExtKt;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Stores the version as the last read changelog version when it is newer than the saved one.
 */
@DebugMetadata(
        c = "com.renvinor.three.changelog.ChangelogRepository$updateLastVersionToLast$2$1",
        f = "Changelog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateLastVersionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int version;
    public Object preferences;

    public Object invokeSuspend(@NotNull Object $result) {
        // A failure passed in as the resumption result is rethrown before any preferences are
        // touched.
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key<Integer> key = PreferenceKeys.lastVersionKey;
        Integer storedVersion = mutablePreferences.get(key);
        int lastVersion;
        if (storedVersion != null) {
            lastVersion = storedVersion;
        } else {
            // A missing key counts as 0, so on the first write any positive version is stored.
            lastVersion = 0;
        }
        // For example, with 5 stored, version 7 stores 7, while version 5 or 3 leaves 5, so
        // replayed or older codes never move the value back.
        if (this.version > lastVersion) {
            // The message is only built when Timber.treeCount() is positive.
            if (Timber.treeCount() > 0) {
                Timber.d((Throwable) null, FragmentExtKt.newBuilder("Update last changelog read to version code ").append(this.version).append(" (previous was ").append(lastVersion).append(')').toString());
            }

            mutablePreferences.set(key, new Integer(this.version));
        }

        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        UpdateLastVersionContinuation continuation = new UpdateLastVersionContinuation(this.version, completion);
        // preferences receives the first argument given to invoke. invokeSuspend casts it to
        // MutablePreferences, then reads and writes lastVersionKey on it.
        continuation.preferences = value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    public final Object invoke(Object value, Object completion) {
        return ((UpdateLastVersionContinuation)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateLastVersionContinuation(int version, Continuation completion) {
        // Arity 2 matches invoke(preferences, continuation).
        super(2, completion);
        this.version = version;
    }
}
