package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Asks Play Billing whether any in-app item has been bought.
 */
public class PurchaseChecker implements BillingClientStateListener, PurchasesUpdatedListener {

    public final BillingClient billingClient;

    /**
     * The number and flag the slideshow passes select nothing: the check has one kind.
     */
    public PurchaseChecker(Context context, int unused, boolean unusedFlag) {
        billingClient = BillingClient.newBuilder(context).setListener(this).build();
        // The connection is made in the background, so a check() soon after construction can find
        // the store not yet connected.
        billingClient.startConnection(this);
    }

    /**
     * True when the store lists at least one purchase; an unconnected store lists none.
     */
    public boolean check() {
        List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        // A null list and an empty one both mean nothing was bought; any item at all counts.
        return purchases != null && !purchases.isEmpty();
    }

    /**
     * Setup results, disconnects and purchase updates are ignored; check() asks the store afresh
     * each time.
     */
    @Override
    public void onBillingSetupFinished(int responseCode) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
    }
}
