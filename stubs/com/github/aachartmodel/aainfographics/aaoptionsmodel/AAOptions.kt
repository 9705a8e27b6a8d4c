// Stand-in for the AAChartCore-Kotlin options model (com.github.aachartmodel.aainfographics, not on
// Maven Central): only the members this app calls.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel

class AAOptions(val chartModel: AAChartModel, var yAxis: AAYAxis?)

/**
 * Takes max and visible in its constructor, while the library's AAYAxis is set through chained
 * methods.
 */
class AAYAxis(val max: Float?, val visible: Boolean?) {
    var plotLines: Array<AAPlotLinesElement>? = null
}

class AAPlotLinesElement {
    var color: Any? = null
    var width: Number? = null
    var value: Number? = null
    var zIndex: Int? = null
    var dashStyle: AAChartLineDashStyleType? = null

    fun color(prop: Any) = apply { color = prop }
    fun width(prop: Number) = apply { width = prop }
    fun value(prop: Number) = apply { value = prop }
    fun zIndex(prop: Int) = apply { zIndex = prop }
    fun dashStyle(prop: AAChartLineDashStyleType) = apply { dashStyle = prop }
}
