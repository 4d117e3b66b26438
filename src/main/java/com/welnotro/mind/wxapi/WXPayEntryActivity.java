package com.welnotro.mind.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.rxbus.BusEventData;

/**
 * WeChat Pay's result screen (WeChat opens it by this name after a PayReq). A payment WeChat
 * reports as done posts "pay_vip_success": the VIP centre then closes the pending order and has
 * the user refreshed from the server, whose reply alone carries the membership.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);
        titleTv = findViewById(R.id.wxpay_result_title);
        findViewById(R.id.wxpay_result_ok).setOnClickListener(v -> finish());
        api = WXAPIFactory.createWXAPI(this, ApiConstants.getWxAppId(), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            titleTv.setText("支付完成，正在确认会员状态");
            RxBus.get().post("refresh", new BusEventData("pay_vip_success"));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            titleTv.setText(R.string.支付取消);
        } else {
            titleTv.setText(R.string.支付失败);
        }
    }
}
