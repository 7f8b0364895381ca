/* Stand-in for Google Play Billing (not served by a registry): nothing is bought unless a test puts the item in BillingClient.testPurchases. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A store that answers at once: its purchases are testPurchases, and a purchase flow for anything else is cancelled. */
public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /** Not in the real library: the items bought, empty (unpaid) unless a test's own call adds one. */
    public static final List<String> testPurchases = new ArrayList<>();

    final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // In this stub setup reports OK at once on the caller's thread; the real client reports
        // later, once its service connects.
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : testPurchases) {
            purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (testPurchases.contains(params.sku)) {
            listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(new Purchase(params.sku)));
        } else {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        }
        return BillingResponse.OK;
    }
}
