/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to the SDK,
 * which calls back onReq or onResp here. A request, or any response other than a mini-program
 * launch result, closes the screen at once. A mini-program result is forwarded on the bus and the
 * activity stays open. It is registered in WxActivityHolder from creation until destruction, so it
 * can be closed from elsewhere.
 */
package com.welnotro.mind.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.manager.WxActivityHolder;
import com.welnotro.mind.rxbus.BusEventPayload;
import com.welnotro.mind.utils.SPUtils;

/**
 * WeChat's callback screen. A mini-program result ({upUrl, name, size}) is posted on the "refresh"
 * tag with the caller type the importing screen saved, which then finishes this activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxActivityHolder.setActivity(this);
        api = WXAPIFactory.createWXAPI(this, ApiConstants.getWxAppId(), false);
        // A false result means the intent was not one the SDK handles, so no callback would ever
        // close the screen.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent() returning the latest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof WXLaunchMiniProgram.Resp) {
            // The caller type defaults to an empty string when no screen has saved one.
            String callerType = (String) SPUtils.get("CALLER_TYPE", "");
            RxBus.get().post("refresh", new BusEventPayload(((WXLaunchMiniProgram.Resp) resp).extMsg, callerType));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        WxActivityHolder.clearActivity();
        super.onDestroy();
    }
}
