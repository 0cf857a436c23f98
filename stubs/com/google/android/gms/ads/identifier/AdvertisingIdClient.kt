// Stand-in for the advertising id of Google Play services, an ad service: the served
// play-services-ads-identifier asks the Play Store and Play services of the device, which this
// host has none of. It answers as for a user who limits ad tracking: no id.
package com.google.android.gms.ads.identifier

import android.content.Context

object AdvertisingIdClient {

    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    /**
     * Answers at once on any thread; the library's call blocks and throws IllegalStateException on
     * the main thread.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getAdvertisingIdInfo(context: Context) = Info(null, true)
}
