/*
 * Shows the user's coin balance in a bottom sheet and offers three ways to gain coins: watching an
 * interstitial ad, claiming a timed reward and opening a purchase screen. When the view is created
 * it binds a coin counter to the app-wide user database and clears the ad counter if the stored
 * date is not today. It waits for the view model's update signal before wiring the three buttons.
 * The ad and reward handlers credit coins through addCoins, which saves them and shows a
 * confirmation dialog, then rebuild their own button so its label and enabled state refresh.
 */
package com.braretro.androidbreakdown.coins

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.coins.buycoins.BuyCoinsActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.ads.IronSourceAdManager
import com.braretro.androidbreakdown.views.CoinView

class CoinDialogFragment : BottomSheetDialogFragment() {
    private lateinit var adManager: IronSourceAdManager
    /**
     * Set by showProgress and cleared by hideProgress; the watch-ad click handler ignores taps
     * while it is true, so only one ad load runs at a time.
     */
    var progressRunning = false
    val TAG = "CoinDialogFragment"

    private val viewModel: CoinDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_coin_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned here, before any click handler can use adManager, because the property
        // is lateinit.
        adManager = (requireActivity().application as BaseApplication).adManager

        val db =(activity?.application as BaseApplication).fireBaseUserDB

        // Observed with the view's lifecycle, so the observer goes when the sheet's view does
        db.liveDataCoins.observe(viewLifecycleOwner, Observer {
            this@CoinDialogFragment.view?.findViewById<CoinView>(R.id.coin_view)?.setCoins(db.getCoins())
        })
        // Sets the starting balance without animation; later database changes go through setCoins
        // in the observer above.
        view.findViewById<CoinView>(R.id.coin_view).setCoinsWithoutAnimation(db.getCoins())

        // Runs before the buttons are wired, so setUpWatchAd reads a count that is already cleared
        // for a new day.
        resetWatchAdCountEveryday()

