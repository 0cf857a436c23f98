// Stand-in for Play Billing's result type (billing 3.x is not served).
package com.android.billingclient.api

/**
 * Keeps only the response code; Play Billing's result also carries a debug message.
 */
class BillingResult internal constructor(val responseCode: Int) {
    override fun toString() = "BillingResult(responseCode=$responseCode)"
}
