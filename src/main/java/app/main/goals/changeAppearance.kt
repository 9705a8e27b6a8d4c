package app.main.goals

import androidx.datastore.preferences.core.edit
import app.options.UpdateAppearanceAction
import app.options.getDataStore2

suspend fun changeAppearance(viewModel: DashboardViewModel, value: Int){
    val action = UpdateAppearanceAction(value = value)
    // Stores the value exactly as passed, and this function applies nothing itself.
    viewModel.optionsRepository.appContext.getDataStore2().edit(action);
}
