// Stand-in for the AAChartCore-Kotlin chart model (com.github.aachartmodel.aainfographics, not on
// Maven Central): only the members this app calls. It keeps every option it is given.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

enum class AAChartType { Column }

enum class AAChartStackingType { Normal }

enum class AAChartLineDashStyleType { Solid }

/**
 * The setters here only store their value, and aa_toAAOptions passes just yAxisMax and
 * yAxisVisible on to the y axis; the library instead turns the model's settings into chart, axis,
 * legend and tooltip options.
 */
class AAChartModel {
    var chartType: AAChartType? = null
    var stacking: AAChartStackingType? = null
    var legendEnabled: Boolean? = null
    var backgroundColor: Any? = null
    var yAxisVisible: Boolean? = null
    var yAxisLineWidth: Float? = null
    var yAxisGridLineWidth: Float? = null
    var yAxisTitle: String? = null
    var yAxisMax: Float? = null
    var yAxisLabelsEnabled: Boolean? = null
    var xAxisVisible: Boolean? = null
    var tooltipEnabled: Boolean? = null
    var touchEventEnabled: Boolean? = null
    var dataLabelsEnabled: Boolean? = null
    var series: Array<out Any>? = null

    fun chartType(prop: AAChartType) = apply { chartType = prop }
    fun stacking(prop: AAChartStackingType) = apply { stacking = prop }
    fun legendEnabled(prop: Boolean) = apply { legendEnabled = prop }
    fun backgroundColor(prop: Any) = apply { backgroundColor = prop }
    fun yAxisVisible(prop: Boolean) = apply { yAxisVisible = prop }
    fun yAxisLineWidth(prop: Float) = apply { yAxisLineWidth = prop }
    fun yAxisGridLineWidth(prop: Float) = apply { yAxisGridLineWidth = prop }
    fun yAxisTitle(prop: String) = apply { yAxisTitle = prop }
    fun yAxisMax(prop: Float) = apply { yAxisMax = prop }
    fun yAxisLabelsEnabled(prop: Boolean) = apply { yAxisLabelsEnabled = prop }
    fun xAxisVisible(prop: Boolean) = apply { xAxisVisible = prop }
    fun tooltipEnabled(prop: Boolean) = apply { tooltipEnabled = prop }
    fun touchEventEnabled(prop: Boolean) = apply { touchEventEnabled = prop }
    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }
    fun series(prop: Array<out Any>) = apply { series = prop }
}

class AASeriesElement {
    var name: String? = null
    var data: Array<out Any>? = null
    var color: Any? = null

    fun name(prop: String) = apply { name = prop }
    fun data(prop: Array<out Any>) = apply { data = prop }
    fun color(prop: Any) = apply { color = prop }
}

/** Options built from the model: the model itself plus the y axis the caller may add lines to. */
fun AAChartModel.aa_toAAOptions(): AAOptions = AAOptions(this, AAYAxis(yAxisMax, yAxisVisible))
