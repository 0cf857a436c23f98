/*
 * Five string constants that name remote config entries, kept in one shared object.
 */
package com.braretro.androidbreakdown.firebaseserver.remoteconfig

object FirebaseRemoteConfigKey{
    val SPONSORS = "sponsors"
    val DAILY_REWARD_COINS = "daily_reward_coins"
    val HIDE_BUY_COIN_BUTTON = "hide_buy_coin_button"
    val WATCH_AD_LIMITS = "watch_ad_limits"
    val WATCH_AD_COINS = "watch_ad_coins"
}
