/*
 * Acts on MY_PACKAGE_REPLACED, which the system sends only to the app that was itself updated, so
 * no package-name check is made. On Android O and later it re-registers the work-mode notification
 * channel, then calls GeometryUtils.rescheduleReminders.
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

/**
 * Handles MY_PACKAGE_REPLACED.
 */
class AppUpdatedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Logger.treeCount() > 0) Logger.flush()
        context ?: return
        val action = intent?.action.orEmpty()
        // Any other action does nothing, including the empty string that a null intent or action
        // becomes.
        if (Intent.ACTION_MY_PACKAGE_REPLACED == action) {
            val app = context.applicationContext as MainApplication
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

                // Registering a channel whose id already exists updates its name and description,
                // so repeating this on every update keeps a single channel.
                notificationManager.createNotificationChannel(channel)
            }

            GeometryUtils.rescheduleReminders(context, true)
        }
    }
}
