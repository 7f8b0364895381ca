package org.dallerix.animalsounds;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ad-free purchase screen. Buying the ad-free item through Play Billing sets "inapppurchased"
 * in the "Showmsg" preferences, which the screens read to leave their ads out; a purchase that does
 * not go through leaves the ads on.
 */
public class AdFree extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * The product id sent to Play Billing; the flow buys only this one in-app item.
     */
    public static final String SKU = "adfree";

    public BillingClient billingClient;
    public Button buyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buyButton = new Button(this);
        buyButton.setText(R.string.remove_ads);
        setContentView(buyButton);
        // This activity receives both the purchase results and the connection callbacks.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(this);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new flow; its result arrives in onPurchasesUpdated.
                billingClient.launchBillingFlow(AdFree.this,
                        BillingFlowParams.newBuilder().setSku(SKU).setType(BillingClient.SkuType.INAPP).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Only an OK response with a list marks the purchase; a cancel or an error writes nothing
        // and the screen stays open.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            getSharedPreferences("Showmsg", Context.MODE_PRIVATE).edit().putBoolean("inapppurchased", true).apply();
            // Closes only after the flag is written.
            finish();
        }
    }

    // The buy button starts the purchase flow; the connection state needs no handling here.
    @Override
    public void onBillingSetupFinished(int responseCode) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
