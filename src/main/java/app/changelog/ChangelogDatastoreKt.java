/*
 * Defines the preferences DataStore stored in the file app_changelog, which backs the
 * changelogDatastore property on Context. It has no corruption handler, no migrations, and an IO
 * scope with a SupervisorJob. Callers fetch the store with datastoreDelegate.getValue(context,
 * delegatedProperties[0]).
 */
package app.changelog;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Holds the delegate of the "changelogDatastore" extension property on Context.
 */
public final class ChangelogDatastoreKt {

  /**
   * Define the mapping between the property and the name of the file.
   */
  public static final ReadOnlyProperty datastoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore(
      "app_changelog", null, context -> Collections.emptyList(),
      CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));

  /**
   * Holds a single property reference. Index 0 is the KProperty argument that callers pass when
   * reading datastoreDelegate.
   */
  public static final KProperty[] delegatedProperties;

  static {
    PropertyReference1Impl property = new PropertyReference1Impl(ChangelogDatastoreKt.class, "changelogDatastore", "getChangelogDatastore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);

    delegatedProperties = new KProperty[] {Reflection.property1(property)};
  }
}
