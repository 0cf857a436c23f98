// Stand-in for Play Billing 3.x's client (billing 3.x is not served; Play Billing is a payment
// service, so it is not rebuilt). It answers unpaid: it connects, lists the products asked for
// with a price, owns no purchases, and a billing flow ends with USER_CANCELED. Only a test's own
// call to payNextBillingFlow makes the next flow end in a purchase, delivered to the listener;
// only a test's own `storeUnreachable = true` makes product queries fail (SERVICE_UNAVAILABLE).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.UUID

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        // The listener is called before startConnection returns, always with OK. Play Billing
        // answers later, once its service connects, and may fail.
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!isReady || storeUnreachable) {
            val code = if (isReady) BillingResponseCode.SERVICE_UNAVAILABLE else BillingResponseCode.SERVICE_DISCONNECTED
            listener.onSkuDetailsResponse(BillingResult(code), null)
            return
        }
        val details = params.skusList.map { SkuDetails(it, prices[it] ?: DEFAULT_PRICE) }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details.toMutableList())
    }

    /** The flow "shows" at once; it ends with USER_CANCELED unless payNextBillingFlow was called. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val sku = params.skuDetails?.sku ?: return BillingResult(BillingResponseCode.ERROR)
        val state = nextFlowState
        nextFlowState = null
        if (state == null) {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        } else {
            val purchase = Purchase(sku, UUID.randomUUID().toString(), state)
            purchases.add(purchase)
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        }
        return BillingResult(BillingResponseCode.OK)
    }

    /**
     * skuType is ignored: every unconsumed purchase in the shared list comes back, where Play
     * Billing returns only purchases of that type.
     */
    fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK), purchases.filter { !it.isConsumed })

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val purchase = findOwned(params.purchaseToken)
        purchase?.isConsumed = true
        listener.onConsumeResponse(resultFor(purchase), params.purchaseToken)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = purchases.find { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(resultFor(purchase))
    }

    private fun findOwned(token: String) = purchases.find { it.purchaseToken == token && !it.isConsumed }

    private fun resultFor(purchase: Purchase?) =
        BillingResult(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ERROR)

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        // Play Billing 3.x throws on build unless pending purchases were enabled; this stub
        // neither records the call nor checks it.
        fun enablePendingPurchases() = this
        fun build() = BillingClient(checkNotNull(listener) { "Please provide a valid listener" })
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 2
        const val USER_CANCELED = 1
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    companion object {
        private const val DEFAULT_PRICE = "$0.99"
        private var nextFlowState: Int? = null

        /** Price shown for a product; a test or run may set it, others show DEFAULT_PRICE. */
        @JvmStatic
        val prices = mutableMapOf<String, String>()

        /** Every purchase made through payNextBillingFlow, newest last. */
        @JvmStatic
        val purchases = mutableListOf<Purchase>()

        /** A test's own call: the store can't be reached, so product queries list nothing. */
        @JvmStatic
        var storeUnreachable = false

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** A test's own call: the next billing flow ends in a purchase with this state. */
        @JvmStatic
        fun payNextBillingFlow(purchaseState: Int = Purchase.PurchaseState.PURCHASED) {
            nextFlowState = purchaseState
        }

        @JvmStatic
        fun reset() {
            nextFlowState = null
            storeUnreachable = false
            purchases.clear()
            prices.clear()
        }
    }
}
