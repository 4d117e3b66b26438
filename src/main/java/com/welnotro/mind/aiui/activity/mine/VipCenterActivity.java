/*
 * Runs the membership purchase screen: it loads price tiers, applies a time-limited coupon to the
 * first tier, and sends the chosen price to one of several pay paths. Loading the products ends by
 * posting message 1000. Its handler sorts the tiers, builds the tier grid and only then loads the
 * coupon, because the coupon code reads the first tier. payAmount, selectedPromotionPrice,
 * productId and the subscription fields are shared state that selectChargeItem,
 * refreshCouponCountdown and the two listener classes read and write. On the "xiaomi2" channel,
 * createOrder gets an order number, launchMiPay opens the MiCommplatform pay UI, and
 * finishPayProcess may start queryOrderStatus, whose success is broadcast on the RxBus "refresh"
 * tag.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.BaseRecyclerAdapter;
import com.welnotro.mind.aiui.adapter.rv.VipPriceAdapter;
import com.welnotro.mind.aiui.dialog.ConfirmDialog;
import com.welnotro.mind.aiui.dialog.EquityDialog;
import com.welnotro.mind.aiui.dialog.PayDialog;
import com.welnotro.mind.aiui.dialog.UseCouponDialog;
import com.welnotro.mind.aiui.dialog.VipAgreementDialog;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.manager.OrderManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.bean.ChargeInfo;
import com.welnotro.mind.manager.pay.PayManager;
import com.welnotro.mind.manager.pay.SubscribePayManager;
import com.welnotro.mind.network.AppVersionApi;
import com.welnotro.mind.network.ProductListApi;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.CouponInfos;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.CommonSetting;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.aiui.dialog.DialogListeners;
import app.callback.OnItemClickListener;

import databinding.ActivityVipCenterBinding;

import logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseVBActivity<ActivityVipCenterBinding> implements OnPayProcessListener {

    /**
     * Message codes for handler. WHAT_ALIPAY_PAY and WHAT_WX_PAY carry a MiBuyInfo in msg.obj,
     * while WHAT_QUERY_ORDER carries nothing and is sent with a one-second delay.
     */
    private static final int WHAT_ALIPAY_PAY = 2;
    private static final int WHAT_WX_PAY = 3;
    private static final int WHAT_QUERY_ORDER = 4;
    /**
     * Price tiers. After message 1000 they are ordered by getPrice from highest to lowest, and
     * index 0 is the tier the coupon code works on. The error path of loadChargeList replaces this
     * list object instead of filling it.
     */
    private List<ChargeInfo> chargeList = new ArrayList<>();
    /**
     * Coupon read from preferences or taken from the first entry of the server list. While it is
     * null, showPayDialog just closes the screen.
     */
    private CouponInfos couponInfo;

    /**
     * Maps a price, passed through Utils.setFormat with "0", to a product id; every put and get
     * uses that same formatting so lookups match. Besides one entry per tier, the coupon code adds
     * the first tier's discounted price, so ChannelPayListener can find the product for a lowered
     * price.
     */
    HashMap<String, String> priceProductIdMap = new HashMap<>();
    String selectedPromotionPrice;//显示的优惠价
    String payAmount;//实际支付金额
    String productId;
    /**
     * Set by createOrder from the server's out_trade_no and read by queryOrderStatus. It stays
     * null until an order has been created.
     */
    private String outTradeNo;
    /**
     * Besides marking a usable coupon, this doubles as the back-press flag: handleBackPressed
     * finishes when it is true, and otherwise sets it so the coupon dialog shows at most once.
     */
    boolean hasValidCoupon;//是否有可用的优惠券
    int selectedIndex;//选中的哪个价格
    boolean useCoupon;//是否使用体验券
    /**
     * Set before the create-order request and cleared on its error, on a parse failure and in
     * finishPayProcess. MiPayListener and the coupon dialog refuse a new payment while it is true.
     */
    boolean isPaying = false;
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Posted after the tiers load. Sorting must come before setupChargeList, which
                // takes its defaults from index 0. The grid must exist before loadLocalCoupon,
                // because the coupon code reads index 0 and writes the pay button text.
                case 1000:
                    sortByPriceDesc(chargeList);
                    setupChargeList();
                    loadLocalCoupon();
                    break;
                case WHAT_ALIPAY_PAY:
                    MiBuyInfo info = (MiBuyInfo) msg.obj;
                    // launchMiPay runs here on the handler's looper rather than inside the network
                    // callback of createOrder.
                    launchMiPay(info, "ALIPAY");
                    break;
                case WHAT_WX_PAY:
                    MiBuyInfo info2 = (MiBuyInfo) msg.obj;
                    launchMiPay(info2, "WXWAP");
                    break;
                case WHAT_QUERY_ORDER:
                    queryOrderStatus();
                    break;
            }
        }
    };
    private EquityDialog equityDialog;
    private String couponPrice;
    private VipPriceAdapter priceAdapter;
    ClickableSpan equitySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            showEquityDialog();
        }

    };

    ClickableSpan membershipAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(VipCenterActivity.this,  "会员协议", Utils.getAgreementUrl());
        }
    };

    ClickableSpan autoCostSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(VipCenterActivity.this,  "续费协议", Utils.getAutoCostUrl());//获取自动续费
        }
    };

    /**
     * Opens a dialog whose message joins five string resources in order. The button has no
     * listener, so it only closes the dialog.
     */
    ClickableSpan consumerProtectionSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog exitDialog = new ConfirmDialog(VipCenterActivity.this);
            exitDialog.setTitle(getString(R.string.消费者权益保护法));
            exitDialog.setMessage(getString(R.string.第二十五条_) + getString(R.string.第二十五条_1) + getString(R.string.第二十五条_2) + getString(R.string.第二十五条_3) + getString(R.string.第二十五条_4));
            exitDialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            exitDialog.show();
        }
    };

    /**
     * Agreement tick state. startPay asks through VipAgreementDialog until it is true, and
     * toggleAgreement flips it together with the icon.
     */
    boolean agreementChecked = false;
    /**
     * Subscription details of the selected tier. isSubscribe equal to "1" turns on the renewal tip
     * and the renewal agreement link.
     */
    String isSubscribe;
    String subscribePrice;
    String quantity;
    String title;

    // 返回时弹出优惠券购买弹窗
    private void showPayDialog() {

        // With no coupon, the back press simply closes the screen.
        if (couponInfo == null) {

            finish();
            return;
        }


        // Saving ShowCoupou makes later fetchCoupon calls skip the network and count the coupon as
        // handled, so this dialog is not offered again.
        SPUtils.put("ShowCoupou", true);
        UseCouponDialog useCouponDialog = new UseCouponDialog(this);
        useCouponDialog.setCoupon(couponInfo);
        useCouponDialog.setVipInfo(chargeList.get(0));
        // selectChargeItem returns early when tier 0 is already selected, so the shared pay fields
        // then keep their current values.
        selectChargeItem(0);


        useCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        useCouponDialog.setOnItemsClickListener(new OnItemClickListener() {
            @Override
            public void onItemsClick(int payType) {


                String s1 = chargeList.get(0).promotionPrice;
                // The discounted price is a Float difference turned into a string; a promotion
                // price of 30 and a coupon of 10 give "20.0". s1 keeps the undiscounted promotion
                // price, which is passed as the second amount.
                String payPrice = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponInfo.price));
                if (selectedIndex == 0) {//优惠券仅可使用于第一档位
                    getBinding().payTv.setText(getString(R.string.确认协议并支付_) + payPrice);
                }

                // The "xiaomi2" channel goes through createOrder with the discounted price. Other
                // channels call PayManager for payType 1 and SubscribePayManager for any other
                // type, both with the first tier's product.
                if ("xiaomi2".equals(ApiConstants.channel)) {
                    Utils.showPayTip(VipCenterActivity.this, payType, new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int which3) {
                            if (which3 == 1) {

                                if (isPaying) {
                                    showToast(R.string.正在发起支付中_);
                                    return;
                                }
                                if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                    // 用户已登陆
                                    selectChargeItem(0);
                                    // productId here is the one set by selectChargeItem(0) just
                                    // above, not read from chargeList directly.
                                    createOrder(payType, payPrice, useCoupon, productId);
                                } else {
                                    // 用户未登陆
                                    showToast(R.string.长时间未登录_);
                                }

                            }
                        }
                    });
                } else {
                    Utils.showPayTip(VipCenterActivity.this, payType, new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int which3) {
                            if (which3 == 1) {

                                if (payType == 1) {
                                    PayManager.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "1"
                                            , Double.parseDouble(payPrice), Double.parseDouble(s1), 1, VipCenterActivity.this);
                                } else {
                                    SubscribePayManager.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "2"
                                            , Double.parseDouble(payPrice), Double.parseDouble(s1), 1, chargeList.get(0).getTitle(), chargeList.get(0).getIsSubscribe(),
                                            chargeList.get(0).getSubscribePrice(), chargeList.get(0).getQuantity(), VipCenterActivity.this);
                                }
                            }
                        }
                    });
                }
            }
        });
        useCouponDialog.show();

    }

    private void loadChargeList() {
        // On success the list is copied, saved through VipManager and indexed by price into
        // priceProductIdMap. Message 1000 then finishes the setup on the handler.
        new ProductListApi(this).fetchProducts(new ProductListApi.ProductCallback() {
            @Override
            public void onProducts(List<ChargeInfo> list) {

                chargeList.clear();
                chargeList.addAll(list);
                //保存
                VipManager.getInstance().saveChargeList(chargeList);

                for (int i = 0; i < chargeList.size(); i++) {
                    priceProductIdMap.put(Utils.setFormat("0", chargeList.get(i).getPromotionPrice()), chargeList.get(i).getProductId());
                }
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onError(String msg) {
                // On failure a cached copy is read from charge.data, decrypted with Base64DES and
                // parsed by Gson. priceProductIdMap is not filled on this path, so
                // ChannelPayListener keeps the productId set by selection.
                String s = FileUtil.readJson(VipCenterActivity.this, "charge.data");
                s = Base64DES.decrypt(s, "charge");
                Gson gson = new Gson();
                chargeList = gson.fromJson(s, (new TypeToken<List<ChargeInfo>>() {
                }).getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    private void onPayClick(View view) {
        startPay();
    }

    private void startPay() {
        // A logged-out user is sent to login. If the agreement is not ticked, the dialog's agree
        // callback ticks it and continues to the pay chooser, so the chooser opens only after
        // agreement.
        if (UserManager.getInstance().isLogin()) {
            if (!agreementChecked) {
                VipAgreementDialog dialog = new VipAgreementDialog(this);
                dialog.setOnCallBackListener(new DialogListeners.OnAgreeListener() {
                    @Override
                    public void onAgreed() {
                        getBinding().agreementIv.setImageResource(R.mipmap.icon_choose);
                        agreementChecked = true;
                        showPaymentChooser();
                    }
                });
                dialog.show();
                return;
            }
            showPaymentChooser();
        } else
            Utils.goLogin(this);

    }

    private void showEquityDialog() {
        // The dialog is built once and reused on later taps.
        if (equityDialog == null) {
            equityDialog = new EquityDialog(this);
            equityDialog.setCanceledOnTouchOutside(true);
        }
        equityDialog.show();
    }

    private void loadLocalCoupon() {
        // Reads a saved coupon as JSON. An empty, null-parsed or expired coupon leads to
        // fetchCoupon, and a stored one is first removed from preferences.
        String couponStr = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponStr)) {
            hasValidCoupon = false;
            fetchCoupon();
        } else {
            Gson gson = new Gson();
            couponInfo = gson.fromJson(couponStr, CouponInfos.class);
            if (couponInfo == null) {//为空删除
                hasValidCoupon = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
                return;
            }
            // A missing end time becomes "0", which always lies in the past: 0 minus the current
            // seconds is negative, so the coupon counts as expired.
            if (StringUtil.isEmpty(couponInfo.end_time)) {
                couponInfo.end_time = "0";
            }
            // end_time is in epoch seconds, so the clock is divided by 1000 before subtracting.
            long seconds = Long.parseLong(couponInfo.end_time);
            long currentTime = System.currentTimeMillis() / 1000;
            long leftTime = seconds - currentTime;
            if (leftTime < 0) {
                hasValidCoupon = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
            } else {
                hasValidCoupon = true;
                // Setting hasValidCoupon to true here also means a later back press finishes
                // without showing the coupon dialog.
                refreshCouponCountdown();
            }
        }

    }

    /**
     * isPaying is set first, so repeated taps are refused while the request runs.
     */
    final void createOrder(int payType, final String price, boolean useCoupon, String productName) {
        isPaying = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        // fee is the price actually charged and originPrice is the undiscounted promotion price,
        // both passed through Utils.setFormat with "0.00". productName receives the product id
        // passed in.
        params.put("fee", Utils.setFormat("0.00", price + ""));
        params.put("originPrice", Utils.setFormat("0.00", selectedPromotionPrice + ""));
        params.put("neednotifyadd", "1");
        Gson gson = new Gson();
        params.put("productName", productName);
        final String bodyStr = gson.toJson(params);
        // Request "1127" goes through ApiRequester.requestWithRetry. The response must hold
        // out_trade_no; otherwise the catch below resets isPaying and shows a failure toast.
        ApiRequester.requestWithRetry(this, "1127", bodyStr, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String body) {
                try {

                    LogUtils.d("dddd=" + Thread.currentThread().getName());
                    JSONObject json = new JSONObject(body);
                    outTradeNo = json.getString("out_trade_no");
                    // The order is saved through OrderManager with its price and number before
                    // payment starts.
                    OrderManager.getInstance().saveOrder(VipCenterActivity.this, price, outTradeNo, productName);
                    Message msg = new Message();

                    // payType 1 selects the "WXWAP" model in the handler, and every other type
                    // selects "ALIPAY".
                    if (payType == 1) {
                        msg.what = WHAT_WX_PAY;
                    } else {
                        msg.what = WHAT_ALIPAY_PAY;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" suffix is added only when the coupon row is on screen and
                    // useCoupon is set; a product id vip_12 would become vip_12.coupon.
                    if (getBinding().couponLayout.getVisibility() == View.VISIBLE && useCoupon) {
                        miBuyInfo.setProductCode(productName + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productName);
                    }
                    miBuyInfo.setQuantity(1);
                    // The server order number becomes the cp order id, which ties the SDK payment
                    // to the order that queryOrderStatus checks later.
                    miBuyInfo.setCpOrderId(outTradeNo);
                    msg.obj = miBuyInfo;
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                    isPaying = false;
                    showToast(R.string.支付失败);
                }
            }

            @Override
            public void onError(String msg) {
                isPaying = false;
                showToast(R.string.支付失败);
            }
        });
    }

    private void onEquityClick(View view) {
        showEquityDialog();
    }

    private void setCouponPriceText(String isSubscribe) {
        // Span ranges count characters. In "开通前请阅读《会员协议》和《续费协议》", index 6 is the first 《, so 6 to
        // 12 covers 《会员协议》 and 13 to 19 covers 《续费协议》. Changing the text means changing these
        // offsets.
        if (isSubscribe != null && isSubscribe.equals("1")) {
            String xieYi = "开通前请阅读《会员协议》和《续费协议》";
            SpannableStringBuilder builder = new SpannableStringBuilder(xieYi);
            ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#00914B"));
            ForegroundColorSpan renewalColorSpan = new ForegroundColorSpan(Color.parseColor("#00914B"));

            builder.setSpan(membershipAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(autoCostSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(agreementColorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(renewalColorSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            getBinding().xieYiTv.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().xieYiTv.setText(builder);
        } else {
            String xieYi = "开通前请阅读《会员协议》";
            SpannableStringBuilder builder = new SpannableStringBuilder(xieYi);
            ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#00914B"));
            builder.setSpan(membershipAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(agreementColorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            getBinding().xieYiTv.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().xieYiTv.setText(builder);
        }

    }

    private void onAgreementToggleClick(View view) {
        toggleAgreement();
    }

    @SuppressLint("SetTextI18n")
    private void refreshCouponCountdown() {
        // VIP users never see the coupon row. Nothing below runs for them, so payAmount and
        // useCoupon keep their values.
        if (VipManager.getInstance().isVip()) {
            getBinding().couponLayout.setVisibility(View.GONE);
            return;
        }
        getBinding().couponLayout.setVisibility(View.VISIBLE);
        // couponInfo is read without a null check, so this must only be called after a coupon has
        // been loaded.
        getBinding().couponPriceTv.setText("" + Utils.setFormat("0.00", couponInfo.price));
        if (StringUtil.isEmpty(couponInfo.end_time)) {
            couponInfo.end_time = "0";
        }
        long seconds = Long.parseLong(couponInfo.end_time);
        long currentTime = System.currentTimeMillis() / 1000;
        long leftTime = seconds - currentTime;
        if (leftTime < 0) {
            getBinding().couponLayout.setVisibility(View.GONE);
        } else {
            couponPrice = couponInfo.price;
            // This is the discounted first-tier price; 30 minus 10 gives "20.0". It is added to
            // priceProductIdMap so ChannelPayListener maps it back to the first tier's product.
            // payAmount is assigned here whichever tier is selected.
            payAmount = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
            priceProductIdMap.put(Utils.setFormat("0", payAmount), chargeList.get(0).getProductId());

            // The coupon becomes the active price, and useCoupon is set, only when the first tier
            // is selected.
            if (selectedIndex == 0) {
                selectedPromotionPrice = chargeList.get(0).promotionPrice;
                productId = chargeList.get(0).getProductId();
                payAmount = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
                useCoupon = true;
                getBinding().payTv.setText(getString(R.string.确认协议并支付_) + payAmount);
            } else {
                useCoupon = false;
            }
            // The coupon lifetime in seconds picks the display. Under 86400, only hours, minutes
            // and seconds show; at 86400 or more, days are added. A 7200-second coupon shows no
            // day field.
            long hourTime = Long.parseLong(couponInfo.end_time) - Long.parseLong(couponInfo.start_time);
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            if (hourTime < 3600) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else if (hourTime < 3600 * 24) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else {
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            DynamicConfig config = builder.build();
            getBinding().countdownView.dynamicShow(config);
            // leftTime is in seconds, and the view takes milliseconds.
            getBinding().countdownView.start(leftTime * 1000);
            getBinding().countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {

                    // Expiry is broadcast on the "refresh" tag with type coupon_over; onRefresh
                    // here takes no action for that type.
                    RxBus.get().post("refresh", new BusEventData("coupon_over"));
                }
            });
        }
    }

    private void onBackClick(View view) {
        handleBackPressed();
    }

    private void queryOrderStatus() {
        // Sends the out_trade_no from createOrder and the saved xiaomi_uid preference as request
        // "1128".
        String xiaoMiUid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("out_trade_no", outTradeNo);
        params.put("uid", xiaoMiUid);
        String str = new Gson().toJson(params);
        ApiRequester.requestWithRetry(this, "1128", str, new ApiCallback.Listener() {
            @Override
            public void onError(String msg) {
                hideLoading();
                showToast(R.string.查询失败_);
            }

            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String orderStatus = result.getString("orderStatus");


                    // TRADE_SUCCESS resets the consume count and broadcasts pay_vip_success, which
                    // onRefresh turns into OrderManager.confirmPay with payAmount. It then runs
                    // CoinManager2 with "payVip".
                    if ("TRADE_SUCCESS".equals(orderStatus)) {
                        hideLoading();
                        // 到账
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new BusEventData("pay_vip_success"));

                        CoinManager2.getInstance(VipCenterActivity.this).execute("payVip", null);
                        showToast(R.string.支付成功);
                    } else {
                        // not paid (yet) on the server: no membership, and the loading box closes
                        hideLoading();
                        showToast(R.string.查询失败_);
                    }

                } catch (JSONException e) {
                    // An unreadable response retries the query after one second through the
                    // handler. The loading box stays up meanwhile, and retries continue for as
                    // long as parsing fails.
                    handler.sendEmptyMessageDelayed(WHAT_QUERY_ORDER, 1000);
                    e.printStackTrace();
                }
            }
        });
    }

    // 切换选中的价格档位
    @SuppressLint("NotifyDataSetChanged")
    private void selectChargeItem(int pos) {
        // Tapping the tier that is already selected does nothing.
        if (priceAdapter.getSelectedIndex() == pos) {
            return;
        }
        selectedIndex = pos;
        // Both prices start as the tier's promotion price. For the first tier, payAmount is then
        // replaced by the coupon price.
        selectedPromotionPrice = payAmount = chargeList.get(pos).getPromotionPrice();
        productId = chargeList.get(pos).getProductId();
        title = chargeList.get(pos).getTitle();
        isSubscribe = chargeList.get(pos).getIsSubscribe();
        subscribePrice = chargeList.get(pos).getSubscribePrice();
        quantity = chargeList.get(pos).getQuantity();
        if (pos == 0) {//选择优惠券
            selectedPromotionPrice = chargeList.get(0).promotionPrice;
            // With the default couponPrice "0", this is just the promotion price, for example 30 -
            // 0 formatted with "0.00". useCoupon is still set to true for the first tier.
            payAmount = Utils.setFormat("0.00", "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice)));
            useCoupon = true;
        } else {
            useCoupon = false;
        }

        if (isSubscribe != null && isSubscribe.equals("1")) {
            getBinding().subscribeTipTv.setVisibility(View.VISIBLE);
            // For example, subscribePrice 25 and quantity 3 give 到期后以25元续费，会员延长3个月.
            getBinding().subscribeTipTv.setText("到期后以" + subscribePrice + "元续费，会员延长" + quantity + "个月");
        } else {
            getBinding().subscribeTipTv.setVisibility(View.GONE);
        }
        setCouponPriceText(isSubscribe);

        getBinding().payTv.setText(getString(R.string.确认协议并支付_) + payAmount);

        priceAdapter.setSelectedIndex(pos);
        priceAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private void setupChargeList() {
        // Defaults come from the first, highest-priced tier. An empty list leaves the previous
        // values in place.
        if (chargeList.size() > 0) {
            payAmount = chargeList.get(0).getPromotionPrice();//默认
            getBinding().payTv.setText(getString(R.string.确认协议并支付_) + payAmount);
            selectedPromotionPrice = payAmount;
            productId = chargeList.get(0).getProductId();
            title = chargeList.get(0).getTitle();
            isSubscribe = chargeList.get(0).getIsSubscribe();
            subscribePrice = chargeList.get(0).getSubscribePrice();
            quantity = chargeList.get(0).getQuantity();
        }
        if (isSubscribe != null && isSubscribe.equals("1")) {
            getBinding().subscribeTipTv.setVisibility(View.VISIBLE);
            getBinding().subscribeTipTv.setText("到期后以" + subscribePrice + "元续费，会员延长" + quantity + "个月");
        } else {
            getBinding().subscribeTipTv.setVisibility(View.GONE);
        }
        // A new adapter is made on each call, and tier taps go to selectChargeItem.
        priceAdapter = new VipPriceAdapter(this);
        priceAdapter.setData(chargeList);
        priceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View item, int position) {
                selectChargeItem(position);
            }
        });
        getBinding().priceRv.setAdapter(priceAdapter);
        // Shows three tiers per row.
        getBinding().priceRv.setLayoutManager(new GridLayoutManager(this, 3));
        setCouponPriceText(isSubscribe);
        RecyclerView.ItemAnimator itemAnimator = getBinding().priceRv.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);//取消闪烁
    }

    private void launchMiPay(MiBuyInfo miBuyInfo, String model) {
        try {
            // This activity is the OnPayProcessListener, so the SDK result arrives in
            // finishPayProcess. An exception from the launch is only printed.
            MiCommplatform.getInstance().miUniPay(this, miBuyInfo, this, model, null);
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * The icon and the flag change together, so the tick on screen matches agreementChecked.
     */
    private void toggleAgreement() {
        if (agreementChecked) {
            agreementChecked = false;
            getBinding().agreementIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            getBinding().agreementIv.setImageResource(R.mipmap.icon_choose);
            agreementChecked = true;
        }
    }

    private void bindClickListeners() {
        getBinding().equityTv.setOnClickListener(this::onEquityClick);
        getBinding().includeTitle.backView.setOnClickListener(this::onBackClick);
        getBinding().agreementIv.setOnClickListener(this::onAgreementToggleClick);
        getBinding().payTv.setOnClickListener(this::onPayClick);
    }

    private void showPaymentChooser() {
        // PayDialog receives isSubscribe, and the chosen channel number is passed on as payType to
        // showPayChannel.
        PayDialog dialog = new PayDialog(this, isSubscribe);
        dialog.setOnItemsClickListener(which -> showPayChannel(which));
        dialog.show();
    }

    /**
     * Bubble sort in place by getPrice, highest first; adjacent items swap when the left one is
     * cheaper. In the first pass, 30, 90, 60 becomes 90, 30, 60 and then 90, 60, 30. The handler
     * ignores the return value and relies on the in-place change. A null list returns a new empty
     * list.
     */
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> arrayList) {
        if (arrayList == null) {
            return new ArrayList<>();
        }
        int i, j;
        for (i = 0; i < arrayList.size() - 1; i++) {
            for (j = 1; j < arrayList.size() - i; j++) {
                if (Double.valueOf(Double.parseDouble(arrayList.get(j - 1).getPrice()))
                        .compareTo(Double.valueOf(Double.parseDouble(arrayList.get(j).getPrice()))) < 0) {
                    ChargeInfo info = arrayList.get(j - 1);
                    arrayList.set(j - 1, arrayList.get(j));
                    arrayList.set(j, info);
                }
            }
        }
        return arrayList;
    }

    @Override
    protected void initView() {

        // Registered here and unregistered in onDestroy, so onRefresh receives "refresh" events
        // only while the screen exists.
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);

        setTitle(getString(R.string.会员中心));

        SpannableString equityText = new SpannableString("会员权益");
        equityText.setSpan(new UnderlineSpan(), 0, equityText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().equityTv.setText(equityText);

        // couponPrice starts at "0" so that selectChargeItem can parse it before any coupon is
        // known.
        couponPrice = "0";
        loadChargeList();

        // CoinManager2 runs with an empty action here; the payment success path runs it with
        // "payVip".
        CoinManager2.getInstance(this).execute("", null);

        // 维持不同的字体样式和颜色
        String noRefund = getString(R.string.vip_center_1) + getString(R.string.vip_center_2)
                + getString(R.string.vip_center_3) + getString(R.string.vip_center_4);
        SpannableStringBuilder builder = new SpannableStringBuilder(noRefund);
        // 设置字体颜色
        String targetText = getString(R.string.不支持退款);
        // The spans cover the first place each target string appears in the joined notice. 不支持退款
        // gets the color, and the consumer law text gets bold, the color and the dialog link.
        int startIndex = noRefund.indexOf(targetText);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00914B")), startIndex, startIndex + targetText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置加粗 + 可点击
        String consumerLawText = getString(R.string.消费者权益保护法_);
        int consumerLawStart = noRefund.indexOf(consumerLawText);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), consumerLawStart, consumerLawStart + consumerLawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(consumerProtectionSpan, consumerLawStart, consumerLawStart + consumerLawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00914B")), consumerLawStart, consumerLawStart + consumerLawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        getBinding().agreementTv.setText(builder);

        bindClickListeners();


    }

    /**
     * Left empty. The title back view is wired to handleBackPressed in bindClickListeners instead.
     */
    @Override
    protected void bindBackButton() {
    }

    /**
     * super is not called, so the system back no longer finishes the screen by itself;
     * handleBackPressed decides.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("", "离开会员购买");
        // Removes queued handler messages, including a delayed order query.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData refresh) throws JSONException {
        // coupon_get refreshes the countdown row. pay_vip_success fills ApiConstants.channel from
        // Utils.getAppChannel when it is empty, then confirms the order with the current
        // payAmount. userinfo and any other type are ignored.
        String type = refresh.type;
        if (type.equals("coupon_get")) {
            refreshCouponCountdown();
        } else if (type.equals("pay_vip_success")) {

            if (StringUtil.isEmpty(ApiConstants.channel)) {
                ApiConstants.channel = Utils.getAppChannel();
            }
            OrderManager.getInstance().confirmPay(this, payAmount);
        } else if (type.equals("userinfo")) {

        }
    }

    private void handleBackPressed() {

        // The first back press without a handled coupon may show the coupon dialog, but only for a
        // logged-in non-VIP user. The flag is set before that, so the next press finishes.
        if (hasValidCoupon) {
            finish();
        } else {
            hasValidCoupon = true;// 下次返回就直接finish
            if (!VipManager.getInstance().isVip() && UserManager.getInstance().isLogin()) {

                showPayDialog();
            } else {
                finish();
            }
        }
    }

    private void fetchCoupon() {
        // Once the coupon dialog has been shown, the ShowCoupou preference skips the request and
        // counts the coupon as handled.
        if ((boolean) SPUtils.get("ShowCoupou", false)) {
            hasValidCoupon = true;
            return;
        }
        new AppVersionApi(this).
                checkVersion(new ApiCallback.Listener() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String body) {

                Gson gson = new Gson();
                // Only the first coupon in coupo is kept. Its discounted first-tier price is added
                // to priceProductIdMap, but the coupon row is not shown from here.
                CouponInfos infos = gson.fromJson(body, CouponInfos.class);
                List<CouponInfos> coupon = infos.coupo;
                if (coupon != null && coupon.size() > 0) {
                    couponInfo = infos.coupo.get(0);

                    String payAmounts = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponInfo.price));
                    priceProductIdMap.put(Utils.setFormat("0", payAmounts), chargeList.get(0).getProductId());

                }
            }
        });
    }

    private void showPayChannel(int payType) {
        // Both paths show the same tip, and only the listener differs. MiPayListener creates an
        // order on the "xiaomi2" channel, and ChannelPayListener pays through the pay managers
        // otherwise.
        if ("xiaomi2".equals(ApiConstants.channel)) {
            Utils.showPayTip(VipCenterActivity.this, payType, new MiPayListener(this, payType));
        } else {
            Utils.showPayTip(VipCenterActivity.this, payType, new ChannelPayListener(this, payType));
        }
    }

    @Override
    public void finishPayProcess(int code, @Nullable String payResponse) {

        // isPaying is cleared for every result code, including codes not listed below, which show
        // nothing.
        isPaying = false;
        switch (code) {
            case -1001:
                showToast(R.string.点太快了_);
                break;
            case -4002:
                showToast(R.string.参数错误);
                break;
            case -4000:
                showToast(R.string.支付失败);
                break;
            case -4005:
                showToast(R.string.支付取消);
                break;
            case -4006:
                // For -4006, a loading box is shown and the server is asked about the order after
                // one second. queryOrderStatus closes the box.
                showLoading(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(WHAT_QUERY_ORDER, 1000);
                break;

        }
    }
}
