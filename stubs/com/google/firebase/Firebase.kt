// Stand-in for Firebase (firebase-common's Kotlin entry point): the object the product
// extensions (Firebase.analytics, ...) hang on.
package com.google.firebase

object Firebase
