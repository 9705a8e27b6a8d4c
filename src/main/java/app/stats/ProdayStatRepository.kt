package app.stats

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.IOException
import java.util.Date

/**
 * Repository of the stats kept in the stats Data Store and in the database.
 */
class ProdayStatRepository(
    val context: Context,
    val statDao: ProdayStatDao
) {


    /**
     * Flow of [ProdayStatsOptions] read from the stats Data Store.
     */
    val dailyStats: Flow<ProdayStatsOptions> = context.prodayStatsDataStore.data
        .catch {
            // A read failure emits empty preferences instead of ending the flow, so
            // comboLastChecked falls back to Date(0); any other exception still propagates to the
            // collector.
            if (it is IOException) {
                Timber.d(it.message.toString())
                emit(emptyPreferences())
            } else
                throw it
        }
        /**
         * Used to transform from Preferences to ProdayStatsOptions
         */
        .map { value ->
            ProdayStatsOptions(
                Date(
                    value[ComboStatKeys.comboLastDetectKey]
                        ?: 0L
                ),
            )
        }

    fun getStatById(id: AchievementStat): ProdayStat {
        return statDao.getStat(id) ?: ProdayStat(id, 0)
    }
}

// Spread form of ProdayStatDao.insertStats (Kotlin sees the Java Continuation method as suspend).
suspend fun ProdayStatDao.insertStats(vararg stats: ProdayStat) = insertStats(stats)
