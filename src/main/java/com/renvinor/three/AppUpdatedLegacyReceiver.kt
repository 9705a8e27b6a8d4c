/*
 * Reacts to the system broadcast sent when any installed package is replaced, and acts only when
 * the replaced package is this app itself. In that case it creates the daily reminder notification
 * channel on Android O and later. It then asks ReminderScheduler to schedule the daily reminder
 * again, since the channel must exist before anything is posted into it.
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

class AppUpdatedLegacyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The tree count check skips the log call entirely when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d(null as Throwable?, "On Package Replaced Receiver Started!")
        }
        context?.let { ctx ->
            val action = intent?.action ?: ""
            // The data URI of this broadcast has the form package:name, so schemeSpecificPart
            // yields the replaced package's name; the null check keeps the !! below from throwing.
            if (Intent.ACTION_PACKAGE_REPLACED == action && intent?.data != null) {
                val destinationPackage = intent.data!!.schemeSpecificPart
                if (ctx.packageName == destinationPackage) {
                    // Ensure notification channel is created before scheduling
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val name = ctx.getString(R.string.daily_reminder_channel_name)
                        val descriptionText = ctx.getString(R.string.daily_reminder_channel_description)
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val channel = NotificationChannel("daily_reminder_notification", name, importance).apply {
                            description = descriptionText
                        }
                        val notificationManager: NotificationManager =
                            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.createNotificationChannel(channel)
                    }
                    
                    ReminderScheduler.scheduleDailyReminder(ctx, true)
                }
            }
        }
    }
}
