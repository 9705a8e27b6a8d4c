/*
 * Acts on BOOT_COMPLETED the same way the update receivers do. On Android O and later it
 * re-registers the work-mode notification channel, using the localized name and description, then
 * calls GeometryUtils.rescheduleReminders. Unlike the other receivers, it checks context and
 * action in one condition.
 */
package com.renvinor.proday

import notification.NotificationChannelHelper
import util.GeometryUtils
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import logging.Logger

class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Logger.treeCount() > 0) Logger.flush()
        val action = intent?.action.orEmpty()
        // A null context falls through with no work, just like a wrong or missing action.
        if (Intent.ACTION_BOOT_COMPLETED == action && context != null) {
            val app = context.applicationContext as MainApplication
            // NotificationChannel and createNotificationChannel exist only from API 26, so older
            // devices skip straight to rescheduling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannelName =
                    context.getString(com.renvinor.proday.R.string.notification_workmode_channelname)
                val notificationChannelDescription =
                    context.getString(com.renvinor.proday.R.string.notification_workmode_channeldescription)
                NotificationChannelHelper.initialize()
                val channel = NotificationChannelHelper.create(notificationChannelName)

                channel.description = notificationChannelDescription

                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                notificationManager.createNotificationChannel(channel)
            }


            GeometryUtils.rescheduleReminders(context, true)
        }
    }
}
