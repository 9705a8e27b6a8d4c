/*
 * Acts on the system's PACKAGE_REPLACED broadcast, and only when the replaced package is this app.
 * On Android O and later it rebuilds the work-mode notification channel from string resources
 * through NotificationChannelHelper and registers it. It then hands off to
 * GeometryUtils.rescheduleReminders.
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
 * Handles PACKAGE_REPLACED.
 *
 * Only reschedules reminders if the replaced package is OUR app.
 */
class AppUpdatedLegacyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The flush comes before any filtering, so it runs even for broadcasts that are then
        // ignored.
        if (Logger.treeCount() > 0) Logger.flush()
        context ?: return
        // A null intent or action becomes an empty string, which never matches, so such broadcasts
        // return.
        val action = intent?.action.orEmpty()

        if (Intent.ACTION_PACKAGE_REPLACED != action) return

        // Check if the replaced package is our app
        val replacedData = intent?.data ?: return
        // The data URI has the form package:<name>, so package:com.renvinor.proday yields
        // com.renvinor.proday; any other package stops here.
        if (context.packageName != replacedData.schemeSpecificPart) return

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
            notificationManager.createNotificationChannel(channel)
        }

        GeometryUtils.rescheduleReminders(context, true)
    }
}
