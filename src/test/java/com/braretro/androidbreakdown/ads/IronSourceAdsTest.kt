/*
 * Tests the app's IronSource interstitial and banner wrappers by settling SDK requests by hand.
 * failInterstitial and fillInterstitial settle a pending interstitial load and return whether
 * there was one. failBanners and fillBanners settle pending banners and return how many they
 * settled. IronSource.reset runs before each test, so counts and pending requests do not carry
 * over.
 */
package com.braretro.androidbreakdown.ads

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.utils.ads.IronSourceAdManager
import com.braretro.androidbreakdown.utils.ads.IronSourceBannerAds
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceAdsTest {

    /**
     * Each test instance builds its own activity and takes the ad manager that its application
     * holds.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adManager = (activity.application as BaseApplication).adManager

    @Before
    fun setUp() = IronSource.reset()

    /**
     * Records listener callbacks in order, so a test can compare the whole sequence.
     */
    private class Events : IronSourceAdManager.InterstitialAdListener {
        val seen = mutableListOf<String>()
        override fun onAdLoaded() { seen += "loaded" }
        override fun onAdDisplayed() { seen += "displayed" }
        override fun onError() { seen += "error" }
    }

    @Test
    fun interstitialLoadRetriesOnFailureThenShows() {
        adManager.initSdk(activity)
        assertEquals("example_app_key", IronSource.appKey)
        val events = Events()
        adManager.loadInterstitialAd(events)
        // Each failure triggers a retry, so after three failures a load is still pending, and the
        // fill completes it; the listener hears only "loaded".
        repeat(3) { assertTrue(IronSource.failInterstitial()) }
        assertTrue(IronSource.fillInterstitial())
        assertEquals(listOf("loaded"), events.seen)

        adManager.showInterstitialAd(events)
        assertEquals(1, IronSource.interstitialShows)
        assertEquals("displayed", events.seen.last())
        IronSource.closeInterstitial()
        assertEquals(6, IronSource.interstitialLoads) // init, 1 + 3 retries, the preload after close
    }

    @Test
    fun interstitialGivesUpAfterThreeRetriesAndShowWithoutAdIsAnError() {
        val events = Events()
        adManager.loadInterstitialAd(events)
        // The first failure and three retries use up the attempts: a fifth failInterstitial finds
        // nothing pending and returns false, and the listener hears one error.
        repeat(4) { assertTrue(IronSource.failInterstitial()) }
        assertFalse(IronSource.failInterstitial())
        assertEquals(listOf("error"), events.seen)

        // With no loaded ad, show reports a second error and displays nothing.
        adManager.showInterstitialAd(events)
        assertEquals(listOf("error", "error"), events.seen)
        assertEquals(0, IronSource.interstitialShows)
    }

    /**
     * The wrappers put the banner layout in the container as its first child.
     */
    private fun banner(container: FrameLayout) = container.getChildAt(0) as IronSourceBannerLayout

    @Test
    fun bannerIsAddedToItsContainerAndShowsTheAd() {
        val container = FrameLayout(activity)
        IronSourceBannerAds(activity, container)
        // The first banner is requested at rectangle size.
        assertSame(ISBannerSize.RECTANGLE, banner(container).size)
        assertEquals(1, IronSource.fillBanners())
        assertEquals("Ad", (banner(container).getChildAt(0) as TextView).text)
    }

    @Test
    fun failedBannerIsReplacedByALargeOneThatShows() {
        val container = FrameLayout(activity)
        IronSourceBannerAds(activity, container)
        assertEquals(1, IronSource.failBanners())
        // The replacement banner appears only after the main looper idles.
        TestApp.idle()
        // The failed rectangle is removed rather than kept beside its replacement: the container
        // still has one child, now large.
        assertEquals(1, container.childCount)
        assertSame(ISBannerSize.LARGE, banner(container).size)
        assertEquals(1, IronSource.fillBanners())
        assertEquals("Ad", (banner(container).getChildAt(0) as TextView).text)
    }

    @Test
    fun aFailedLargeBannerIsNotLoadedAgain() {
        val container = FrameLayout(activity)
        IronSourceBannerAds(activity, container)
        assertEquals(1, IronSource.failBanners())
        TestApp.idle()
        assertEquals(1, IronSource.failBanners())
        TestApp.idle()
        // Once the large banner has failed too and the looper has idled, nothing is pending, so
        // the large size gets no further attempt.
        assertEquals(0, IronSource.failBanners())
    }
}