        // The buttons stay unconfigured until the view model emits, and each emission reconfigures
        // all three.
        viewModel.onNewUpdateAvailable.observe(viewLifecycleOwner, Observer {
            setUpWatchAd()
            setUpDailyReward()
            setupBuyCoins()
        })
    }

    private fun resetWatchAdCountEveryday() {
        val context = requireContext()
        val lastWatchAdDate = Pref.lastWatchAdDate(context)
        // A missing date (first run) or one from an earlier day stores today's date and sets the
        // watched count back to zero.
        if (lastWatchAdDate == null || lastWatchAdDate != Utils.getDate()) {
            Pref.setLastWatchAdDate(context, Utils.getDate())
            Pref.resetWatchAdCount(context)
        }
    }

    private fun setUpWatchAd() {
        val watchAdLimitDaily = viewModel.getWatchAdLimits()
        val watchAdCountRemainingDaily = watchAdLimitDaily - Pref.getWatchAdCount(requireContext())
        // For example, a limit of 5 with a stored count of 7 gives -2, and the stored count is
        // reset to zero.
        if (watchAdCountRemainingDaily < 0 || watchAdCountRemainingDaily > viewModel.getWatchAdLimits()) {
            Pref.resetWatchAdCount(requireContext())
        }
        requireView().findViewById<TextView>(R.id.txt_watch_ad_coins).text =
            "Earn ${viewModel.getWatchAdCoins()} Coins"

        requireView().findViewById<Button>(R.id.btn_watch_ad).text =
            Utils.htmlToText(
                getString(
                    R.string.watch_ad
                ) + " <font color=#FFFF73><b>x$watchAdCountRemainingDaily</b></font>"
            )
        // For example, a limit of 5 with 5 ads watched leaves 0, so the button is disabled.
        if (watchAdCountRemainingDaily <= 0) {
            requireView().findViewById<Button>(R.id.btn_watch_ad).isEnabled = false
        } else {
            (requireView().findViewById<Button>(R.id.btn_watch_ad)).setOnClickListener {
                if (progressRunning) return@setOnClickListener
                showProgress()
                // context?.apply skips crediting if the fragment has lost its context. After the
                // count goes up, setUpWatchAd rebuilds the label with one fewer remaining.
                val onAdWatched = fun() {
                    context?.apply {
                        addCoins(viewModel.getWatchAdCoins())
                        Pref.increaseWatchAdCountBy1(this)
                        setUpWatchAd()
                    }
                }

                adManager.loadInterstitialAd(callback = object :
                    IronSourceAdManager.InterstitialAdListener {
                    override fun onAdLoaded() {
                        // Only show the ad while the fragment is actually on screen
                        if (view?.let { fragmentView ->
                                val scrollBounds = Rect()
                                // getGlobalVisibleRect returns true only when some part of the
                                // view is visible on screen, which decides whether the ad is
                                // shown.
                                fragmentView.getGlobalVisibleRect(scrollBounds)
                            } != true) {
                            Log.e(TAG, "fragment is not visible")
                        } else {
                            adManager.showInterstitialAd(callback = object :
                                IronSourceAdManager.InterstitialAdListener {
                                override fun onAdDisplayed() {
                                    onAdWatched()
                                }
                            })
                        }
                        // Clears the spinner whether or not the ad was shown. Coins come later,
                        // from onAdDisplayed.
                        hideProgress()
                    }

                    override fun onError() {
                        super.onError()
                        hideProgress()
                        Toast.makeText(
                            context,
                            "No ads available right now",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
                // Logged on every accepted click, before the ad has loaded or failed.
                Firebase.analytics.logEvent("coins_watch_ad_click", null)
            }
        }
    }

    private fun showCoinEarnedDialog(earnedCoins: Int) {
        // Inflated without a parent because the alert dialog hosts the view.
        val view: View = layoutInflater.inflate(R.layout.alert_coins_earned, null)
        view?.findViewById<CoinView>(R.id.view_coin)?.setCoinsWithoutAnimation(earnedCoins)
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(view)
            .show()

        view?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener { dialog.dismiss() }
    }

    private fun setUpDailyReward() {
        requireView().findViewById<TextView>(R.id.txt_daily_coins).text =
            "Earn ${viewModel.getDailyRewardCoins()} Coins"

        val lastRewardClickedOn = Pref.lastRewardDate(requireContext())
        // Starts disabled and is enabled only when both the date check and the elapsed-time check
        // below pass.
        requireView().findViewById<Button>(R.id.btn_daily_reward).isEnabled = false
        if (lastRewardClickedOn.isNullOrEmpty() || lastRewardClickedOn != Utils.getDate()) {
            val lastRewardElapsedTime =
                Pref.lastRewardElapsedTime(requireContext())
            // elapsedRealtime counts milliseconds since boot. For example, a stored 5,000,000 and
            // a current 16,000,000 give 11,000 s, which is over 10,800, so the button is enabled.
            // A stored 0 means no reward was ever recorded.
            val tEnd = SystemClock.elapsedRealtime()
            val diffTime: Double = (tEnd - lastRewardElapsedTime).toDouble()
            val elapsedTimeInSeconds = diffTime / 1000.0
            // Reward becomes available again after 3 hours (10800 seconds) or after a reboot
            if (lastRewardElapsedTime == 0L || elapsedTimeInSeconds < 0 || elapsedTimeInSeconds > 10800) {
                requireView().findViewById<Button>(R.id.btn_daily_reward).isEnabled = true
                (requireView().findViewById<Button>(R.id.btn_daily_reward)).setOnClickListener {
                    val localLastRewardClickedOn =
                        Pref.lastRewardDate(requireContext())
                    // Reads the stored date again at click time, so a claim already recorded today
                    // shows a toast instead of paying twice.
                    if (localLastRewardClickedOn != null && localLastRewardClickedOn == Utils.getDate()) {
                        Toast.makeText(requireContext(), "Already Collected", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Pref.setLastRewardDate(requireContext(), Utils.getDate())
                        // Stores tEnd, captured when setUpDailyReward ran rather than at the
                        // moment of the click, as the start of the next waiting period.
                        Pref.setLastRewardElapsedTime(requireContext(), tEnd)
                        addCoins(viewModel.getDailyRewardCoins())
                        // Rebuilding right after the claim disables the button, because the stored
                        // date now equals today.
                        setUpDailyReward()
                        Firebase.analytics.logEvent("coins_daily_reward_click", null)
                    }
                }
            }
        }
    }

    private fun setupBuyCoins() {
        // Each update either hides the button or shows it and attaches the handler that opens
        // BuyCoinsActivity.
        if (viewModel.hideBuyCoinButtonLiveData()) {
            view?.findViewById<Button>(R.id.btn_buy_coins)?.apply {
                this.visibility = View.GONE
            }
        } else {
            view?.findViewById<Button>(R.id.btn_buy_coins)?.apply {
                this.visibility = View.VISIBLE
            }
            view?.findViewById<Button>(R.id.btn_buy_coins)?.setOnClickListener {
                val intent = Intent(activity, BuyCoinsActivity::class.java)
                startActivity(intent)

                Firebase.analytics.logEvent("coins_buy_coins_click", null)
            }
        }
    }

    private fun addCoins(coins: Int) {
        // If the fragment has no activity, the cast of null to BaseApplication throws.
        val db = (activity?.application as BaseApplication).fireBaseUserDB
        // updateImmediately = true asks for the new balance to be saved at once instead of later.
        db.addCoins(coinsToAdd = coins, updateImmediately = true)
        // The dialog opens after the coins are handed to the database, and it shows the amount
        // credited.
        showCoinEarnedDialog(coins)
    }

    private fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        progressRunning = true
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        progressRunning = false
    }
}
