package com.welnotro.mind.manager;

import android.content.Context;

/**
 * Start of a WeChat payment: the server has created the order (command 1039) and the pay
 * parameters went to WeChat; the order is kept as pending until the payment is confirmed
 * (OrderManager.confirmPay). Nothing here grants membership.
 */
public class PaymentManager {

    private static volatile PaymentManager instance;

    private PaymentManager() {
    }

    public static PaymentManager getInstance() {
        if (instance == null) {
            synchronized (PaymentManager.class) {
                if (instance == null) {
                    instance = new PaymentManager();
                }
            }
        }
        return instance;
    }

    public void startPayment(Context context, String fee, String outTradeNo, String productName) {
        OrderManager.getInstance().saveOrder(context, fee, outTradeNo, productName);
    }
}
