package com.renvinor.three

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Starts activities as the tests' user would, and destroys them after the test as the end of the app's process
 * would, so that no activity outlives its test (AppCompat would otherwise recreate it on a night-mode change).
 */
object StartedActivities {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()

    fun destroyAll() {
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        controllers.clear()
    }
}
