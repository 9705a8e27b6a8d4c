/*
 * Background job that reads today's entries from the notification settings repository, saves them
 * through the config repository with a true flag, refreshes widgets for the current day and then
 * reloads yesterday's entries on the application before reporting success.
 */
package com.renvinor.proday.dailyreminder

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.renvinor.proday.MainApplication
import utils.updateWidgets
import java.util.Date

class DailyReminderWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        // The application context is cast to MainApplication, so running this worker under any
        // other Application type throws ClassCastException.
        val appCtx = context.applicationContext as MainApplication

        val notificationSettings = appCtx.notificationSettings
        val dateNow = Date()
        val todayDetails =  notificationSettings.repository.entriesFor(dateNow)

        val configRepository = appCtx.configRepository
        configRepository.save(
            todayDetails, true
        )
        updateWidgets(context, isYesterday = false)

        appCtx.loadYesterdayEntries()
        return Result.success()
    }
}
