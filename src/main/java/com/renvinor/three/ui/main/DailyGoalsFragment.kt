package com.renvinor.proday.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.renvinor.proday.MainApplication
import com.renvinor.proday.databinding.FragmentGoalsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class DailyGoalsFragment : Fragment() {
    private val homeViewModel: GoalsViewModel by activityViewModels()
    /**
     * Activity-scoped, so other fragments of the same activity share this instance.
     */
    private val dayViewModel: DetailViewModel by activityViewModels()
    override fun onResume() {
        super.onResume()

        // Resets the shared day to now on every resume, so returning to the screen on a later day
        // shows the current date.
        getDayViewModel().day.value = Date()
        (requireContext().applicationContext as MainApplication).let {
            // Refreshes goals off the main thread. The scope belongs to the activity-scoped view
            // model, so the work is not cancelled when this fragment's view goes away.
            getDayViewModel().viewModelScope.launch(Dispatchers.Default) {
                it.refreshGoals(it)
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
        val btnKnowMore = binding.imageButton3
        val btnCreate = binding.btnCreateGoal
        val btnAdd = binding.imageButton
        val txtDaysFromInstallation = binding.txtDaysFromInstalltion
        val context = requireContext().applicationContext
        val configRepository = (context as MainApplication).configRepository
        // These observers are tied to the view lifecycle and are removed when the view is
        // destroyed.
        getDayViewModel().liveData.observe(viewLifecycleOwner, { GoalsUpdater(binding, this, configRepository, it) })
        getDayViewModel().liveMessages.observe(viewLifecycleOwner, { MessageUpdater(this, it) })
        // Each button passes its own integer code (0 to 3) to the shared listener class.
        btnAdd.setOnClickListener(GoalsClickListener(this, 0))
        btnCreate.setOnClickListener(GoalsClickListener(this, 1))
        btnKnowMore.setOnClickListener(GoalsClickListener(this, 2))
        txtDaysFromInstallation.setOnClickListener(GoalsClickListener(this, 3))
        getDayViewModel().liveTotal.observe(viewLifecycleOwner, { TotalUpdater(this, it) })
        getDayViewModel().progressLiveData.observe(viewLifecycleOwner, { ProgressUpdater(binding, it) })
        return binding.root
    }


}
