// Stand-in for the IronSource SDK (IronSource is an ad service and is not served). Nothing loads
// by itself: a load waits until a caller (a test) answers it with one of the hooks below, so the
// app's success, retry and failure paths run as the caller chooses. Listeners are called on the
// caller's thread.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

object IronSource {
    private var listener: InterstitialListener? = null
    private var loading = false
    private var ready = false
    private val pendingBanners = mutableListOf<IronSourceBannerLayout>()

    /** The app key given to init, and the loads and shows asked for, for a caller to read. */
    @JvmStatic
    var appKey: String? = null
        private set
    @JvmStatic
    var interstitialLoads = 0
        private set
    @JvmStatic
    var interstitialShows = 0
        private set

    @JvmStatic
    fun init(activity: Activity, appKey: String) {
        // Only keeps the key; IronSource starts its SDK here.
        this.appKey = appKey
    }

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener) {
        this.listener = listener
    }

    @JvmStatic
    fun isInterstitialReady() = ready

    @JvmStatic
    fun loadInterstitial() {
        interstitialLoads++
        loading = true
    }

    @JvmStatic
    fun showInterstitial(placementName: String) {
        // Without a listener nothing is shown or counted; IronSource shows a ready ad whether or
        // not a listener is set.
        val listener = listener ?: return
        if (!ready) {
            listener.onInterstitialAdShowFailed(IronSourceError(NO_ADS_TO_SHOW, "No ads to show"))
            return
        }
        ready = false
        interstitialShows++
        listener.onInterstitialAdOpened()
        listener.onInterstitialAdShowSucceeded()
    }

    @JvmStatic
    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)

    @JvmStatic
    fun loadBanner(banner: IronSourceBannerLayout?) {
        if (banner != null && !banner.isDestroyed) pendingBanners.add(banner)
    }

    @JvmStatic
    fun destroyBanner(banner: IronSourceBannerLayout) {
        banner.isDestroyed = true
        banner.removeAllViews()
        pendingBanners.remove(banner)
    }

    // Test hooks.

    /** Answers the pending interstitial load with an ad; false when no load is pending. */
    @JvmStatic
    fun fillInterstitial(): Boolean {
        if (!loading) return false
        loading = false
        ready = true
        listener?.onInterstitialAdReady()
        return true
    }

    /** Answers the pending interstitial load with a failure; false when no load is pending. */
    @JvmStatic
    fun failInterstitial(errorCode: Int = NO_FILL): Boolean {
        if (!loading) return false
        loading = false
        listener?.onInterstitialAdLoadFailed(IronSourceError(errorCode, "No fill"))
        return true
    }

    /** The user closes the interstitial on show. */
    @JvmStatic
    fun closeInterstitial() {
        listener?.onInterstitialAdClosed()
    }

    /** Answers every pending banner load with an ad (shown in the banner); returns how many. */
    @JvmStatic
    fun fillBanners(): Int = takeBanners().onEach {
        it.showAd()
        it.bannerListener?.onBannerAdLoaded()
    }.size

    /** Answers every pending banner load with a failure; returns how many. */
    @JvmStatic
    fun failBanners(errorCode: Int = NO_FILL): Int = takeBanners().onEach {
        it.bannerListener?.onBannerAdLoadFailed(IronSourceError(errorCode, "No fill"))
    }.size

    @JvmStatic
    fun reset() {
        listener = null
        loading = false
        ready = false
        pendingBanners.clear()
        appKey = null
        interstitialLoads = 0
        interstitialShows = 0
    }

    private fun takeBanners() = pendingBanners.toList().also { pendingBanners.clear() }

    private const val NO_FILL = 509
    private const val NO_ADS_TO_SHOW = 520
}
