/* Stand-in for Firebase Analytics' Kotlin entry `Firebase.analytics` (see FirebaseAnalytics). */
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()
