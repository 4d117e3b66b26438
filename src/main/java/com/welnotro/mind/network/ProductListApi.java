/*
 * Fetches the list of chargeable products by sending request code "1041" with an empty body from a
 * new thread. Gson decodes the reply into Data, and its product list is passed straight to
 * ProductCallback.onProducts.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welnotro.mind.R;
import com.welnotro.mind.manager.bean.ChargeInfo;
import com.welnotro.mind.network.bean.Data;

import java.util.List;

public class ProductListApi {
    Context context;

    public interface ProductCallback {
        void onProducts(List<ChargeInfo> products);
        void onError(String msg);
    }

    public ProductListApi(Context context) {
        this.context = context;
    }

    public void fetchProducts(final ProductCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiRequester.requestWithRetry(context, "1041", "", new ApiCallback.Listener() {
                        @Override
                        public void onError(String info) {
                            callback.onError(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            // There is no status check or local try here, so whatever "product"
                            // holds, including null when the field is absent, reaches the callback
                            // unchanged.
                            Data data = new Gson().fromJson(info, Data.class);
                            List<ChargeInfo> products = data.product;
                            callback.onProducts(products);
                        }
                    });
                }catch (Exception e){
                    callback.onError(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
