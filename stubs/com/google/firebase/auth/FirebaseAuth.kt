// Stand-in for firebase-auth, a sign-in service that is not rebuilt: the app only signs out, and
// holds no Firebase session of its own, so signing out has nothing to end.
package com.google.firebase.auth

class FirebaseAuth private constructor() {

    /**
     * Empty: no auth-state change is signalled, unlike Firebase.
     */
    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
