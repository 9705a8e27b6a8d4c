/*
 * Passes a stats update on to the application object's updateStats.
 */
package app.main.goals

import com.renvinor.three.MainApplication

suspend fun refreshStats(context: MainApplication){
    context.updateStats()
}
