// Stand-in for MPAndroidChart (2.x API), which no registry serves: the bars and their colours.
package com.github.mikephil.charting.data

class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var colors: IntArray = intArrayOf()
        private set
    var isHighlightEnabled = true
        private set

    fun setColors(colors: IntArray) {
        this.colors = colors
    }

    /**
     * Only stored; this stub never highlights a bar on touch.
     */
    fun setHighlightEnabled(enabled: Boolean) {
        isHighlightEnabled = enabled
    }
}
