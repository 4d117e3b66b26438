package com.welnotro.mind.manager.bean;

import java.io.Serializable;

/**
 * One VIP product as request 1041 (queryProductInfo) returns it in Data.product, and as the
 * bundled charge.data fallback lists it. All values are strings, as the server sends them.
 */
public class ChargeInfo implements Serializable {
    public String productId;
    public String title;
    /** Original price, e.g. "198". */
    public String price;
    /** Price actually charged, e.g. "98". */
    public String promotionPrice;
    /** "1" for an auto-renewing subscription. */
    public String isSubscribe;
    /** Renewal price of a subscription. */
    public String subscribePrice;
    /** Length of the membership in months. */
    public String quantity;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }

    public String getQuantity() {
        return quantity;
    }
}
