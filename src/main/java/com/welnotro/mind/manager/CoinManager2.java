package com.welnotro.mind.manager;

import android.content.Context;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;

import org.json.JSONObject;

/**
 * Free uses (coins) of the logged-in user. The balance is stored locally (CoinBalance); it is
 * refreshed from the server with command 1043 (ConsumeCoins) sent with {"count":0}, which the
 * server answers with the current balance without charging ({"status":"0","balance":N}).
 * Consumption goes through CoinManager.deductCoins, which charges non-VIP users only.
 * The String argument of every operation is the caller's reason tag ("" or e.g. "payVip"); the
 * callback may be null.
 */
public class CoinManager2 {

    /** Command that queries (count 0) or consumes free uses. */
    static final String CMD_COINS = "1043";

    private static volatile CoinManager2 instance;

    private final Context context;

    private CoinManager2(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static CoinManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (CoinManager2.class) {
                if (instance == null) {
                    instance = new CoinManager2(context);
                }
            }
        }
        return instance;
    }

    /** Refreshes the stored balance from the server (logged-in users only). */
    public void getCoinInfo(String tag, ApiCallback.Listener callback) {
        fetchBalance(tag, callback);
    }

    /** Same as fetchBalance; run after a payment ("payVip") and when the VIP centre opens. */
    public void execute(String tag, ApiCallback.Listener callback) {
        fetchBalance(tag, callback);
    }

    /**
     * Asks the server for the balance and stores it. The callback gets the stored balance as text
     * on success, or the error.
     */
    public void fetchBalance(String tag, final ApiCallback.Listener callback) {
        if (!UserManager.getInstance().isLogin()) {
            if (callback != null) {
                callback.onError("您尚未登录，请先登录!");
            }
            return;
        }
        String json = "{\"count\":0}";
        ApiRequester.requestWithRetry(context != null ? context : BaseApplication.getAppContext(), CMD_COINS, json, new ReplyListener() {
            @Override
            void succeeded(String reply) {
                Integer balance = readBalance(reply);
                if (balance != null) {
                    CoinManager.getInstance().saveCoinBalance(balance);
                }
                if (callback != null) {
                    callback.onSuccess(String.valueOf(CoinManager.getInstance().getCoinBalance()));
                }
            }

            @Override
            void failed(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /** Same as consumeCoins (used after a finished chat stream). */
    public void consume(String tag, ApiCallback.Listener callback) {
        consumeCoins(tag, callback);
    }

    /**
     * Uses up one free use after a finished generation. VIP users and logged-out users are not
     * charged.
     */
    public void consumeCoins(String tag, ApiCallback.Listener callback) {
        if (!UserManager.getInstance().isLogin() || VipManager.getInstance().isVip()) {
            return;
        }
        CoinManager.getInstance().deductCoins(1, true);
        if (callback != null) {
            callback.onSuccess(String.valueOf(CoinManager.getInstance().getCoinBalance()));
        }
    }

    /** Reads "balance" (or "coins") from the reply or its "data" object; null when absent. */
    static Integer readBalance(String reply) {
        try {
            JSONObject object = new JSONObject(reply);
            JSONObject data = object.optJSONObject("data");
            for (JSONObject o : new JSONObject[]{object, data}) {
                if (o == null) {
                    continue;
                }
                for (String key : new String[]{"balance", "coins"}) {
                    if (o.has(key)) {
                        return Integer.parseInt(o.get(key).toString().trim());
                    }
                }
            }
        } catch (Exception ignored) {
            // no readable balance
        }
        return null;
    }
}
