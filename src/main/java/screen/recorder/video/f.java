/*
 * Talks to the store's in-app billing service for one item type ("inapp") at API version 3.
 * startSetup binds the service and checks support, queryInventoryAsync lists owned purchases on a
 * worker thread and answers on the main looper, and launchPurchaseFlow with handleActivityResult
 * carries one purchase through the store's buy screen. The service field set by startSetup is used
 * by the calls after it, and dispose clears it. Every answer is an IabResult where response 0
 * alone means success; -1002 and -1005 are this helper's own codes for bad data and cancellation.
 */
package screen.recorder.video;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app billing helper (billing API version 3): sets up the store's billing service, queries the
 * items owned and runs purchase flows. Its result, purchase, inventory and listener types are
 * nested here.
 */
public class f {
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE = "inapp";
    /**
     * 0 is the store's success code and IabResult's only success. The two negative values are
     * produced only by this class.
     */
    private static final int RESULT_OK = 0;
    private static final int BAD_RESPONSE = -1002;
    private static final int USER_CANCELLED = -1005;

    private final Context context;
    /**
     * Lets the inventory thread deliver its answer on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService service;
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public f(Context context) {
        // The application context is kept, so the helper does not hold on to the activity.
        this.context = context.getApplicationContext();
    }

    public void startSetup(OnIabSetupListener listener) {
        service = IInAppBillingService.bind(context);
        // Checked synchronously, so the listener is answered on the calling thread before
        // startSetup returns.
        int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
        listener.onIabSetupFinished(new IabResult(response, response == RESULT_OK ? "Setup successful." : "Billing v3 is not supported"));
    }

    /**
     * Asks the service for the items owned off the main thread, and answers the listener on it.
     */
    public void queryInventoryAsync(OnInventoryQueryListener listener) {
        // Copied to a local, so the thread keeps the service even if dispose clears the field in
        // the meantime.
        IInAppBillingService billing = service;
        new Thread(() -> {
            Inventory inventory = new Inventory();
            IabResult result;
            try {
                Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, null);
                // A non-OK response leaves the inventory empty, and the listener still gets it
                // together with the error.
                int response = owned.getInt("RESPONSE_CODE");
                if (response == RESULT_OK) {
                    for (String json : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                        Purchase purchase = new Purchase(json);
                        // Keyed by sku; if two purchases share a sku, the later one in the list
                        // wins.
                        inventory.purchases.put(purchase.getSku(), purchase);
                    }
                }
                result = new IabResult(response, response == RESULT_OK ? "Inventory refresh successful." : "Error refreshing inventory");
            } catch (JSONException e) {
                result = new IabResult(BAD_RESPONSE, "Bad purchase data: " + e.getMessage());
            }
            IabResult answer = result;
            // The listener runs on the main looper, not on this worker thread.
            mainHandler.post(() -> listener.onIabQueryInventoryFinished(answer, inventory));
        }).start();
    }

    /**
     * Asks the store to buy sku. A refusal answers the listener at once; otherwise the store's
     * buy screen answers through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener,
                                   String payload) throws IntentSender.SendIntentException {
        Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, payload);
        int response = buy.getInt("RESPONSE_CODE");
        if (response != RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            return;
        }
        // Stored only after an OK response, so handleActivityResult claims results only from a
        // flow that really started.
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
        activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    }

    /**
     * Takes the store's answer to a purchase flow; false when the result is not one.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // With no flow pending, purchaseListener is null and every result passes through;
        // purchaseRequestCode starts at 0.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the call, so each flow is answered once; a repeated result with the same
        // code returns false.
        purchaseListener = null;
        // Null data counts as bad data, while a missing RESPONSE_CODE extra counts as OK.
        int response = data == null ? BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", RESULT_OK);
        // If the user backs out, resultCode is not RESULT_OK and the response is 0, so the
        // listener gets USER_CANCELLED. A nonzero store code is passed on unchanged.
        if (resultCode != Activity.RESULT_OK || response != RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response != RESULT_OK ? response : USER_CANCELLED, "Purchase failed"), null);
            return true;
        }
        try {
            listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA")));
        } catch (JSONException e) {
            Log.e("Billing", "Bad purchase data", e);
            listener.onIabPurchaseFinished(new IabResult(BAD_RESPONSE, "Bad purchase data"), null);
        }
        return true;
    }

    public void dispose() {
        // After this, startSetup must run again before any other call.
        service = null;
        purchaseListener = null;
    }

    public static class IabResult {
        private final int response;
        private final String message;

        public IabResult(int response, String message) {
            this.response = response;
            this.message = message;
        }

        public int getResponse() {
            return response;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            // Only response 0 counts as success; every other code, including this class's own
            // negative ones, is a failure.
            return response == RESULT_OK;
        }

        public boolean isFailure() {
            return !isSuccess();
        }

        @Override
        public String toString() {
            return "IabResult: " + message + " (response: " + response + ")";
        }
    }

    public static class Purchase {
        private final String sku;
        private final String developerPayload;
        private final String json;

        Purchase(String json) throws JSONException {
            JSONObject purchase = new JSONObject(json);
            // optString yields an empty string when a field is missing, so sku and payload are
            // never null.
            this.sku = purchase.optString("productId");
            this.developerPayload = purchase.optString("developerPayload");
            this.json = json;
        }

        public String getSku() {
            return sku;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        @Override
        public String toString() {
            return "Purchase: " + json;
        }
    }

    public static class Inventory {
        final Map<String, Purchase> purchases = new HashMap<>();

        /**
         * Null when that sku is not owned.
         */
        public Purchase getPurchase(String sku) {
            return purchases.get(sku);
        }
    }

    public interface OnIabSetupListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnInventoryQueryListener {
        void onIabQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
