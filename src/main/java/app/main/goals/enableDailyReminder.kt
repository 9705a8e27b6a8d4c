package app.main.goals

import androidx.datastore.preferences.core.edit
import app.options.UpdateDailyReminderAction
import app.options.getDataStore2

suspend fun enableDailyReminder(viewModel: DashboardViewModel, value: Boolean) {
    val action = UpdateDailyReminderAction(value = value)
    viewModel.optionsRepository.appContext.getDataStore2().edit(action);
    // Skipped while dayGoals is null, and the flag is also passed when disabling.
    viewModel.dayGoals.value?.let { viewModel.dailyReminderManager.postReminder(value , it) }
}
