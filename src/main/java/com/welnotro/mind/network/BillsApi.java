/*
 * Loads the purchase records with a retried request and gives the caller either the parsed Bills
 * or an error text; ApiCallback's default chain brings every request failure to onError(msg).
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.welnotro.mind.network.bean.Bills;
import com.welnotro.mind.utils.GsonUtils;

/** Loads the user's purchase records (command 1030, GetBills). */
public class BillsApi {

    public interface Callback {
        void onBillsLoaded(Bills bills);

        void onError(String err);
    }

    private final Context context;

    public BillsApi(Context context) {
        this.context = context;
    }

    public void fetchBills(final Callback callback) {
        ApiRequester.requestWithRetry(context, "1030", "", new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                Bills bills = GsonUtils.jsonToBean(result, Bills.class);
                // A null bean or a missing history list gets the fixed error text; an empty
                // history list still counts as loaded.
                if (bills == null || bills.getHistory() == null) {
                    callback.onError("账单获取失败");
                } else {
                    callback.onBillsLoaded(bills);
                }
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
