// Stand-in for Play Billing's purchase (billing 3.x is not served). Only BillingClient's test hook
// makes one.
package com.android.billingclient.api

class Purchase internal constructor(
    val sku: String,
    val purchaseToken: String,
    val purchaseState: Int
) {
    var isAcknowledged = false
        internal set

    /** Set once consumeAsync took it; a consumed purchase is no longer owned. */
    var isConsumed = false
        internal set

    /**
     * Lacks Play Billing's UNSPECIFIED_STATE, which is 0.
     */
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult internal constructor(
        val billingResult: BillingResult,
        val purchasesList: List<Purchase>?
    )
}
