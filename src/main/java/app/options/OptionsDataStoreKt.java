/*
 * Provides the preferences DataStore that holds the app options, stored in a file named
 * proday_options. A Kotlin property delegate creates it, and getDataStore reads it through that
 * delegate using the property description built when the class loads, so every caller shares one
 * instance per process.
 */
package app.options;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class OptionsDataStoreKt {
    public static final KProperty[] delegatedProperties;
    public static final ReadOnlyProperty dataStoreDelegate;

    static {
        // Describes the property that the delegate is read through; getDataStore passes element 0
        // as the KProperty argument.
        delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(OptionsDataStoreKt.class, "dataStore",
                        "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))
        };
        // DataStore delegate backed by the "proday_options" file
        dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("proday_options", null, context -> Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    public static final DataStore<Preferences> getDataStore(Context context) {
        // Later calls return the instance made on the first call, whatever context they pass.
        return (DataStore<Preferences>) dataStoreDelegate.getValue(context, delegatedProperties[0]);
    }
}
