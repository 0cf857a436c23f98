/*
 * Groups compile-time string constants for coin actions, payment outcomes and their parameters;
 * being const, each value is inlined where it is used.
 */
package com.braretro.androidbreakdown.utils.analytics

object AnalyticsCoins {
    const val COINS_WATCH_AD_CLICK = "coins_watch_ad_click"
    const val COINS_BUY_COINS_CLICK = "coins_buy_coins_click"
    const val COINS_DAILY_REWARD_CLICK = "coins_daily_reward_click"
    const val COINS_GET_COINS_CLICK = "coins_get_coins_click"
    const val COINS_PAY_CLICK = "coins_pay_click"
    const val COINS_PAYMENT_UNSUCCESSFUL = "coins_payment_unsuccessful"
    const val COINS_PAYMENT_UNSUCCESSFUL_REASON = "coins_payment_unsuccessful_reason"
    const val COINS_PAY_PRICE = "coins_pay_price"
}
