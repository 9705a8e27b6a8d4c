package com.renvinor.three.dailyreminder

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.reminder.ReminderScheduler
import com.renvinor.three.MainApplication
import java.util.Date

class DailyReminderWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    /**
     * Each run schedules the next one, so the daily chain continues only while this method reaches
     * its reschedule step.
     */
    override suspend fun doWork(): Result {
        //Sending the daily reminders for today
        val application = applicationContext as MainApplication
        // first: rescheduling the unique work (REPLACE) below stops this run
        //updating the stats
        application.updateStats()

        val goalRepository = application.goalRepository
        val todaysGoals = goalRepository.goalDao.getGoalsForDay(Date())
        application.reminderNotifier.postReminder(true, todaysGoals)

        //rescheduling the daily reminder work
        ReminderScheduler.scheduleDailyReminder(applicationContext, false)

        // Always succeeds, so WorkManager never retries this run.
        return Result.success()
    }

}
