// Stand-in for MPAndroidChart (2.x API), which no registry serves: one bar's value at its x index.
package com.github.mikephil.charting.data

class BarEntry(val value: Float, val xIndex: Int)
