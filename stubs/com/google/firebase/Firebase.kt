/* Stand-in for Firebase's Kotlin entry object (see analytics.FirebaseAnalytics). */
package com.google.firebase

object Firebase
