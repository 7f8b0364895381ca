/* Stand-in for Google Play Billing (not served by a registry): nothing is bought unless a test puts the item in BillingClient.testPurchases. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
