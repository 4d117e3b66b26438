package com.welnotro.mind.network.bean;

/**
 * The customer-service QR code (1164 CreateQyQrCode data): the image URL and when it expires.
 */
public class WxQrCodeBean {
    private String qr_code;
    /** As sent: seconds until expiry, or an expiry time in seconds; after initExpireTime, ms. */
    private long expire_time;

    public String getQr_code() {
        return qr_code;
    }

    public long getExpire_time() {
        return expire_time;
    }

    /**
     * Turns the server's expire_time into an absolute time in ms, the unit it is compared with
     * (System.currentTimeMillis()). A value below 10^9 is a lifetime in seconds from now, one
     * below 10^12 an epoch time in seconds; larger values are already ms and stay, so calling
     * this twice changes nothing.
     */
    public void initExpireTime() {
        if (expire_time <= 0) {
            return;
        }
        if (expire_time < 1_000_000_000L) {
            expire_time = System.currentTimeMillis() + expire_time * 1000L;
        } else if (expire_time < 1_000_000_000_000L) {
            expire_time = expire_time * 1000L;
        }
    }
}
