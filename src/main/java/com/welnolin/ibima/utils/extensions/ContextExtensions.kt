/*
 * Adds small Context shortcuts that show a toast and open a URI with ACTION_VIEW.
 */
package com.welnolin.ibima.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Opens the link in whatever app handles it, usually the browser.
 */
fun Context.openLink(url: String) {
    // startActivity throws ActivityNotFoundException when no installed app can handle the URI.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
