/* Stand-in for Google Play Billing (not served by a registry): nothing is bought unless a test puts the item in BillingClient.testPurchases. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
