// Stand-in for Play Billing's purchase flow parameters (billing 3.x is not served).
package com.android.billingclient.api

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {

    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
