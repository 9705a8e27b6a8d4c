/*
 * Ends onboarding by writing false to the first-time preference and then setting the view model's
 * isFinished state to true.
 */
package app.tour

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.options.UpdateFirstTimeAction
import app.options.getDataStore

suspend fun finishTour(viewModel: OnboardingViewModel)  {
    val action = UpdateFirstTimeAction(false, null)
    val dataStore = viewModel.optionsRepository.appContext.getDataStore()
    dataStore.edit(action as suspend (MutablePreferences) -> Unit)
    // This is set only after the DataStore edit returns, so observers see the tour as finished
    // once the preference is saved.
    viewModel.isFinished.value = true
}
