/*
 * Supplies the coin dialog's reward amounts and buy-button flag from Firebase Remote Config, with
 * hard-coded fallbacks. The init block sets the fetch interval, then fetches and activates remote
 * values. onNewUpdateAvailable fires once at once and again when the fetch ends, so observers can
 * reread the getters, which return whatever values are active when called.
 */
package com.braretro.androidbreakdown.coins

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.braretro.androidbreakdown.firebaseserver.remoteconfig.FirebaseRemoteConfigKey
import com.braretro.androidbreakdown.utils.Utils

class CoinDialogViewModel(application: Application) : AndroidViewModel(application) {


    private val TAG = "CoinDialogViewModel"

    /**
     * Used when the remote string is empty. For example, a missing WATCH_AD_COINS key makes
     * getWatchAdCoins return 10.
     */
    private var DEFAULT_WATCH_AD_COINS = 10
    private var DEFAULT_DAILY_COINS = 20
    private var DEFAULT_WATCH_AD_LIMITS = 5

    private val context = application.applicationContext

    /**
     * In seconds, so a fetch within 30 minutes of the last successful one is served from cache
     * rather than the server.
     */
    private val REMOTE_REFRESH_RATE = 1800L
    private val remoteConfig = Firebase.remoteConfig

    var onNewUpdateAvailable = MutableLiveData<Unit>()

    init {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = REMOTE_REFRESH_RATE
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        onNewUpdateAvailable.value = Unit
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                onNewUpdateAvailable.value = Unit

                if (!task.isSuccessful)
                    Utils.showLog(TAG, "remote config not successful", context)


            }
    }

    fun getWatchAdLimits(): Int {

        val watchAdLimits = remoteConfig.getString(FirebaseRemoteConfigKey.WATCH_AD_LIMITS)

        return if (watchAdLimits.isEmpty())
            DEFAULT_WATCH_AD_LIMITS
        else watchAdLimits.toInt()
    }

    fun getWatchAdCoins(): Int {

        val watchAdCoins = remoteConfig.getString(FirebaseRemoteConfigKey.WATCH_AD_COINS)

        return if (watchAdCoins.isEmpty())
            DEFAULT_WATCH_AD_COINS
        else watchAdCoins.toInt()
    }

    fun getDailyRewardCoins(): Int {
        val dailyRewardCoins = remoteConfig.getString(FirebaseRemoteConfigKey.DAILY_REWARD_COINS)

        return if (dailyRewardCoins.isEmpty())
            DEFAULT_DAILY_COINS
        else dailyRewardCoins.toInt()
    }

    /**
     * Remote Config returns false for an unset boolean key, so the button stays visible unless the
     * flag is set.
     */
    fun hideBuyCoinButtonLiveData(): Boolean {
        return remoteConfig.getBoolean(FirebaseRemoteConfigKey.HIDE_BUY_COIN_BUTTON)
    }

}
