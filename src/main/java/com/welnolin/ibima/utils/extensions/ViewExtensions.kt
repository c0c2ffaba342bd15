/*
 * Builds a tinted drawable with rounded corners and applies a colour filter to an ImageView.
 */
package com.welnolin.ibima.utils.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The drawable is returned without being attached to the view, so the caller must set it as the
 * background; color is a colour value, not a resource id.
 */
fun View.setRoundedBackground(cornerRadius: Float, color: Int): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.cornerRadius = cornerRadius
    gradientDrawable.setTint(color)
    return gradientDrawable
}

/**
 * colorRes is a colour resource id, not a colour value.
 */
fun ImageView.setTint(@ColorRes colorRes: Int) {
    setColorFilter(ContextCompat.getColor(context, colorRes))
}
