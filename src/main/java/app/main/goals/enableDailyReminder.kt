/*
 * Saves the daily-reminder flag to preferences, then hands the flag and the current day goals to
 * the reminder manager.
 */
package app.main.goals

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.options.UpdateDailyReminderAction
import app.options.getDataStore

suspend fun enableDailyReminder(viewModel: DashboardViewModel, value: Boolean) {
    val action = UpdateDailyReminderAction(value, null)
    viewModel.optionsRepository.appContext.getDataStore().edit(action as suspend (MutablePreferences) -> Unit);
    // Skipped while day goals are null; it runs only after the preference edit has returned.
    viewModel.dayGoals.value?.let { viewModel.dailyReminderManager.postReminder(value , it) }
}
