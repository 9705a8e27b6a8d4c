package app.options

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.core.Logger
import java.io.IOException

class OptionsRepository private constructor(
    applicationContext: Context
) {
    companion object {
        /**
         * Volatile with double-checked locking gives one instance per process. Contexts passed
         * after the first call are ignored.
         */
        @Volatile private var instance: OptionsRepository? = null

        fun getInstance(applicationContext: Context) =
            instance ?: synchronized(this) {
                instance ?: OptionsRepository(applicationContext).also { instance = it }
            }
    }

    private val appContext: Context = applicationContext

    val options: Flow<Options> = appContext.getDataStore()
        .data
        .catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            // Emit empty preferences on IOException instead of throwing
            if (exception is IOException) {
                // Logging happens only when at least one logger is registered.
                if(Logger.loggerCount() > 0)
                    Logger.log(null, exception.message.toString())
                // After a read failure, every option below falls back to its default.
                emit(emptyPreferences())
            } else {
                // Unexpected exception
                throw exception
            }
        }
        .map { value ->
            val firstTime =
                value[PreferencesKeys.FIRST_TIME_KEY] ?: true
            // An unset reminder counts as enabled, and an unset appearance becomes -1.
            val dailyReminder =
                value[PreferencesKeys.DAILY_REMINDER_KEY] ?: true
            val appearance =
                value[PreferencesKeys.APPEARANCE_KEY] ?: -1

            Options(firstTime, dailyReminder, appearance)
        }
}
