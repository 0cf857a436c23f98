// Stand-in for Play Core's review manager factory (the Play Core library is not served).
package com.google.android.play.core.review

import android.content.Context

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager()
}
