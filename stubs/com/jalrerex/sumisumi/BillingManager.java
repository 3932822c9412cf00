/*
 * Stand-in for the store's billing service, which no registry serves. It answers unpaid: there is
 * never a purchase to restore or consume, and each request is only logged.
 */
package com.jalrerex.sumisumi;

import android.app.Activity;
import android.util.Log;

public class BillingManager {

    private static final String TAG = "BillingManager";

    public static void initialize(Activity activity) {
        Log.i(TAG, "initialize: no unconsumed purchases");
    }

    public static void consume(String[] receipts, String[] signatures) {
        for (String receipt : receipts) {
            Log.i(TAG, "consume " + receipt + ": not purchased");
        }
    }
}
