package app.options

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Kotlin extension form of the options DataStore held by OptionsDataStoreKt (one instance per file). */
fun Context.getDataStore(): DataStore<Preferences> = OptionsDataStoreKt.getDataStore(this)
