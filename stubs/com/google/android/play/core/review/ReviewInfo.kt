// Stand-in for Play Core's review token (the Play Core library and the Play Store are not served).
package com.google.android.play.core.review

class ReviewInfo internal constructor()
