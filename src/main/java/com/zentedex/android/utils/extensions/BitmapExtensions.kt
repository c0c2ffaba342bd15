/*
 * Wraps the bitmap in a drawable whose SRC_IN filter paints the given color wherever the bitmap is
 * opaque, keeping its alpha as the shape; the bitmap itself is unchanged.
 */
package com.zentedex.android.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Bitmap.tint(context: Context, color: Int): Drawable {
    val wrappedDrawable: Drawable =  BitmapDrawable(context.resources, this)
    val colorFilter: ColorFilter =  PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    wrappedDrawable.colorFilter = colorFilter
    return wrappedDrawable
}
