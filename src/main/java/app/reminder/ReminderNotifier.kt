/*
 * Shows or clears a persistent notification that says how many of three daily goals are still
 * open, and keeps the daily reminder schedule in step with whether reminders are on. Creating an
 * instance registers the notification channel, so it exists before postReminder notifies on it.
 * When reminders are on, postReminder posts the notification or removes it once enough goals are
 * done, then schedules the next run through ReminderScheduler. When reminders are off, it removes
 * the notification and cancels the unique work. In both cases it ends by sending an update
 * broadcast to every WidgetDailyBar widget.
 */
package app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.renvinor.proday.R
import com.renvinor.three.MainActivity
import com.renvinor.three.MainApplication
import com.renvinor.three.goal.widget.WidgetDailyBar
import app.goal.Goal
import app.time.toDate
import app.time.toLocalDate
import java.util.Date
import java.time.LocalDateTime
import java.time.LocalTime

class ReminderNotifier(
    private val context: Context) {

    /**
     * Runs on each construction; creating a channel whose ID already exists does not create a
     * second channel.
     */
    init {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val app = context.applicationContext as MainApplication

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.daily_reminder_channel_name)
            val descriptionText = context.getString(R.string.daily_reminder_channel_description)
            // Low importance keeps the reminder silent.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(CHANNEL_ID_REMINDER, name, importance)
            channel.description = descriptionText
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun postReminder(showNotification: Boolean, goalsDone: List<Goal>) {
        if (showNotification) {
            val notifyIntent = Intent(context, MainActivity::class.java).apply {
                // Set the Activity to start in a new, empty task
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Remember to close daily goals
            val completed = goalsDone.size
            // For example, 1 goal done gives missing = 2, which picks the plural form and fills
            // the count in the title; 3 or more done gives missing <= 0 and clears the
            // notification.
            val missing = 3 - completed
            if (missing <= 0) {
                NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            } else {
                // Request code 0 and an unchanged intent mean the same PendingIntent is reused on
                // every call.
                val notifyPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    notifyIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                // The notification expires at the end of the current day
                val now = Date()
                // LocalTime.MAX is 23:59:59.999999999, so a call at 22:00 gives a timeout of about
                // 7,200,000 ms.
                val endOfDay: LocalDateTime = now.toLocalDate().atTime(LocalTime.MAX)
                val timeout = endOfDay.toDate().time - now.time

                // Ongoing with auto-cancel off means the user can neither swipe the notification
                // away nor dismiss it by tapping; only a cancel or the timeout removes it.
                var builder = NotificationCompat.Builder(
                    context, CHANNEL_ID_REMINDER)
                    .setSmallIcon(R.drawable.ico_proday)
                    .setContentTitle(context.resources.getQuantityString(R.plurals.daily_reminder_notify_name, missing, missing))
                    .setContentText(context.getString(R.string.daily_reminder_notify_description))
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setTimeoutAfter(timeout)
                    .setContentIntent(notifyPendingIntent)

                NotificationManagerCompat.from(context).notify(NOTIFICATION_ID,
                    builder.build())
            }

            // The next reminder is scheduled (not immediate) whether the notification was posted
            // or cleared.
            scheduleNextReminder(false)
        } else {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)

            // This name has to match the unique name the reminder work was enqueued under, or the
            // cancel has no effect.
            WorkManager.getInstance(context)
                .cancelUniqueWork("DailyReminderWork")
        }

        // This widget refresh runs whether reminders are on or off.
        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
        val ids = appWidgetManager
                .getAppWidgetIds(ComponentName(context.applicationContext, WidgetDailyBar::class.java))

        val intent = Intent(context.applicationContext, WidgetDailyBar::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // An explicit ACTION_APPWIDGET_UPDATE broadcast with all current widget IDs makes
        // WidgetDailyBar redraw each instance.
        context.sendBroadcast(intent)
    }

    fun scheduleNextReminder(isImmediate: Boolean) {
        ReminderScheduler.scheduleDailyReminder(context, isImmediate)
    }

    private companion object {
        /**
         * A fixed ID lets each call replace or cancel the one reminder notification.
         */
        const val NOTIFICATION_ID = 30
        const val CHANNEL_ID_REMINDER = "daily_reminder_notification"
    }
}
