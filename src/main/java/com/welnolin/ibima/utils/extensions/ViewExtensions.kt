package com.welnolin.ibima.utils.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Only builds and returns the drawable; the caller must assign it as background.
 */
fun View.setRoundedBackground(cornerRadius: Float, colorResource: Int): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.cornerRadius = cornerRadius
    gradientDrawable.setTint(colorResource)
    return gradientDrawable
}
