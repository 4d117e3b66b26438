/*
 * Presents a coupon purchase prompt: it shows the coupon price, the saving against the promotion
 * price and that promotion price, lets the user pick WeChat or Alipay, and passes the chosen
 * payment code to a listener. Callers must set the coupon and the charge info before the dialog is
 * first shown, because onCreate derives the coupon's end time and the prices from them. Buying
 * without the check icon ticked opens VipAgreementDialog, whose consent callback ticks it and
 * continues through confirmSelection. Both onCreate and confirmSelection save the coupon to
 * preferences and announce it on the bus only when nothing is stored yet.
 */
package com.welnotro.mind.aiui.dialog;

import app.callback.OnItemClickListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.common.utils.DateUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.bean.ChargeInfo;
import com.welnotro.mind.network.bean.CouponInfos;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;
import logging.LogUtils;

public class UseCouponDialog extends Dialog {
    LinearLayout choiceLayout;
    ImageView choiceIv;
    TextView agreementText;
    TextView priceText;
    TextView discountPriceText;
    TextView oldPriceText;
    LinearLayout wechatLayout;
    LinearLayout alipayLayout;
    ImageView wechatIv;
    ImageView alipayIv;
    View buyView;
    ImageView closeIv;
    OnItemClickListener onItemsClickListener;
    /**
     * Payment code passed to the listener: 1 after the WeChat row is tapped, 2 by default and
     * after the Alipay row.
     */
    int payType = 2;
    int couponIndex = 0;
    /**
     * Toggled by the check icon and set by AgreeAndPayListener; when false, buying detours through
     * the agreement dialog.
     */
    boolean couponChecked = false;
    ChargeInfo vipInfo;
    CouponInfos coupon;
    Context context;
    TextView tipTv;
    TextView noteTv;
    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
        choiceLayout=findViewById(R.id.choice_layout);
        choiceIv=findViewById(R.id.m_choice_iv);
        agreementText=findViewById(R.id.m_xieyi_tv);
        priceText=findViewById(R.id.m_price_tv);
        discountPriceText=findViewById(R.id.m_discount_price_tv);
        oldPriceText=findViewById(R.id.m_old_price_tv);
        wechatIv=findViewById(R.id.m_wechat_iv);
        alipayIv=findViewById(R.id.m_alipay_iv);
        wechatLayout=findViewById(R.id.m_wechat_ll);
        alipayLayout=findViewById(R.id.m_alipay_ll);
        buyView=findViewById(R.id.m_buy_tv);
        closeIv=findViewById(R.id.m_close_iv);
        // The WeChat row shows only when config allows WeChat pay and the build channel is not the
        // one named here.
        if(AppConfig.getInstance().isShowWechatPay()){
            if("xiaomi2".equals(ApiConstants.CHANNEL)){
                wechatLayout.setVisibility(View.GONE);
            }else {
                wechatLayout.setVisibility(View.VISIBLE);
            }
        }else {
            wechatLayout.setVisibility(View.GONE);
        }

