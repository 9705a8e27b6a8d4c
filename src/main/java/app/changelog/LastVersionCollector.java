package app.changelog;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Collects version codes and stores each one as the last read changelog version.
 */

public final class LastVersionCollector implements FlowCollector<Integer> {

  public final ChangelogRepository repository;

  @Override public Object emit(Integer value, @NotNull Continuation<? super Unit> completion) {
    int version = value;
    Context context = repository.applicationContext;
    KProperty[] properties = ChangelogDatastoreKt.delegatedProperties;
    // Each emitted version goes to PreferencesKt.edit together with the changelog DataStore and a new
    // UpdateLastVersionContinuation. That continuation stores the version only if it is newer.
    Object result = PreferencesKt.edit((DataStore)ChangelogDatastoreKt.datastoreDelegate.getValue(context, properties[0]), new UpdateLastVersionContinuation(version, null), (Continuation) completion);
    // The suspension marker must be returned unchanged so the collector resumes later. Otherwise
    // emission completes with Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    } else {
      return Unit.INSTANCE;
    }
  }

  public LastVersionCollector(@NotNull ChangelogRepository repository) {
    this.repository = repository;
  }
}
