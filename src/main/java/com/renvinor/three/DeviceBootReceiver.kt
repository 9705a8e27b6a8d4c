/*
 * On device boot, makes sure the daily reminder notification channel exists on Android O and
 * later, then schedules the daily reminder again through ReminderScheduler.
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

class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Timber.treeCount > 0) {
            Timber.d(null as Throwable?, "On Boot Receiver Started!")
        }
        val action = intent?.action ?: ""
        // The action is checked before the context, so a null context with a boot action skips the
        // work without any error.
        if (Intent.ACTION_BOOT_COMPLETED == action) {
            context?.let { ctx ->
                // Ensure notification channel is created before scheduling
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val name = ctx.getString(R.string.daily_reminder_channel_name)
                    val descriptionText = ctx.getString(R.string.daily_reminder_channel_description)
                    val importance = NotificationManager.IMPORTANCE_LOW
                    // The channel ID matches the one used by the two update receivers, so all
                    // three create the same channel; IMPORTANCE_LOW shows its notifications
                    // without sound.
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
