package app.stats

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The stats DataStore held by ProdayStatsDataStoreKt's delegate (one instance per file). */
@Suppress("UNCHECKED_CAST")
val Context.prodayStatsDataStore: DataStore<Preferences>
    get() = ProdayStatsDataStoreKt.prodayStatsDataStoreDelegate.getValue(this, ProdayStatsDataStoreKt.delegatedProperties[0]) as DataStore<Preferences>
