/*
 * Declares the preferences DataStore for stat bookkeeping, stored in a file named proday_stats and
 * run on the IO dispatcher under a supervisor job, so one failed child does not cancel the scope.
 * No migrations are supplied, so existing files are read as they are.
 */
package app.stats;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ProdayStatsDataStoreKt {
    public static final KProperty[] delegatedProperties;
    public static final ReadOnlyProperty prodayStatsDataStoreDelegate;

    static {
        // Property description passed with each read of the delegate.
        delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(ProdayStatsDataStoreKt.class, "prodayStatsDataStore",
                        "getProdayStatsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))
        };
        // DataStore delegate backed by the "proday_stats" file
        prodayStatsDataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("proday_stats", null, context -> Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
