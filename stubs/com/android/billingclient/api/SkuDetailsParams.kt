// Stand-in for Play Billing's product query (billing 3.x is not served).
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {

    class Builder internal constructor() {
        private var skus = emptyList<String>()
        private var type = BillingClient.SkuType.INAPP

        fun setSkusList(skusList: List<String>) = apply { skus = skusList.toList() }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
