/*
 * Builds a screen where the user names a task, picks a category tab and an icon from a grid, then
 * saves it. onCreateView wires everything: the icon adapter, the tab listener and the text watcher
 * each re-check whether saving is allowed. The tab listener is attached before the tabs are added,
 * so selecting the first tab already fires it. Observing the view model's task pre-fills the name,
 * tab and icon. A saved task is handed to the activity-scoped dashboard model, and then the screen
 * navigates back.
 */
package com.renvinor.three.task.tasknew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.renvinor.proday.R
import app.changelog.ui.SearchBinding as FragmentTaskNewBinding
import com.renvinor.three.extensions.afterTextChanged
import app.main.goals.DashboardViewModel
import app.task.TaskCategory
import app.task.TaskIcon
import app.task.ui.IconAdapter
import app.task.ui.IconAdapterItem
import app.task.ui.IconViewModel
import app.task.ui.saveTask
import com.renvinor.three.utils.dpToPx
import com.renvinor.three.utils.requireApplication
import com.renvinor.three.utils.screenWidth
import com.github.ajalt.timberkt.Timber
import com.google.android.material.tabs.TabLayout

class TaskNewFragment : Fragment() {

    /* Copie modificabili: il primo elemento viene rimosso in onCreateView. */
    private val categories = TaskCategory.values().toMutableList()
    private val icons = TaskIcon.values().toMutableList()

    private val viewModel: IconViewModel by viewModels {
        IconViewModel.Factory(requireApplication())
    }

    private val sharedViewModel: DashboardViewModel by activityViewModels {
        DashboardViewModel.Factory(requireApplication())
    }

    /**
     * Saving needs a non-empty name, a selected tab (position -1 means none) and a selected icon.
     * The cast holds because the grid's adapter is always the IconAdapter set in onCreateView.
     */
    private fun updateSaveButton(binding: FragmentTaskNewBinding) {
        binding.saveButton.isEnabled =
            !binding.inputLayout.editText?.text.isNullOrEmpty() &&
                    binding.tabLayout.selectedTabPosition >= 0 &&
                    // Abilita solo se un'icona è selezionata
                    (binding.iconList.adapter as IconAdapter).selectedIcon != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = FragmentTaskNewBinding.inflate(inflater)

        val adapter = IconAdapter { icon: IconAdapterItem ->
            Timber.d { "Icon has been selected $icon" }
            updateSaveButton(binding)
        }
        // The column count is how many 80dp cells fit across the screen. For example, a 1080 px
        // width divided by 240 px (80dp at 3x density) gives 4.5, which truncates to 4 columns.
        binding.iconList.layoutManager =
            GridLayoutManager(
                context,
                (screenWidth(requireActivity()) / dpToPx(80f, context)).toInt()
            )
        binding.iconList.setHasFixedSize(true)
        binding.iconList.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Tab positions index the filtered categories list, so tabs must be added in
                    // that list's order.
                    val category = categories[tab.position]
                    val color = ContextCompat.getColor(requireContext(), category.colorRes)

                    // Propaga il colore della categoria alle icone
                    adapter.currentList.forEach { it.backgroundColor = color }

                    adapter.notifyDataSetChanged()

                    // Any category other than the three listed gets the light primary background.
                    val bgColorRes = when (category) {
                        TaskCategory.INTELLECTUAL -> R.color.secondaryColor
                        TaskCategory.PHYSICAL -> R.color.primaryColor
                        TaskCategory.PERSONAL -> R.color.terziaryColor
                        else                  -> R.color.primaryLightColor
                    }
                    val newBgColor = ContextCompat.getColor(requireContext(), bgColorRes)
                    // Only the selected cell shows this colour, so only that cell is redrawn, and
                    // only when the colour actually changed.
                    if (newBgColor != adapter.backgroundColor) {
                        adapter.backgroundColor = newBgColor
                        if (adapter.selectedPosition >= 0) {
                            adapter.notifyItemChanged(adapter.selectedPosition)
                        }
                    }
                    binding.tabLayout.setSelectedTabIndicatorColor(
                        ContextCompat.getColor(requireContext(), category.colorRes)
                    )
                    // The normal tab text colour is kept; only the selected text takes the
                    // category colour.
                    binding.tabLayout.setTabTextColors(
                        binding.tabLayout.tabTextColors!!.defaultColor,
                        ContextCompat.getColor(requireContext(), category.colorRes)
                    )
                }
                updateSaveButton(binding)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // unused
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // unused
            }
        })

        // Filter
        categories.remove(TaskCategory.values()[0])
        icons.remove(TaskIcon.values()[0])

        // Any existing tabs are cleared first, so the tab list matches categories exactly.
        binding.tabLayout.removeAllTabs()
        // Tab
        categories.forEachIndexed { index, category ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().apply { setText(category.labelRes) },
                index == 0
            )
        }

        // Icon
        val initColor = ContextCompat.getColor(requireContext(), categories[binding.tabLayout.selectedTabPosition].colorRes)
        val iconItems = icons.map { item ->
            IconAdapterItem(item, initColor, false, 4)
        }
        adapter.submitList(iconItems)

        // Binding
        viewModel.task.observe(viewLifecycleOwner) {
            binding.inputLayout.editText?.setText(it.getDisplayName(requireContext()))
            // A task with category NONE is shown under the PHYSICAL tab.
            val tabCategory = if (it.category == TaskCategory.NONE) TaskCategory.PHYSICAL else it.category
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(categories.indexOf(tabCategory)), true)

            // Preseleziona l'icona del task
            val icon = TaskIcon.Companion().fromKey(it.iconName)
            // The scan stops at the first icon whose key matches. If none matches, no icon is
            // selected and saving stays disabled.
            adapter.currentList.forEachIndexed { idx, item ->
                if (icon.key == item.icon.key) {
                    adapter.selectIcon(idx)
                    return@observe
                }
            }
        }

        binding.saveButton.setOnClickListener {
            // Without a selected icon the click does nothing. The category comes from the selected
            // tab's position.
            adapter.selectedIcon?.let { selectedIcon ->
                viewModel.saveTask(binding.inputLayout.editText?.text.toString(), selectedIcon.icon.key, categories[binding.tabLayout.selectedTabPosition])
            }
        }

        binding.inputLayout.editText?.afterTextChanged {
            updateSaveButton(binding)
        }

        viewModel.savedTask.observe(viewLifecycleOwner) {
            // Only a non-null result is published to the shared model before the screen returns to
            // the previous destination.
            if(it != null) {
                sharedViewModel.selectedTask.value = it
                findNavController().navigateUp()
            }
        }

        return binding.root
    }
}
