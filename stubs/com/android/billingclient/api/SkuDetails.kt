// Stand-in for Play Billing's product details (billing 3.x is not served).
package com.android.billingclient.api

/**
 * Keeps only the sku and price; Play Billing's details also give a title, description and type.
 */
class SkuDetails internal constructor(val sku: String, val price: String)
