package app.changelog

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The changelog DataStore held by ChangelogDatastoreKt's delegate (one instance per file). */
@Suppress("UNCHECKED_CAST")
val Context.changelogDatastore: DataStore<Preferences>
    get() = ChangelogDatastoreKt.datastoreDelegate.getValue(this, ChangelogDatastoreKt.delegatedProperties[0]) as DataStore<Preferences>
