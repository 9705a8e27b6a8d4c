/*
 * Lists achievements in a grid backed by the activity-scoped AchievementsViewModel, which the
 * detail dialog also uses. Tapping an item writes it to the shared selection, and the selection
 * observer turns that into navigation to the dialog. The filter button cycles the filter value,
 * and observers keep the button icon and description, the progress bar, the counts and the list in
 * step with the view model. A placeholder animation runs until the first achievements list
 * arrives.
 */
package com.renvinor.three.stats.achievement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.changelog.ui.ProgressListBinding
import app.achievement.AchievementAdapter
import app.achievement.AchievementFilter
import app.achievement.AchievementsViewModel
import com.renvinor.proday.R
import com.renvinor.three.MainApplication
import com.renvinor.three.utils.navigateTo
import com.renvinor.three.utils.screenWidth

class AchievementsFragment : Fragment() {

    private val viewModel: AchievementsViewModel by viewModels(
        ownerProducer = { requireActivity() }
    ) {
        AchievementsViewModel.AchievementsViewModelFactory(
            (requireActivity().application as MainApplication).getAchievementRepository()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProgressListBinding.inflate(inflater)

        // The click handler only stores the selection; the selection observer below does the
        // navigating.
        val adapter = AchievementAdapter { achievement ->
            viewModel.selectedAchievement.value = achievement
        }
        // As many columns as achievement items fit in the screen width
        val columnsPerRow =
            (screenWidth(requireActivity()) / resources.getDimension(R.dimen.achievement_item_size)).toInt()
        val layoutManager = GridLayoutManager(context, columnsPerRow)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Keeps up to 20 off-screen item views ready to reattach without rebinding.
            setItemViewCacheSize(20)
            this.adapter = adapter
        }

        binding.placeholderImage.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.achievement_loading_anim
            )
        )

        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.filterButton.setOnClickListener {
            // Cycle to the next filter, wrapping around after the last one
            val currentFilter = viewModel.filter.value ?: AchievementFilter.values().last()
            // The when blocks below cover exactly three values, so ordinal 1 moves to 2 and
            // ordinal 2 wraps to 0.
            val newFilterIndex = (currentFilter.ordinal + 1).let { if (it > 2) 0 else it }
            viewModel.filter.value = AchievementFilter.values()[newFilterIndex.coerceAtLeast(0)]
        }

        // The icon and the spoken description follow whatever filter value is current, including
        // one set elsewhere.
        viewModel.filter.observe(viewLifecycleOwner) { filter ->
            val nextFilterIcon = when (filter) {
                AchievementFilter.ALL -> R.drawable.ic_filter_all
                AchievementFilter.COMPLETED -> R.drawable.ic_filter_completed
                AchievementFilter.INCOMPLETE -> R.drawable.ic_filter_not_completed
            }
            binding.filterButton.setImageResource(nextFilterIcon)
            val nextContentDescription = when (filter) {
                AchievementFilter.ALL -> R.string.achievement_filter_all_content_description
                AchievementFilter.COMPLETED -> R.string.achievement_filter_completed_content_description
                AchievementFilter.INCOMPLETE -> R.string.achievement_filter_not_completed_content_description
            }
            binding.filterButton.contentDescription = getString(nextContentDescription)
        }
        // The total sets the bar's maximum, and the completed count below sets its progress.
        viewModel.totalCount.observe(viewLifecycleOwner) {
            binding.progressBar.max = it
            binding.totalText.text = "$it"
        }
        viewModel.completedCount.observe(viewLifecycleOwner) {
            binding.progressBar.progress = it
            binding.completedText.text = "$it"
        }
        // Any non-null selection opens the dialog from this screen. The dialog resets the selection
        // to null when it closes; after a rotation it is restored open, with the selection kept.
        viewModel.selectedAchievement.observe(viewLifecycleOwner) {
            // The destination check stops a second navigation while the dialog is already showing,
            // for example when the kept selection is delivered again after a rotation.
            if (it != null && findNavController().currentDestination?.id == R.id.achievementsFragment) {
                findNavController().navigateTo(R.id.action_achievementsFragment_to_achievementDetailDialog)
            }
        }
        // The first emission stops and hides the placeholder; later emissions repeat these steps
        // with no further effect.
        viewModel.achievements.observe(viewLifecycleOwner) {
            binding.placeholderImage.clearAnimation()
            binding.placeholderImage.visibility = View.GONE
            // The callback runs once the new list is applied, so the grid starts from the top
            // after a filter change.
            adapter.submitList(it) {
            binding.recyclerView.scrollToPosition(0)
            }
        }
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