        try {
            // Only a coupon with no end time gets one, computed from now in seconds plus the
            // configured window. For example, a start of 1000 and a window of 3600 give 4600; an
            // expiry converting to 4000 is smaller, so end_time becomes 4000. On a tie, the expiry
            // branch gives the same value.
            if (coupon!=null&&StringUtil.isEmpty(coupon.end_time)){
                coupon.start_time=(System.currentTimeMillis() / 1000)+"";
                int couponTime=AppConfig.getInstance().getCoupouTime();
                Long end=Long.parseLong(coupon.start_time)+couponTime;
                coupon.end_time=""+end;
                Long end1=Long.parseLong(DateUtils.dateToTimestamp(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));

                // the coupon ends at the earlier of its usage window and its own expiry
                if((end1-end)>0){
                    coupon.end_time=""+end;
                }else {
                    coupon.end_time=""+end1;
                }
            }

            if (coupon!=null){
                String p=Utils.setFormat("#.##",coupon.price);
                priceText.setText(""+p);
                agreementText.setText(Html.fromHtml("开通前请阅读<font color='#0EAF56'>《会员协议》</font>"));
                // The saving is promotion price minus coupon price, so 30 and 18 show ¥12. A null
                // vipInfo or a non-numeric price throws here and lands in the catch block.
                String discountPrice=""+(Float.parseFloat(vipInfo.promotionPrice)-Float.parseFloat(coupon.price));
                discountPriceText.setText("¥"+Utils.setFormat("#.##",discountPrice));
                LogUtils.log("ooolllddd:::"+vipInfo.promotionPrice);
                oldPriceText.setText("¥"+Utils.setFormat("#.##",vipInfo.promotionPrice));
            }
            // Stores the coupon and posts a coupon_get event on the refresh tag only while no
            // coupon is stored, so later opens do not announce it again.
            if(StringUtil.isEmpty((String) SPUtils.get("vip_coupon",""))){
                SPUtils.put("vip_coupon",new Gson().toJson(coupon));
                BusEventData couponEvent=new BusEventData("coupon_get");
                couponEvent.setCoupon(coupon);
                RxBus.get().post("refresh",couponEvent);
            }


        } catch (Exception e) {
            LogUtils.log("eeeee11"+e.getMessage());
            SPUtils.remove("vip_coupon");
            UmengUtil.exportEventLog("UseCouponDialog",e.getMessage()+";"+ GsonUtils.beanToJson(coupon));
            dismiss();
        }
        // Replaces the agreement text set above with a different link colour, and also sets it
        // when coupon is null.
        agreementText.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));

        choiceIv.setOnClickListener(this::onCouponCheckClick);
        agreementText.setOnClickListener(this::openAgreement);
        wechatLayout.setOnClickListener(this::onWechatClick);
        alipayLayout.setOnClickListener(this::onAlipayClick);
        buyView.setOnClickListener(this::onBuyClick);
        closeIv.setOnClickListener(this::onCloseClick);
    }

    private void onCouponCheckClick(View v){
        if (couponChecked) {
            couponChecked = false;
            choiceIv.setImageResource(R.mipmap.icon_coupon_unchoice);
        } else {
            choiceIv.setImageResource(R.mipmap.icon_coupon_choice);
            couponChecked = true;
        }
    }




    private void onWechatClick(View v) {
        payType = 1;
        updateChoiceIcons();
    }


    private void onAlipayClick(View v) {
        payType = 2;
        updateChoiceIcons();
    }

    /**
     * A tick sends the purchase straight to confirmSelection; without one, the agreement dialog
     * decides, and AgreeAndPayListener resumes the purchase on consent.
     */
    private void onBuyClick(View v) {
        if(couponChecked==false){//如果优惠券没选中去购买，弹协议框
            VipAgreementDialog dialog=new VipAgreementDialog(context);
            dialog.setOnCallBackListener(new AgreeAndPayListener(this));
            dialog.show();
            return;
        }
        confirmSelection();
    }


    /**
     * Package-private and final so that AgreeAndPayListener can call it. It repeats onCreate's
     * store-once check, so a coupon cleared from preferences after creation is saved again before
     * paying. It then reports payType and closes; a null listener throws here.
     */
    final void confirmSelection() {
        if(StringUtil.isEmpty((String) SPUtils.get("vip_coupon",""))){
            SPUtils.put("vip_coupon",new Gson().toJson(coupon));
            BusEventData couponEvent=new BusEventData("coupon_get");
            couponEvent.setCoupon(coupon);
            RxBus.get().post("refresh",couponEvent);
        }
        onItemsClickListener.onItemsClick(payType);
        dismiss();
    }

    /**
     * Since payType is only ever 1 or 2, exactly one payment icon shows as chosen.
     */
    private void updateChoiceIcons() {
        wechatIv.setImageResource(payType == 1 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
        alipayIv.setImageResource(payType == 2 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
    }

    private void openAgreement(View v) {
        // Casts context to Activity, so the dialog must be built with an Activity context for the
        // agreement link to open.
        HelpActivity.start((Activity) context, "会员协议", Utils.getAgreementUrl());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setCouponIndex(int couponIndex) {
        this.couponIndex = couponIndex;
    }

    public void setVipInfo(ChargeInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }
}
