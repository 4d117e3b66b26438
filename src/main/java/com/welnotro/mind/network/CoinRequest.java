/*
 * Reports a count of used free uses with a retried request; the listener overrides nothing, so its
 * empty defaults drop the reply and every failure.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;

/** Reports used free uses to the server (command 1043, ConsumeCoins). */
public class CoinRequest {

    private final Context context;

    public CoinRequest(Context context) {
        this.context = context;
    }

    public void deductCoins(int count, boolean deductLocalGold) {
        HashMap<String, Object> items = new HashMap<>();
        items.put("count", count);
        ApiRequester.requestWithRetry(context, "1043", new Gson().toJson(items), new ApiCallback.Listener() {
        });
    }
}
