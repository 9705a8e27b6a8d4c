/*
 * Shows a history screen with period tabs, a date-range label with previous and next buttons,
 * per-task and per-category rankings, and a stacked column chart of completed tasks. onCreateView
 * inflates the layout and wraps its views in a GoalDetailBinding. It then subscribes one observer
 * per HistoryViewModel LiveData, and each observer redraws only its own part of the screen. Tab
 * selections and button clicks write back into the view model, whose changed LiveData values then
 * drive the redraw. Tab selection relies on each tab carrying its Period as a tag, which the
 * periods observer sets and the tab listener reads.
 */
package com.renvinor.three.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.renvinor.proday.R
import com.renvinor.three.MainApplication
import app.changelog.ui.GoalDetailBinding
import app.dates.DateRange
import app.goal.CategoryRanking
import app.history.HistoryViewModel
import app.history.Period
import app.task.TaskCategory
import app.task.TaskIcon
import app.dates.DateUtils
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartStackingType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotLinesElement
import com.google.android.material.tabs.TabLayout
import androidx.navigation.fragment.NavHostFragment
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryFragment : Fragment() {

    /**
     * Scoped to this fragment rather than the activity and built by a factory that takes the
     * application's goal repository; the cast throws unless the activity's application is a
     * MainApplication.
     */
    private val viewModel: HistoryViewModel by viewModels(ownerProducer = { this },
        factoryProducer = {
            val application = requireActivity().application as MainApplication
            HistoryViewModel.ViewModelFactory(application.goalRepository)
        }
    )

    companion object {
        const val ZERO_INDEX = 0
    }

    // Looks up a child view that the layout must contain, failing like a generated view binding.
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Returns binding.root; everything inside the also block only wires observers and listeners to
     * that binding before the view is handed back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_history, null, false).let {
        // Arguments are positional, so their order must match GoalDetailBinding's constructor; any
        // ID missing from fragment_history throws from findRequiredView, and the cast requires the
        // layout root to be a ConstraintLayout.
        GoalDetailBinding(
            it as ConstraintLayout,
            it.findRequiredView(R.id.btn_back),
            it.findRequiredView(R.id.btn_period_next),
            it.findRequiredView(R.id.btn_period_previous),
            it.findRequiredView(R.id.chart),
            it.findRequiredView(R.id.constraintLayout3),
            it.findRequiredView(R.id.constraintLayout4),
            it.findRequiredView(R.id.imageView4),
            it.findRequiredView(R.id.layout_chart),
            it.findRequiredView(R.id.layout_no_data),
            it.findRequiredView(R.id.layout_period),
            it.findRequiredView(R.id.layout_rankings),
            it.findRequiredView(R.id.layout_rankings_content),
            it.findRequiredView(R.id.lbl_day_complete),
            it.findRequiredView(R.id.tap_period_type),
            it.findRequiredView(R.id.textView3),
            it.findRequiredView(R.id.textView4),
            it.findRequiredView(R.id.title_tasks),
            it.findRequiredView(R.id.txt_current_period),
            it.findRequiredView(R.id.txt_days_completed),
            it.findRequiredView(R.id.view_category_ranking)
        )
    }.also { binding ->
        viewModel.periods.observe(viewLifecycleOwner) { periods ->
            with(binding.tabLayout) {
                // Tabs are rebuilt from scratch on every emission, so clearing first keeps a
                // second emission from duplicating them.
                removeAllTabs()
                periods.forEach { period ->
                    val tab = newTab().apply {
                        setText(
                            when (period) {
                                Period.DAILY -> R.string.period_daily
                                Period.WEEKLY -> R.string.period_weekly
                                Period.MONTHLY -> R.string.period_monthly
                            }
                        )
                        // The tag is the only link from a tab back to its Period; the tab listener
                        // casts it back.
                        tag = period
                    }
                    // Only the tab matching the current selectedPeriod is added as selected; the
                    // others are added unselected.
                    addTab(tab, viewModel.selectedPeriod.value == period)
                }
            }
        }

        // Finds the tab by the period's position in the periods list, e.g. WEEKLY in [DAILY,
        // WEEKLY, MONTHLY] selects tab 1; a period not in the list gives -1, getTabAt returns
        // null, and nothing is selected.
        viewModel.selectedPeriod.observe(viewLifecycleOwner) { period ->
            binding.tabLayout.getTabAt(viewModel.periods.value?.indexOf(period) ?: -1)?.select()
            // The chart only appears for non-daily periods.
            binding.chartLayout.isVisible = period != Period.DAILY
        }

        viewModel.currentDateRange.observe(viewLifecycleOwner) { dateRange ->
            binding.currentPeriodText.text = when {
                // Applies when both ends already equal what DateUtils.computePeriodStart and
                // computePeriodEnd return for them; the label is then just the month name, with
                // the year added only outside the current year.
                dateRange.start == DateUtils.computePeriodStart(dateRange.start) &&
                        dateRange.end == DateUtils.computePeriodEnd(dateRange.end) -> {
                    SimpleDateFormat(
                        if (DateUtils.isCurrentYear(dateRange.start)) "MMMM" else "MMMM yyyy",
                        Locale.getDefault()
                    ).format(dateRange.start)
                }
                // A one-day range prints a single date; longer ranges print "start - end", each
                // end formatted by the range's descriptor.
                DateUtils.isSameDay(dateRange.start, dateRange.end) -> dateRange.descriptor.formatDate(
                    dateRange.start,
                    requireContext()
                )
                else -> {
                    "${dateRange.descriptor.formatDate(dateRange.start, requireContext())} - ${dateRange.descriptor.formatDate(dateRange.end, requireContext())}"
                }
            }
        }

        // The first constructor argument picks the button: 0 drives the next button and 1 the
        // previous button.
        viewModel.nextDateRange.observe(viewLifecycleOwner, PeriodButtonObserver(0, binding))

        viewModel.previousDateRange.observe(viewLifecycleOwner, PeriodButtonObserver(1, binding))

        viewModel.taskRankings.observe(viewLifecycleOwner) { records ->
            with(binding.rankingsContent) {
                // Rows are rebuilt from scratch on each update, so a shorter list leaves no stale
                // rows.
                removeAllViews()
                records.forEach { record ->
                    layoutInflater.inflate(R.layout.view_task_ranking, this, false).also { view ->
                        val cardRanking: ConstraintLayout = view.findRequiredView(R.id.card_ranking)
                        val imgTask: ImageView = view.findRequiredView(R.id.img_task)
                        val txtCount: TextView = view.findRequiredView(R.id.txt_count)
                        val txtTaskName: TextView = view.findRequiredView(R.id.txt_task_name)

                        val count = record.count
                        val task = record.task
                        /**
                         * The icon is looked up from the key stored on the task.
                         */
                        val taskIcon = TaskIcon.Companion().fromKey(task.iconName)
                        imgTask.setImageResource(taskIcon.iconRes)
                        txtTaskName.text = task.getDisplayName(view.context)
                        txtCount.text = count.toString()
                        /**
                         * A count of 1 is hidden and 3 shows "3", so only repeated tasks show a
                         * number.
                         */
                        txtCount.isVisible = count > 1
                        /**
                         * The card takes the colour of the task's category.
                         */
                        cardRanking.setBackgroundColor(
                            ContextCompat.getColor(view.context, task.category.colorRes)
                        )
                        addView(view)
                    }
                }
            }
        }

        viewModel.categoryRankings.observe(viewLifecycleOwner, RankingObserver(binding))

        viewModel.chartData.observe(viewLifecycleOwner) {
            // Any stack maximum below 1.0, e.g. 0.0 or 0.5, shows the no-data layout, yet the
            // chart is still drawn below.
            binding.noDataLayout.isVisible = it.summarize().maxStackValue < 1.0
            val seriesElements: MutableList<AASeriesElement> = mutableListOf()
            val summary = it.summarize()
            val maxYData = summary.maxStackValue
            binding.chartView.run {
                // Shows completed days over total days, e.g. "4/7".
                binding.daysCompletedText.text =
                    "${summary.daysCompleted}/${summary.totalDays}"
                // One series per item, all stacked per column because stacking is Normal; each
                // colour resource is resolved and converted by DateUtils.toHexColor before being
                // passed to the chart.
                it.items.forEach { item ->
                    AASeriesElement()
                        .data(item.values.toTypedArray())
                        .color(
                            DateUtils.toHexColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    item.category.colorRes
                                )
                            )
                        )
                        .name(getString(item.category.labelRes))
                        .let {
                            seriesElements.add(it)
                        }
                }
                if (maxYData > 0.0) {
                    // Added only when some stack value is positive, so a chart with no data at all
                    // gets no placeholder bars; for stackedData [0, 2, 0] the series is [0.1, 0,
                    // 0.1].
                    AASeriesElement()
                        .color(
                            DateUtils.toHexColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    TaskCategory.INTELLECTUAL.colorRes
                                )
                            )
                        )
                        // Days without a value get a small bar, the others none.
                        .data(summary.stackedData.map {
                            if (it <= 0.0) {
                                0.1
                            } else {
                                0.0
                            }
                        }.toTypedArray())
                        .let { seriesElements.add(it) }
                }
                // The y-axis maximum never drops below 5: a maximum of 3 gives 5, while 8 gives 8.
                val aaOptions = AAChartModel()
                    .chartType(AAChartType.Column)
                    .stacking(AAChartStackingType.Normal)
                    .legendEnabled(false)
                    .backgroundColor(Color.TRANSPARENT)
                    .yAxisVisible(true)
                    .yAxisLineWidth(0f)
                    .yAxisGridLineWidth(0f)
                    .yAxisTitle("")
                    .yAxisMax(if (maxYData > 5f) maxYData.toFloat() else 5f)
                    .yAxisLabelsEnabled(false)
                    .xAxisVisible(false)
                    .tooltipEnabled(false)
                    .touchEventEnabled(false)
                    .dataLabelsEnabled(false)
                    .series(seriesElements.toTypedArray())
                    .aa_toAAOptions()
                // The solid reference line sits at the fixed value 3 whatever the axis maximum,
                // and is only drawn when there is data.
                if (maxYData > 0.0) {
                    aaOptions.yAxis?.plotLines =
                        arrayOf(
                            AAPlotLinesElement()
                                .color(
                                    DateUtils.toHexColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.color_ui
                                        )
                                    )
                                )
                                .width(1f)
                                .value(3f)
                                .zIndex(0)
                                .dashStyle(AAChartLineDashStyleType.Solid)
                        )
                }
                // Redraws the chart in full from the options on every chartData update.
                aa_drawChartWithChartOptions(aaOptions)
            }
        }

        binding.tabLayout.run {
            val listener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Every tab gets a Period tag when it is built, so this cast holds for
                        // tabs created by the periods observer.
                        val tabPeriod = it.tag as Period
                        with(viewModel) {
                            // The guard ignores a tab that already matches selectedPeriod, such as
                            // the one re-selected by the selectedPeriod observer, so that
                            // programmatic selection does not trigger a second update.
                            if (selectedPeriod.value != tabPeriod) {
                                selectedPeriod.value = tabPeriod
                                // Both calls come after the assignment, so anything they read from
                                // selectedPeriod sees the new period.
                                updateSelectedRange()
                                refreshRanges()
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    /* NOTHING TODO */
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
            // Attached after the observers are registered; the selection guard still prevents
            // feedback when the observers select tabs.
            addOnTabSelectedListener(listener)
        }

        binding.previousButton.setOnClickListener {
            viewModel.run {
                // Does nothing when no previous range exists, which is also when its button is
                // hidden.
                previousDateRange.value?.let { previousRange ->
                    val newDate = if (DateUtils.isToday(previousRange.end)) previousRange.start else previousRange.end
                    setSelectedDate(newDate)
                }
            }
        }

        binding.nextButton.setOnClickListener {
            viewModel.run {
                val nextRange = nextDateRange.value
                nextRange?.let {
                    // Uses the same rule as the previous button: a range ending today selects its
                    // start, otherwise its end.
                    val newDate = if (DateUtils.isToday(nextRange.end)) nextRange.start else nextRange.end
                    setSelectedDate(newDate)
                }
            }
        }

        binding.backButton.setOnClickListener {
            // Goes back to the previous destination in the navigation graph.
            NavHostFragment.findNavController(this@HistoryFragment).navigateUp()
        }
    }.root

    /**
     * A null range hides the button: the next button becomes INVISIBLE and keeps its space, while
     * the previous button becomes GONE and frees its space; an ID other than 0 or 1 throws
     * IllegalStateException.
     */
    class PeriodButtonObserver<T : DateRange?>(private val id: Int, private val binding: GoalDetailBinding): Observer<T> {
        override fun onChanged(range: T) {
            when (id) {
                0 -> {
                    binding.nextButton.visibility = if(range == null) View.INVISIBLE else View.VISIBLE
                }
                1 -> {
                    binding.previousButton.visibility = if(range == null) View.GONE else View.VISIBLE
                }
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Hands each category ranking list unchanged to the ranking view's setRanking.
     */
    class RankingObserver(private val binding: GoalDetailBinding): Observer<List<CategoryRanking>> {
        override fun onChanged(records: List<CategoryRanking>) {
            with(binding.rankingView) {
                setRanking(records)
            }
        }
    }
}
