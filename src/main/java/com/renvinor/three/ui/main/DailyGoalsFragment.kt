package com.renvinor.three.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.changelog.ui.HomeBinding
import app.main.goals.ChangelogObserver
import app.main.goals.DashboardViewModel
import app.main.goals.GoalsViewModel
import app.main.goals.refreshStats
import com.renvinor.proday.R
import com.renvinor.three.MainApplication
import com.renvinor.three.utils.navigateTo
import com.renvinor.three.utils.requireApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class DailyGoalsFragment : Fragment() {
    private val homeViewModel: GoalsViewModel by activityViewModels { GoalsViewModel.Factory(requireApplication()) }
    /**
     * Activity-scoped, so other fragments of the same activity share this instance.
     */
    @get:JvmName("dayViewModel") private val dayViewModel: DashboardViewModel by activityViewModels { DashboardViewModel.Factory(requireApplication()) }
    override fun onResume() {
        super.onResume()

        // Resets the shared day to now on every resume, so returning to the screen on a later day
        // shows the current date.
        getDayViewModel().daySource.value = Date()
        (requireContext().applicationContext as MainApplication).let {
            // Refreshes goals off the main thread. The scope belongs to the activity-scoped view
            // model, so the work is not cancelled when this fragment's view goes away.
            getDayViewModel().viewModelScope.launch(Dispatchers.Default) {
                refreshStats(it)
            }
        }
    }

    private fun getDayViewModel(): DashboardViewModel {
        return dayViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HomeBinding.inflate(inflater)
        val btnKnowMore = binding.settingsButton
        val btnCreate = binding.addButton
        val btnAdd = binding.historyButton
        val txtDaysFromInstallation = binding.valueText
        // These observers are tied to the view lifecycle and are removed when the view is
        // destroyed.
        getDayViewModel().dayGoals.observe(viewLifecycleOwner, { binding.goalCircle.setGoals(*it.toTypedArray()) })
        getDayViewModel().changelogs.observe(viewLifecycleOwner, ChangelogObserver<Any>(ChangelogWatcher(this)))
        btnAdd.setOnClickListener { findNavController().navigateTo(R.id.action_mainFragment_to_historyFragment) }
        btnCreate.setOnClickListener { findNavController().navigateTo(R.id.action_mainFragment_to_taskChooserFragment) }
        btnKnowMore.setOnClickListener { findNavController().navigateTo(R.id.action_mainFragment_to_optionsFragment) }
        txtDaysFromInstallation.setOnClickListener { findNavController().navigateTo(R.id.action_mainFragment_to_achievementsFragment) }
        getDayViewModel().achievementCount.observe(viewLifecycleOwner, { txtDaysFromInstallation.text = it.toString() })
        return binding.root
    }

    /** Hands the fragment to ChangelogObserver, which navigates from it. */
    class ChangelogWatcher(@JvmField val `this$0`: DailyGoalsFragment)
}
