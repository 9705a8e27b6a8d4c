/*
 * Home screen for the current day. It binds goals, unread changelogs, the achievement count and a
 * picked task from an activity-scoped day view model, and wires four buttons to a click listener
 * keyed by index. Each resume resets the day source to now and launches a stats refresh on the
 * default dispatcher. A task that arrives through selectedTask is cleared first and then added as
 * a new goal in the goals view model's scope.
 */
package com.renvinor.three.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.renvinor.three.MainApplication
import app.changelog.ui.HomeBinding as FragmentGoalsBinding
import app.main.goals.*
import app.main.goals.DashboardViewModel as DetailViewModel
import com.renvinor.three.utils.requireApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class DailyGoalsFragment : Fragment() {
    /**
     * Both view models are scoped to the activity and built from the application by their
     * factories, so they are shared with other fragments of that activity.
     */
    private val homeViewModel: GoalsViewModel by activityViewModels { GoalsViewModel.Factory(requireApplication()) }
    @get:JvmName("dayViewModel") private val dayViewModel: DetailViewModel by activityViewModels { DetailViewModel.Factory(requireApplication()) }
    override fun onResume() {
        super.onResume()

        // Setting the day before the refresh points the day view model at the current date.
        getDayViewModel().daySource.value = Date()
        (requireContext().applicationContext as MainApplication).let {
            // The refresh runs off the main thread in the day view model's scope, so it is
            // cancelled when that view model is cleared.
            getDayViewModel().viewModelScope.launch(Dispatchers.Default) {
                refreshStats(it)
            }
        }
    }

    private fun getDayViewModel(): DetailViewModel {
        return dayViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGoalsBinding.inflate(inflater)
        val btnSettings = binding.settingsButton
        val btnAdd = binding.addButton
        val btnHistory = binding.historyButton
        val txtAchievementCount = binding.valueText
        val context = requireContext().applicationContext
        val optionsRepository = (context as MainApplication).getOptionsRepository()
        // The goal list is spread into the vararg setGoals.
        getDayViewModel().dayGoals.observe(viewLifecycleOwner, { binding.goalCircle.setGoals(*it.toTypedArray()) })
        getDayViewModel().unreadChangelogs.observe(viewLifecycleOwner, ChangelogObserver<Any>(ChangelogWatcher(this)))
        // The task picked in the task chooser (or just created) becomes one of today's goals.
        getDayViewModel().selectedTask.observe(viewLifecycleOwner, { task -> if (task != null) { getDayViewModel().selectedTask.value = null; homeViewModel.viewModelScope.launch { addGoal(homeViewModel, app.goal.Goal(0, Date(), task)) } } })
        // The integer passed to GoalsClickListener tells the listener which of the four buttons it
        // serves.
        btnHistory.setOnClickListener(GoalsClickListener(this, 0))
        btnAdd.setOnClickListener(GoalsClickListener(this, 1))
        btnSettings.setOnClickListener(GoalsClickListener(this, 2))
        txtAchievementCount.setOnClickListener(GoalsClickListener(this, 3))
        getDayViewModel().achievementCount.observe(viewLifecycleOwner, { txtAchievementCount.text = it.toString() })
        return binding.root
    }


    /**
     * Exposes the owning fragment as a plain JVM field for the changelog observer.
     */
    class ChangelogWatcher(@JvmField val goalsFragment: DailyGoalsFragment)
}
