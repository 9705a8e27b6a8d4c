// Stand-in for the AAChartCore-Kotlin chart view (a WebView renderer, not on Maven Central): a plain
// View that keeps the options it is given and draws their series as simple stacked columns and
// their y-axis plot lines.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAOptions

class AAChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var aaOptions: AAOptions? = null
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun aa_drawChartWithChartOptions(aaOptions: AAOptions) {
        this.aaOptions = aaOptions
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val options = aaOptions ?: return
        val series = options.chartModel.series?.filterIsInstance<AASeriesElement>() ?: return
        val max = (options.yAxis?.max ?: options.chartModel.yAxisMax ?: 1f).coerceAtLeast(1e-6f)
        val days = series.maxOfOrNull { it.data?.size ?: 0 } ?: 0
        if (days == 0) return
        val columnWidth = width.toFloat() / days
        val stacks = FloatArray(days)
        // Every series is drawn as a stacked column whatever chartType, stacking or labels say,
        // and plot lines ignore dashStyle and zIndex; the library renders the chart type and
        // options it is given.
        series.forEach { element ->
            paint.color = colorOf(element.color)
            element.data?.forEachIndexed { i, v ->
                val h = (v as Number).toFloat() / max * height
                canvas.drawRect(i * columnWidth + columnWidth * 0.1f, height - stacks[i] - h,
                    (i + 1) * columnWidth - columnWidth * 0.1f, height - stacks[i], paint)
                stacks[i] += h
            }
        }
        options.yAxis?.plotLines?.forEach { line ->
            paint.color = colorOf(line.color)
            paint.strokeWidth = line.width?.toFloat() ?: 1f
            val y = height - (line.value?.toFloat() ?: 0f) / max * height
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }

    private fun colorOf(color: Any?): Int = when (color) {
        is String -> Color.parseColor(color)
        is Int -> color
        else -> Color.GRAY
    }
}
