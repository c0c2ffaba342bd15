/*
 * Initializes Firebase once per process, before any activity or service is created.
 */
package com.welnolin.ibima.application

import android.app.Application

import com.google.firebase.FirebaseApp

class iBimaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
