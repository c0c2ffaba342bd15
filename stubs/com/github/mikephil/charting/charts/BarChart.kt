// Stand-in for MPAndroidChart's BarChart (2.x API), which no registry serves: a plain view that
// keeps the data it is given and draws one solid bar per entry, in the data set's colours.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.github.mikephil.charting.data.BarData

class BarChart(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: BarData? = null
    var description: String = ""
        private set
    private val paint = Paint()

    /**
     * The description is stored but never drawn, unlike MPAndroidChart.
     */
    fun setDescription(description: String) {
        this.description = description
    }

    /** No animation: the bars are drawn at once. */
    fun animateXY(durationMillisX: Int, durationMillisY: Int) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val max = set.entries.maxOfOrNull { it.value }?.takeIf { it > 0 } ?: 1f
        val slot = width.toFloat() / data!!.xVals.size.coerceAtLeast(1)
        for (entry in set.entries) {
            // Unlike MPAndroidChart, colours don't wrap: an x index past the array gives grey.
            paint.color = set.colors.getOrElse(entry.xIndex) { 0xFF808080.toInt() }
            val left = entry.xIndex * slot + slot / 4
            canvas.drawRect(left, height * (1 - entry.value / max), left + slot / 2, height.toFloat(), paint)
        }
    }
}
