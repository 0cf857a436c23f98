/*
 * Wraps the ad SDK's interstitial ads. initSdk starts the SDK with the app id from resources and
 * preloads an ad. loadInterstitialAd fetches an ad and reports to an optional listener, and
 * showInterstitialAd displays a ready ad or reports an error. The SDK holds one interstitial
 * listener, so each load attempt replaces the one set before, and only the latest caller's
 * callback hears events. When an ad closes, a fresh load with no callback starts.
 */
package com.braretro.androidbreakdown.utils.ads

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.braretro.androidbreakdown.R

class IronSourceAdManager {

    val TAG = "IronSourceAdManager"

    fun initSdk(activity: Activity) {
        // This must run before any load or show.
        IronSource.init(activity, activity.getString(R.string.iron_source_app_id))

        // load Interstitial Ad
        loadInterstitialAd(null)
    }

    fun loadInterstitialAd(callback: InterstitialAdListener?) {

        // When an ad is already ready, onAdLoaded fires at once and no listener is installed.
        if (IronSource.isInterstitialReady()) {
            callback?.onAdLoaded()
            return
        }

        // This counter is local to one call and captured by the nested function, so all retries of
        // that call share it.
        var reloadTryInterstitialAd = 0

        // retries keep the same callback and retry counter
        fun loadAd() {
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    // callback when Ad is load
                    callback?.onAdLoaded()
                    Log.d(TAG, "onInterstitialAdReady")
                }

                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    Log.d(TAG, "onInterstitialAdLoadFailed")
                    // Counts 0, 1 and 2 each trigger another load, so onError fires only after
                    // four failed attempts in all.
                    if (reloadTryInterstitialAd < 3) {
                        loadAd()
                        reloadTryInterstitialAd++
                    } else {
                        callback?.onError()
                    }
                }

                override fun onInterstitialAdOpened() {
                    Log.d(TAG, "onInterstitialAdOpened")
                }

                override fun onInterstitialAdClosed() {
                    Log.d(TAG, "onInterstitialAdClosed")
                    // Preloading with a null callback also swaps out the listener, so this load's
                    // callback receives no further events.
                    loadInterstitialAd(null)
                }

                override fun onInterstitialAdShowSucceeded() {
                    // callback when Ad is shown
                    callback?.onAdDisplayed()
                    Log.d(TAG, "onInterstitialAdShowSucceeded")
                }

                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    Log.d(TAG, "onInterstitialAdShowFailed")
                }

                override fun onInterstitialAdClicked() {
                    Log.d(TAG, "onInterstitialAdClicked")
                }
            })

            IronSource.loadInterstitial()
        }

        loadAd()
    }

    fun showInterstitialAd(callback: InterstitialAdListener?) {
        if (IronSource.isInterstitialReady()) {
            // onAdDisplayed fires as soon as the show is requested, not when the SDK confirms it.
            IronSource.showInterstitial("DefaultInterstitial")
            callback?.onAdDisplayed()
        } else {
            callback?.onError()
        }
    }

    /**
     * Every method has an empty default body, so callers override only the events they need.
     */
    interface InterstitialAdListener {

        /**
         * callback when ad is loaded
         */
        fun onAdLoaded() {}

        /**
         * callback when ad is shown
         */
        fun onAdDisplayed() {}

        /**
         * callback when ad failed to load or is not ready to show
         */
        fun onError() {}
    }
}
