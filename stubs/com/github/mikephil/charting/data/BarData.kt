// Stand-in for MPAndroidChart (2.x API), which no registry serves: the x labels and one data set.
package com.github.mikephil.charting.data

class BarData(val xVals: List<String>, val dataSet: BarDataSet)
