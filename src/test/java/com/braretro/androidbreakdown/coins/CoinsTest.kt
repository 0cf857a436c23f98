/*
 * Exercises the coin sheet opened from the dashboard and the coin-pack purchase screen against
 * controllable IronSource and BillingClient objects. tearDown resets both, along with the Remote
 * Config file property. mainScreen signs in and waits for the synced balance of 100, and openSheet
 * closes any open CoinDialogFragment before tapping Get Coins, so exactly one sheet exists. Each
 * test sets up Pref dates and counts or a Remote Config properties file. It then reads the sheet's
 * labels and enabled state and checks coin totals after an ad, the daily reward or a purchase.
 */
package com.braretro.androidbreakdown.coins

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.coins.buycoins.BuyCoinsActivity
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import com.ironsource.mediationsdk.IronSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CoinsTest {

    @After
    fun tearDown() {
        // IronSource and BillingClient are used through static members, so their fills, purchases
        // and storeUnreachable flag are reset here to keep them from carrying into the next test.
        IronSource.reset()
        BillingClient.reset()
        System.clearProperty("firebase.remoteconfig.file")
    }

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    /** A Google user on the main screen, with the user data (100 coins) synced. */
    private fun mainScreen(): MainActivity {
        TestApp.signInGoogle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the balance is positive, which marks the user data as synced.
        TestApp.await(5) { app.fireBaseUserDB.getCoins() > 0 }
        return activity
    }

    /** Taps the dashboard's "Get Coins" and returns the sheet's view. */
    private fun openSheet(activity: MainActivity): View {
        // Dismissing any earlier sheet first keeps single() from failing when a test opens the
        // sheet more than once.
        activity.supportFragmentManager.fragments.filterIsInstance<CoinDialogFragment>().forEach { it.dismiss() }
        TestApp.idle()
        activity.findViewById<View>(R.id.btn_get_coins).performClick()
        TestApp.idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CoinDialogFragment>().single().requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the coin amount shown in the most recent dialog, the one announcing the coins just
     * earned.
     */
    private fun earnedDialogCoins() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_coin).text(R.id.txt_coins)

    @Test
    fun sheetShowsBalanceAdsAndDailyRewardEarnCoins() {
        val activity = mainScreen()
        val sheet = openSheet(activity)
        assertEquals("100", sheet.text(R.id.txt_coins))
        assertEquals("Watch Ad x5", sheet.text(R.id.btn_watch_ad))

        sheet.findViewById<View>(R.id.btn_watch_ad).performClick()
        // Supplies the ad the click asked for; the sheet then credits the ad coins.
        assertTrue(IronSource.fillInterstitial())
        TestApp.idle(2)
        assertEquals(1, IronSource.interstitialShows)
        // 100 + 10 for the ad = 110, and the remaining count drops from x5 to x4.
        assertEquals("110", sheet.text(R.id.txt_coins))
        assertEquals("10", earnedDialogCoins())
        assertEquals("Watch Ad x4", sheet.text(R.id.btn_watch_ad))

        val reward = sheet.findViewById<View>(R.id.btn_daily_reward)
        reward.performClick()
        TestApp.idle(2)
        // 110 + 20 for the daily reward = 130; the button then stays disabled, including on a
        // newly opened sheet.
        assertEquals("130", sheet.text(R.id.txt_coins))
        assertEquals("20", earnedDialogCoins())
        assertFalse(reward.isEnabled)
        assertFalse(openSheet(activity).findViewById<View>(R.id.btn_daily_reward).isEnabled)

        openSheet(activity).findViewById<View>(R.id.btn_buy_coins).performClick()
        assertEquals(BuyCoinsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun watchAdCountIsPerDayAndNoAdsLeavesTheButtonUsable() {
        val activity = mainScreen()
        // Five ads already watched today use up the default limit of five, which gives x0 and a
        // disabled button.
        Pref.setLastWatchAdDate(activity, Utils.getDate())
        repeat(5) { Pref.increaseWatchAdCountBy1(activity) }
        val spent = openSheet(activity).findViewById<TextView>(R.id.btn_watch_ad)
        assertEquals("Watch Ad x0", spent.text.toString())
        assertFalse(spent.isEnabled)

        // A last-watch date in the past makes the count start over at the full five.
        Pref.setLastWatchAdDate(activity, "01/01/2000")
        val sheet = openSheet(activity)
        assertEquals("Watch Ad x5", sheet.text(R.id.btn_watch_ad))

        sheet.findViewById<View>(R.id.btn_watch_ad).performClick()
        // Four failed loads in a row end the attempt with a toast, hide the progress bar and leave
        // the balance at 100.
        repeat(4) { assertTrue(IronSource.failInterstitial()) }
        TestApp.idle()
        assertEquals("No ads available right now", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.progressBar).visibility)
        assertEquals("100", sheet.text(R.id.txt_coins))
    }

    @Test
    fun dailyRewardWaitsThreeHoursAfterTheLastOne() {
        val activity = mainScreen()
        // An old date is not enough on its own: the last reward's elapsed realtime must also be
        // three hours back, so 2 hours keeps the button disabled and 4 hours enables it.
        Pref.setLastRewardDate(activity, "01/01/2000")
        Pref.setLastRewardElapsedTime(activity, SystemClock.elapsedRealtime() - 2 * 3600_000L)
        assertFalse(openSheet(activity).findViewById<View>(R.id.btn_daily_reward).isEnabled)

        Pref.setLastRewardElapsedTime(activity, SystemClock.elapsedRealtime() - 4 * 3600_000L)
        assertTrue(openSheet(activity).findViewById<View>(R.id.btn_daily_reward).isEnabled)
    }

    @Test
    fun remoteConfigSetsAmountsAndHidesBuyCoins() {
        // Remote Config is read from the properties file named by a system property; these values
        // replace the defaults seen above (5 ads, 10 and 20 coins, Buy Coins shown).
        val config = File.createTempFile("remoteconfig", ".properties").apply {
            writeText("watch_ad_limits=2\nwatch_ad_coins=15\ndaily_reward_coins=30\nhide_buy_coin_button=true\n")
            deleteOnExit()
        }
        System.setProperty("firebase.remoteconfig.file", config.path)
        val sheet = openSheet(mainScreen())
        assertEquals("Watch Ad x2", sheet.text(R.id.btn_watch_ad))
        assertEquals("Earn 15 Coins", sheet.text(R.id.txt_watch_ad_coins))
        assertEquals("Earn 30 Coins", sheet.text(R.id.txt_daily_coins))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btn_buy_coins).visibility)
    }

    @Test
    fun buyCoinsListsPacksAndAPurchaseCreditsItsCoins() {
        TestApp.signInGoogle()
        app.fireBaseUserDB.fetchOrCreateUserData({}, {})
        // The purchase screen needs both the user data and the SKU list, so the test waits for
        // both before starting it.
        TestApp.await(5) { app.fireBaseUserDB.getCoins() > 0 && app.billingCoins.getSkuDetailList() != null }
        val activity = Robolectric.buildActivity(BuyCoinsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps)
        assertEquals(4, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("11000", first.findViewById<View>(R.id.coin_view).text(R.id.txt_coins))
        assertEquals("Pay $0.99", first.text(R.id.btn_price))

        // Without a queued payment the billing flow does not complete, so the balance stays at
        // 100.
        first.findViewById<View>(R.id.btn_price).performClick()
        assertEquals(100, app.fireBaseUserDB.getCoins())

        // Makes the next billing flow succeed: 100 + 11000 = 11100 once the purchase is handled.
        BillingClient.payNextBillingFlow()
        first.findViewById<View>(R.id.btn_price).performClick()
        TestApp.idle(2)
        assertEquals("11100", activity.findViewById<View>(R.id.coin_view).text(R.id.txt_coins))
        assertEquals("11000 coins purchased successfully", ShadowToast.getTextOfLatestToast())
        val purchase = BillingClient.purchases.single()
        // A credited purchase must be both consumed and acknowledged.
        assertTrue(purchase.isConsumed && purchase.isAcknowledged)
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun noCoinPacksShowsTheErrorView() {
        // With the store unreachable no SKU list arrives, so the screen shows its error view in
        // place of the pack list.
        BillingClient.storeUnreachable = true
        val activity = Robolectric.buildActivity(BuyCoinsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.scroll_buy_coins_error).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_buy_coins).visibility)
    }
}
