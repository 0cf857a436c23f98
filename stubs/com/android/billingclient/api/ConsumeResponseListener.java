// Stand-in for Play Billing's ConsumeResponseListener (billing 3.x is not served).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
