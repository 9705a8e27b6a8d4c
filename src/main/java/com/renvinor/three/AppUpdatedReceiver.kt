/*
 * Creates the daily reminder notification channel and reschedules the daily reminder after this
 * app has been updated. Unlike the package-replaced receiver, it needs no package name check,
 * because Android delivers ACTION_MY_PACKAGE_REPLACED only to the app that was replaced.
 */
package com.renvinor.three

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.reminder.ReminderScheduler
import com.renvinor.proday.R
import timber.log.Timber

class AppUpdatedReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Timber.treeCount > 0) {
            Timber.d(null as Throwable?, "On MY Package Replaced Receiver Started!")
        }
        if (context != null) {
            // A null intent or action becomes an empty string, which matches no action, so the
            // receiver does nothing.
            val action = intent?.action ?: ""
            if (Intent.ACTION_MY_PACKAGE_REPLACED == action) {
                // Ensure notification channel is created before scheduling
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val name = context.getString(R.string.daily_reminder_channel_name)
                    val descriptionText = context.getString(R.string.daily_reminder_channel_description)
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val channel = NotificationChannel("daily_reminder_notification", name, importance).apply {
                        description = descriptionText
                    }
                    val notificationManager: NotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Creating a channel whose ID already exists adds no duplicate; Android only
                    // updates its name and description, so repeating this after every update keeps
                    // a single channel.
                    notificationManager.createNotificationChannel(channel)
                }
                
                ReminderScheduler.scheduleDailyReminder(context, true)
            }
        }
    }
}
