package com.android.vending.billing;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the store's in-app billing service (billing API version 3), which can't be had
 * here. It answers unpaid: billing is supported, nothing is owned, and every purchase ends unpaid
 * (response 1, user canceled). Only a test's own call may put an item in owned; the inventory then
 * lists it, and a purchase of it answers 7 (already owned).
 */
public class IInAppBillingService {
    /** Items owned, by SKU, with the developer payload of their purchase. */
    public static final Map<String, String> owned = new ConcurrentHashMap<>();

    public static IInAppBillingService bind(Context context) {
        return new IInAppBillingService();
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", owned.containsKey(sku) ? 7 : 1);
        return answer;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> purchases = new ArrayList<>();
        for (Map.Entry<String, String> item : owned.entrySet()) {
            skus.add(item.getKey());
            purchases.add(new JSONObject(Map.of("productId", item.getKey(), "packageName", packageName,
                    "purchaseState", 0, "developerPayload", item.getValue())).toString());
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return answer;
    }
}
