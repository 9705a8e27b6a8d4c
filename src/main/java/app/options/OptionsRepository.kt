/*
 * A lazily created, process-wide singleton that exposes the stored user options as a Flow of
 * Options, read from the DataStore that getDataStore() returns for the application context. Each
 * emission from the DataStore is mapped to an Options value, and any key that is not set falls
 * back to a default. A read failure with IOException is logged and replaced by empty preferences,
 * so collectors get all-default options instead of an error.
 */
package app.options

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.IOException

class OptionsRepository private constructor(
    applicationContext: Context
) {
    companion object {
        @Volatile private var instance: OptionsRepository? = null

        /**
         * Double-checked locking on the volatile field means only the first call's context is
         * used, and the context passed in any later call is ignored.
         */
        fun getInstance(applicationContext: Context) =
            instance ?: synchronized(this) {
                instance ?: OptionsRepository(applicationContext).also { instance = it }
            }
    }

    val appContext: Context = applicationContext

    val options: Flow<Options> = appContext.getDataStore()
        .data
        .catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            // Emit empty preferences on IOException instead of throwing
            if (exception is IOException) {
                // Logs only when at least one Timber tree is planted.
                if(Timber.treeCount > 0)
                    Timber.e(null as Throwable?, exception.message.toString())
                // With empty preferences, the map below yields Options(true, true, -1).
                emit(emptyPreferences())
            } else {
                // Unexpected exception
                throw exception
            }
        }
        .map { value ->
            val firstTime =
                value[OptionsKeys.firstTimeKey] ?: true
            val dailyReminder =
                value[OptionsKeys.dailyReminderKey] ?: true
            // If no appearance value is stored, -1 is used.
            val appearance =
                value[OptionsKeys.appearanceKey] ?: -1

            Options(firstTime, dailyReminder, appearance)
        }
}
