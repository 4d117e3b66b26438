package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * A coupon, and the reply of the coupon query (1076) whose coupo list holds the coupons.
 * start_time/end_time are seconds as text (end_time stays empty until the coupon's window
 * starts); endtime is the server's "yyyy-MM-dd HH:mm:ss" expiry.
 */
public class CouponInfos {
    public String price;
    public String start_time;
    public String end_time;
    public String endtime;
    public List<CouponInfos> coupo;
}
