// Stand-in for firebase-auth-ktx (see FirebaseAuth): Firebase.auth as the code calls it.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
