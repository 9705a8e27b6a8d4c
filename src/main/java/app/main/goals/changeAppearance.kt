/*
 * Saves an appearance value to the app's preferences DataStore by running an update action as the
 * edit block.
 */
package app.main.goals

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.options.UpdateAppearanceAction
import app.options.getDataStore

suspend fun changeAppearance(viewModel: DashboardViewModel, value: Int){
    val action = UpdateAppearanceAction(value, null)
    // The action object is cast to the suspend lambda type that DataStore's edit expects.
    viewModel.optionsRepository.appContext.getDataStore().edit(action as suspend (MutablePreferences) -> Unit);
}
