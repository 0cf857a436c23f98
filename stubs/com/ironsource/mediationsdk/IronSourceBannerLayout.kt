// Stand-in for IronSource's banner view (IronSource is an ad service and is not served): a
// FrameLayout of the banner's size that shows a plain "Ad" box once IronSource fills it.
package com.ironsource.mediationsdk

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerLayout internal constructor(activity: Activity, val size: ISBannerSize) :
    FrameLayout(activity) {

    var bannerListener: BannerListener? = null

    var isDestroyed = false
        internal set

    internal fun showAd() {
        val density = resources.displayMetrics.density
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.LTGRAY)
        }, LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
    }
}
