package com.dorbenex.football.worldcup.vending;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the billing service, which is not rebuilt here: its inventory query answers, a
 * moment later on the main thread, that the user holds no subscription.
 */
public class VendingManager {

    /**
     * Receives the billing answers.
     */
    public interface SubscriptionListener {

        void onSubscriptionQueryInventoryFinished(boolean havingSubscription);

        void onSubscriptionPurchseFinished();
    }

    /**
     * Posting to the main looper delivers the answer after the constructor returns, once the
     * caller has finished setting up.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable inventoryAnswer;

    public VendingManager(Activity activity, final SubscriptionListener subscriptionListener) {
        inventoryAnswer = new Runnable() {
            @Override
            public void run() {
                subscriptionListener.onSubscriptionQueryInventoryFinished(false);
            }
        };
        handler.post(inventoryAnswer);
    }

    /**
     * No purchase flow is ever started, so no result belongs to this manager.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onDestroy() {
        // Drops the answer if it is still pending, so the listener is not called after its
        // activity is gone; after delivery this does nothing.
        handler.removeCallbacks(inventoryAnswer);
    }
}
