package com.renvinor.three

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the main looper until [condition] holds (the app's database and stores work on other threads), 5 s at most. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/**
 * Starts activities as the tests' user would, and destroys them after the test as the end of the app's process
 * would, so that no activity outlives its test (AppCompat would otherwise recreate it on a night-mode change).
 */
object StartedActivities {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()

    /** Recreates [activity] as a rotation does, and returns the new instance. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T = controllers.single { it.get() === activity }.recreate().get() as T

    fun destroyAll() {
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        controllers.clear()
    }
}
