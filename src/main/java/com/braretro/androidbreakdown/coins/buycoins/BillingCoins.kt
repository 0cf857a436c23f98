/*
 * Sells coin packs through Google Play Billing and reports the coins granted to a callback.
 * Construction connects the billing client, and a successful connection loads product details into
 * skuDetailsList on an IO coroutine. The caller takes one of those details via getSkuDetailList
 * and passes it to launchBillingFlow. The outcome returns through onPurchasesUpdated, or through
 * checkPreviousPurchases for purchases the store already holds. Both paths meet in handlePurchase,
 * which consumes and acknowledges a completed purchase, then calls onCoinPurchased with the coin
 * count Utils.getCoin gives for its sku.
 */
package com.braretro.androidbreakdown.coins.buycoins

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.core.os.bundleOf

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered as the client's purchase listener, so every launchBillingFlow result arrives in
 * onPurchasesUpdated. With a null purchaseCallback, purchases are still consumed but no coins are
 * reported.
 */
class BillingCoins(
    context: Context,
    purchaseCallback: PurchaseCallback?
) : PurchasesUpdatedListener {

    var context = context
    var purchaseCallback = purchaseCallback
    val TAG = "BillingCoins"

    private val COIN_500 = "coins_500"
    private val COINS_2000 = "coins_2000"
    private val COINS_5000 = "coins_5000"
    private val COINS_11000 = "coins_11000"

    /**
     * Queried as one-time in-app products; only these ids can appear in skuDetailsList.
     */
    private val skuList = listOf(COIN_500, COINS_2000, COINS_5000, COINS_11000)

    /**
     * enablePendingPurchases lets the store hand back purchases in the PENDING state, which
     * handlePurchase treats separately.
     */
    private val billingClient =
        BillingClient.newBuilder(this.context).setListener(this)
            .enablePendingPurchases().build()
    /**
     * Null until the first successful details query.
     */
    private var skuDetailsList: List<SkuDetails>? = null

    init {
        setupBillingClient()
    }

    fun setupBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Utils.showLog(TAG, "onBillingSetupFinished", context)

                // Only an OK setup starts the query; any other code leaves skuDetailsList as it
                // was.
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Runs off the main thread; any exception from the query is logged rather
                        // than propagated.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                querySkuDetails()
                            } catch (e: Throwable) {
                                Utils.showLog(TAG, e.message, context);
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Utils.showLog(TAG, "onBillingServiceDisconnected", context);
            }
        })
    }

    fun querySkuDetails() {
        // Checked because setup may not have finished or the connection may have dropped; if not
        // ready, the call only logs and the cache is unchanged.
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()

            billingClient.querySkuDetailsAsync(
                params,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetailsList: MutableList<SkuDetails>?
                    ) {
                        // A failed or empty response keeps the previous list instead of clearing
                        // it.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                            skuDetailsList!!.isNotEmpty()
                        ) {
                            this@BillingCoins.skuDetailsList = skuDetailsList
                            Utils.showLog(TAG, "skuDetailsList is ready", context);
                        }
                    }
                })
        } else {
            Utils.showLog(TAG, "Billing client is not ready", context)
        }
    }

    /**
     * Replays purchases the store already holds, such as ones completed while the app was closed,
     * through handlePurchase so they are consumed and credited like fresh ones.
     */
    fun checkPreviousPurchases() {
        val skuDetails = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val purchasesList = skuDetails.purchasesList ?: return
        for (purchase in purchasesList) {
            handlePurchase(purchase)
        }

    }

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // This result only says whether the purchase screen opened; the purchase outcome comes
        // later in onPurchasesUpdated.
        val responseCode = billingClient.launchBillingFlow(activity, params)
        Utils.showLog(TAG, "launchBillingFlow: $responseCode", context);
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // An OK code with a null list is not caught here and falls through to the final branch,
        // which logs code 0.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (purchase in purchases) {
                handlePurchase(purchase)
            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            Utils.showLog(TAG, "user cancelled", context);
            Firebase.analytics.logEvent(
                "coins_payment_unsuccessful",
                bundleOf(
                    "coins_payment_unsuccessful_reason" to "User cancelled billing dialog"
                )
            )

        } else {

            // An unconsumed purchase of the same sku blocks buying it again until consumeCoins
            // clears it, so the user is asked to wait.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                Toast.makeText(
                    context,
                    "previous transaction is in progress, check after sometime",
                    Toast.LENGTH_LONG
                ).show()

            // A generic ERROR is recorded as a declined card; every other code is only logged.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR)
                Firebase.analytics.logEvent(
                    "coins_payment_unsuccessful",
                    bundleOf(
                        "coins_payment_unsuccessful_reason" to "User Card Declined"
                    )
                )

            Utils.showLog(TAG, "other errors: ${billingResult.responseCode}", context);

        };

    }

    private fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED grants coins. PENDING shows a notice and grants nothing, and other states
        // are ignored. A pending purchase is credited only when it later reaches this method as
        // PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Utils.showLog(TAG, "Product purchased: ${purchase.purchaseToken}", context);
            // Consuming lets the same pack be bought again. The callback fires right away, without
            // waiting for the consume or acknowledge responses.
            consumeCoins(purchase.purchaseToken)
            acknowledgePurchase(purchase.purchaseToken)

            val coins = Utils.getCoin(purchase.sku)

            purchaseCallback?.onCoinPurchased(coins)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {

            val coins = Utils.getCoin(purchase.sku)

            Toast.makeText(
                context,
                "payment for $coins coins is still pending, check after sometime",
                Toast.LENGTH_LONG
            ).show()

            Utils.showLog(
                TAG,
                "Product purchase is in pending state. token: ${purchase.purchaseToken}", context
            );
        }
    }

    /**
     * Asynchronous; the result is only logged, so a failed consume is not retried here.
     */
    fun consumeCoins(purchaseToken: String) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();

        billingClient.consumeAsync(
            params,
            object : ConsumeResponseListener {
                override fun onConsumeResponse(billingResult: BillingResult, token: String) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                        Utils.showLog(TAG, "product consumed", context);
                    else Utils.showLog(
                        TAG,
                        "product didn't consume: ${billingResult.responseCode}",
                        context
                    );
                }
            })
    }

    private fun acknowledgePurchase(token: String) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token)
                .build();

        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams,
            object : AcknowledgePurchaseResponseListener {
                // Logs the same message whatever the response code.
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    Utils.showLog(TAG, "product acknowledged", context);
                }

            })
    }

    /**
     * Returns null until querySkuDetails has succeeded, so callers must check before launching a
     * flow.
     */
    fun getSkuDetailList() = skuDetailsList

    /**
     * Called once for each PURCHASED purchase handled, including purchases replayed by
     * checkPreviousPurchases.
     */
    interface PurchaseCallback {
        fun onCoinPurchased(coins: Int)
    }
}
