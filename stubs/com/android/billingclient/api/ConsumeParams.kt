// Stand-in for Play Billing's consume parameters (billing 3.x is not served).
package com.android.billingclient.api

class ConsumeParams private constructor(val purchaseToken: String) {

    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
