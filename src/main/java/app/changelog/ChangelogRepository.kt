package app.changelog

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import com.renvinor.proday.R
import com.renvinor.three.changelog.Changelog
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class ChangelogRepository(
    @JvmField var applicationContext: Context
) {
    /* Opens datastore for allowing preferenceFlow reading. Take care of errors */
    val preferenceFlow = applicationContext.changelogDatastore.data.catch {
        /* If any IO exception occurred, emit just empty preferences */
        if (it is IOException) {
            if (Timber.treeCount > 0) Timber.e(null as Throwable?, it.message.toString())
            emit(emptyPreferences())
        } else throw it
    }.map { preferences ->
        ChangelogPreferences(
            preferences[PreferenceKeys.lastVersionKey] ?: 0
        )
    }

    /* Read changelogs from assets and convert in objects, newest first */
    val changelogsFlow = flow {
        val content = applicationContext.assets.open(applicationContext.getString(R.string.changelog_file))
            .bufferedReader()
            .use { it.readText() }
            .run { Json.decodeFromString(ListSerializer(Changelog.serializer()), this) }
        emit(content.sortedByDescending { it.versionCode })
    }

    /* Merge flows and obtain flow of unread changelogs */
    val unreadChangelogsFlow = combine(preferenceFlow, changelogsFlow) { preferences, changelogs ->
        changelogs.filter { it.versionCode > preferences.lastVersion }.sortedByDescending { it.versionCode }
    }

    /* Version code of the newest changelog, or -1 if there is none */
    var latestVersionFlow = changelogsFlow.map {
        if (it.isEmpty()) -1 else it.first().versionCode
    }

    companion object {
        @Volatile private var instance: ChangelogRepository? = null

        fun getInstance(applicationContext: Context): ChangelogRepository = instance ?: synchronized(this) {
            instance ?: ChangelogRepository(applicationContext).also { instance = it }
        }
    }
}
