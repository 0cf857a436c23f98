package com.braretro.androidbreakdown.utils.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// for banner ad
class IronSourceBannerAds(activity: Activity, adContainer: FrameLayout) {

    /**
     * Holds only the most recently created banner, and destroyAd destroys only that one.
     */
    var banner: IronSourceBannerLayout? = null

    val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        val size = ISBannerSize.RECTANGLE

        createAd(activity, adContainer, size)
    }

    private fun createAd(activity: Activity, adContainer: FrameLayout, bannerSize: ISBannerSize) {
        banner =
            IronSource.createBanner(activity, bannerSize)

        // Add the banner to the ad container
        adContainer.addView(banner)

        // Set the banner's listener to react to load results
        banner?.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {
                banner?.visibility = View.VISIBLE
            }

            // A failed first banner is replaced by one LARGE banner in the same container; a
            // failed LARGE banner is not retried.
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                if (bannerSize == ISBannerSize.LARGE) return
                // Clear the ad container on the main thread
                coroutineScope.launch {
                    banner?.let { IronSource.destroyBanner(it) }
                    adContainer.removeAllViews()
                    // Retry to load the banner ad with the large size
                    createAd(activity, adContainer, ISBannerSize.LARGE)
                }
            }

            // Other banner life cycle events are not handled
            override fun onBannerAdClicked() {}
            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLeftApplication() {}
        }

        // Load the banner ad
        IronSource.loadBanner(banner)
    }

    /**
     * After the scope is cancelled, pending or later container clears and retries from this
     * instance no longer run.
     */
    fun destroyAd() {
        banner?.let {
            // Destroy the banner to prevent memory leaks
            IronSource.destroyBanner(it)
        }

        // Cancel the coroutine scope to free up resources
        coroutineScope.cancel()
    }
}
