/*
 * Form for creating a task from a name, a category tab and an icon picked from a grid. The
 * category and icon choices come from the enum values, minus the first value of each. The icons
 * are tinted with the colour of the selected category. Handler objects for tab selection, item
 * selection, text changes and saving all share the same binding, and the icon adapter is passed to
 * the tab and save handlers. The save button is re-validated whenever the view model's lifecycle
 * data emits, and its messages are routed to an error handler.
 */
package com.renvinor.proday.task.tasknew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.renvinor.proday.databinding.FragmentTaskNewBinding
import com.renvinor.proday.ui.main.DetailViewModel
import common.TextWatcherHandler
import model.CategoryType
import model.GoalIcon
import utils.getScreenWidth
import java.util.ArrayList

class TaskNewFragment : Fragment() {
    /**
     * Mutable copy, so that onCreateView can drop the first enum value; tab positions then index
     * straight into this list.
     */
    private val tabs = ArrayList(CategoryType.values().toList())
    /**
     * Also a mutable copy, so that onCreateView can drop the first icon before the grid is filled.
     */
    private val icons = ArrayList<GoalIcon>(ArrayList(GoalIcon.values().toList()))
    private val taskViewModel: TaskViewModel by viewModels()
    private val goalsViewModel: DetailViewModel by activityViewModels()

    /**
     * TabLayout reports -1 when no tab is selected, which makes categoryValid false.
     */
    private fun updateSaveButton(binding: FragmentTaskNewBinding) {
        val nameValid = !binding.edName.editText?.text.isNullOrEmpty()
        val categoryValid = binding.tabs.selectedTabPosition >= 0
        // the adapter is only inspected once name and category are valid
        binding.btnSave.isEnabled = nameValid && categoryValid &&
            (binding.iconsContainer.adapter as IconAdapter).selected != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTaskNewBinding.inflate(inflater)

        val btnSave = binding.btnSave
        val recyclerview = binding.iconsContainer
        val tabs = binding.tabs
        val edName = binding.edName

        val iconAdapter = IconAdapter(
            ItemSelectionHandler(
                this,
                binding,
                1
            )
        )
        // With 480 dpi, the 80 unit spacing becomes a cell of 480/160*80 = 240 px. A scale of 1080
        // then gives 4.5, which toInt truncates to 4 grid columns.
        val scale = getScreenWidth(requireActivity())
        val spacing = 80
        // size of one icon cell in pixels, -1 without a context
        val itemSize = context?.let { it.resources.displayMetrics.densityDpi / 160f * spacing } ?: -1f
        val itemCount = (scale / itemSize).toInt()

        recyclerview.layoutManager = GridLayoutManager(context, itemCount)
        recyclerview.setHasFixedSize(true)
        recyclerview.adapter = iconAdapter

        // This listener is registered before the tabs are rebuilt below, so it also receives the
        // selection made when the first tab is added.
        tabs.addOnTabSelectedListener(TabSelectionHandler(binding, this, iconAdapter))

        tabs.let {
            // remove drops only the first match and does nothing once it is absent, so a second
            // onCreateView on the same instance leaves both lists unchanged.
            this.tabs.remove(CategoryType.values()[0])
            icons.remove(GoalIcon.values()[0])
            it.removeAllTabs()

            for (iconData in this.tabs) {
                val newTab =
                    it.newTab().setText(iconData.labelRes)
                // Only the first added tab is selected, because tabCount is 0 only at that point.
                it.addTab(newTab, it.tabCount == 0)
            }
            // This is the selected first tab, position 0. It indexes this.tabs to choose the
            // initial tint.
            val vals = tabs.selectedTabPosition

            val colorSelected = ContextCompat.getColor(requireContext(), this.tabs[vals].colorRes)
            // Every icon starts with the same tint: the colour of the selected category.
            iconAdapter.submit(
                listOf<IconItem>().toMutableList().apply {
                    icons.forEach { icon ->
                        add(
                            IconItem(
                                icon, colorSelected
                            )
                        )
                    }
                })
        }

        // Each emission re-runs the name, category and icon checks.
        taskViewModel.lifecycleLiveData.observe(viewLifecycleOwner, { updateSaveButton(binding) })


        btnSave.setOnClickListener(SaveClickHandler(binding, this, iconAdapter))

        edName.editText?.addTextChangedListener(TextWatcherHandler(ItemSelectionHandler(
            this,
            binding,
            0
        )))


        // Each emitted message gets its own ErrorHandler built with this fragment.
        taskViewModel.lifecycleMessages.observe(viewLifecycleOwner, { ErrorHandler(this, it) })
        return binding.root
    }
}
