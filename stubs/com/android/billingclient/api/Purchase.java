/* Stand-in for Google Play Billing (not served by a registry): nothing is bought unless a test puts the item in BillingClient.testPurchases. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public static class PurchasesResult {
        final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
