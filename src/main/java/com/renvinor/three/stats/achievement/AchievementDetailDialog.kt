/*
 * Shows the details of the achievement held as the selection in an activity-scoped
 * AchievementsViewModel, which the list screen sets when an item is tapped. The style is set in
 * onCreate, onCreateDialog makes the window background transparent, onCreateView binds the
 * selection into the layout each time it changes, and onResume widens the window. When the dialog
 * is destroyed outside a configuration change, it reports the selection as shown and clears it.
 */
package com.renvinor.three.stats.achievement

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.changelog.ui.AchievementsScreenBinding
import app.dates.DateLabelFormatter
import app.achievement.AchievementAdapter
import app.achievement.AchievementsViewModel
import app.achievement.EmptyAchievementCallback
import com.renvinor.proday.R
import com.renvinor.three.MainApplication
import app.util.achievementTitle

class AchievementDetailDialog : DialogFragment() {

    /**
     * Scoped to the activity, so this dialog and the list fragment share one instance and one
     * selection; the factory builds it from the application's achievement repository.
     */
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
        val binding = AchievementsScreenBinding.inflate(inflater)
        // A null selection is skipped, so clearing it in onDestroy leaves the views unchanged.
        viewModel.selectedAchievement.observe(viewLifecycleOwner) { achievement ->
            achievement?.let {
                val circle = binding.itemBinding.achievementCircle
                circle.setProgressAnimation(true)
                // Reuses the list's view holder on the embedded item layout, so the item is drawn
                // as the grid draws it.
                AchievementAdapter.AchievementViewHolder(binding.itemBinding, EmptyAchievementCallback.INSTANCE).bind(it)
                // The threshold both picks the plural form and fills the placeholder; for example,
                // a threshold of 5 selects the quantity form for 5 and prints 5.
                binding.descriptionText.text = resources.getQuantityString(
                    it.descriptionRes,
                    it.threshold,
                    it.threshold
                )
                // INVISIBLE rather than GONE keeps the date's space, so the layout does not shift
                // between completed and incomplete achievements.
                binding.dateCompletedText.visibility =
                    if (it.completed) View.VISIBLE else View.INVISIBLE
                binding.achievementTitleText.text = achievementTitle(it, requireContext())
                binding.dateCompletedText.text =
                    DateLabelFormatter(false, 1).formatDate(it.dateCompleted, requireContext())
            }
        }
        binding.closeButton.setOnClickListener { findNavController().navigateUp() }
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onDestroy() {
        // Clears the selection after reporting it shown; the list screen opens this dialog on any
        // non-null selection, so a leftover value would reopen it. A rotation keeps it for the
        // restored dialog.
        if (activity?.isChangingConfigurations == true) return super.onDestroy()
        viewModel.selectedAchievementDidShowed()
        viewModel.selectedAchievement.value = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { window ->
            // Nearly full screen width, keeping the current height
            val maxWidth = resources.displayMetrics.widthPixels / 100 * 99
            // The height falls back to 0 when the window has no attributes.
            window.setLayout(maxWidth, this.dialog?.window?.attributes?.height ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.attributes?.windowAnimations = R.style.MyDialogAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Transparent, so only the inflated layout's own background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, which builds the dialog with this style.
        setStyle(STYLE_NORMAL, R.style.ChangelogDialog)
    }
}
