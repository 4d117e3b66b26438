/*
 * Shows a centered dialog where the user types a code and taps the pay button to redeem it. On
 * success it shows the server's text or a default, refreshes the user through LoginManager and
 * closes. On error it stays open with a message. The redeeming flag is shared between the click
 * handler and both callbacks.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.welnotro.mind.R;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;

import app.ui.binding.DialogCashCouponBinding;

/**
 * Redeems a VIP code: the code goes to the server as command 1140 (UseVipCode). The server applies
 * it; the app then refreshes the user from the server (LoginManager.login), whose reply carries the
 * new membership. Nothing here changes the membership state itself.
 */
public class RedeemDialog extends Dialog {

    /** Command id of UseVipCode in the user command map. */
    static final String CMD_USE_VIP_CODE = "1140";

    private final Activity activity;
    private DialogCashCouponBinding binding;
    /**
     * True from sending the request until either callback runs, and false otherwise.
     */
    private boolean redeeming;

    public RedeemDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCashCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width, and its height follows the inflated content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        binding.closeIv.setOnClickListener(this::onCloseClick);
        binding.payTv.setOnClickListener(this::onRedeemClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onRedeemClick(View v) {
        String code = binding.couponEt.getText().toString().trim();
        // The empty-code check runs before the login check, so a logged-out user with an empty
        // field sees the prompt instead of being sent to login.
        if (StringUtil.isEmpty(code)) {
            Toaster.show("请输入兑换码");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            dismiss();
            Utils.goLogin(activity);
            return;
        }
        // Blocks repeat taps while a request is pending; both callbacks reset the flag so a later
        // attempt can proceed.
        if (redeeming) {
            return;
        }
        redeeming = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        ApiRequester.requestWithRetry(activity, CMD_USE_VIP_CODE, new Gson().toJson(params), new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                redeeming = false;
                String message = "兑换成功";
                try {
                    // For a reply like {"descinfo":"text"}, that text replaces the default; a
                    // missing key, an empty value or unparsable JSON keeps the default.
                    String descinfo = new JSONObject(result).optString("descinfo", "");
                    if (!StringUtil.isEmpty(descinfo)) {
                        message = descinfo;
                    }
                } catch (Exception ignored) {
                    // the default text is shown
                }
                Toaster.show(message);
                LoginManager.getInstance(activity).login(activity);
                dismiss();
            }

            @Override
            public void onError(String msg) {
                redeeming = false;
                // A null or empty message falls back to the default text, and the dialog stays
                // open so the code can be corrected.
                Toaster.show(StringUtil.isEmpty(msg) ? "兑换失败，请检查兑换码" : msg);
            }
        });
    }
}
