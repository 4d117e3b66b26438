package com.welnotro.mind.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.activity.personal.PersonalInfoCache;
import com.welnotro.mind.aiui.dialog.ConfirmDialog;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.CommonSetting;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Third-party login (WeChat, Google): sends the account to the server as command 1090
 * (ThirdPartyLogin) and saves the user and membership state the server returns. The reply is a
 * JSON object (optionally with the user under "user", "userinfo" or "data") with userid, sid,
 * token, nickname, username, mobile, avatar (or photo), vipstatus, vipendtime and optionally
 * balance. The login params are kept so login(Activity) can refresh the user later.
 */
public class LoginManager {

    /** Command id of ThirdPartyLogin in the user command map. */
    static final String CMD_LOGIN = "1090";

    private static final String PREFS = "login";
    private static final String KEY_PARAMS = "params";

    private static volatile LoginManager instance;

    private final Context context;

    /** Result of a login. LoginCallback is the same interface under another name. */
    public interface LoginListener {
        void onSuccess();

        void onError(String error);
    }

    private LoginManager(Context context) {
        this.context = context;
    }

    public static LoginManager getInstance() {
        return getInstance(BaseApplication.getAppContext());
    }

    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    Context app = context == null ? null : context.getApplicationContext();
                    instance = new LoginManager(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public boolean checkLogin() {
        return isLogin();
    }

    /**
     * Logs in with a third-party account. On success the user and membership state from the
     * reply are saved, a "userinfo" refresh event is posted and listener.onSuccess() runs;
     * otherwise listener.onError(message).
     */
    public void login(final ParamsInfos params, final LoginListener listener) {
        if (params == null) {
            if (listener != null) {
                listener.onError("登录信息为空");
            }
            return;
        }
        final String json = new Gson().toJson(params);
        ApiRequester.requestWithRetry(context(), CMD_LOGIN, json, new ReplyListener() {
            @Override
            void succeeded(String reply) {
                if (saveLoginReply(reply, profileOf(params))) {
                    saveParams(json);
                    boolean phone = "phone".equals(params.authtype);
                    PersonalInfoCache.getInstance().addInfo(phone ? PersonalInfoCache.userinfoPhoneKey : PersonalInfoCache.userinfoThirdKey,
                            phone ? "手机号" : params.authtype, phone ? params.telephone : params.authname);
                    RxBus.get().post("refresh", new BusEventData("userinfo"));
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    listener.onError(messageOf(reply));
                }
            }

            @Override
            void failed(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * Refreshes the logged-in user's info and membership state by repeating the last login.
     * Does nothing when logged out or when no login has been saved.
     */
    public void login(Activity activity) {
        if (!isLogin()) {
            return;
        }
        final String json = savedParams();
        if (json == null || json.isEmpty()) {
            return;
        }
        final UserManager.UserInfo profile = UserManager.getUserInfo();
        ApiRequester.requestWithRetry(activity != null ? activity : context(), CMD_LOGIN, json, new ReplyListener() {
            @Override
            void succeeded(String reply) {
                if (saveLoginReply(reply, profile)) {
                    RxBus.get().post("refresh", new BusEventData("userinfo"));
                }
            }

            @Override
            void failed(String message) {
                // keeps the stored state
            }
        });
    }

    /** Creates the app's config folder (MainActivity calls this when it is missing). */
    public void initConfig(Activity activity) {
        try {
            File conf = new File(CommonConfig.getConfPath());
            if (!conf.exists()) {
                conf.mkdirs();
            }
        } catch (Exception ignored) {
            // no storage access yet; MainActivity asks again later
        }
    }

    /**
     * Welcomes a returning user once per day and offers the VIP centre to non-members.
     */
    public void showRetainDialog(final Activity activity) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        CommonSetting.instance().setIsRetainFirst(today);
        if (activity == null || activity.isFinishing() || VipManager.getInstance().isVip()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("欢迎回来");
        dialog.setMessage("开通会员，畅享全部AI生成功能");
        dialog.setNegativebutton("取消", null);
        dialog.setPositiveButton("去看看", R.drawable.bg_tip, R.color.white,
                v -> activity.startActivity(new Intent(activity, VipCenterActivity.class)));
        dialog.show();
    }

    /** Forgets the saved login (logout). */
    static void clearSavedLogin() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }

    /**
     * Saves the user and membership state of a login reply; false when the reply names no user.
     */
    static boolean saveLoginReply(String reply, UserManager.UserInfo profile) {
        JSONObject root;
        try {
            root = new JSONObject(reply);
        } catch (Exception e) {
            return false;
        }
        JSONObject user = root;
        for (String key : new String[]{"user", "userinfo", "data"}) {
            JSONObject o = root.optJSONObject(key);
            if (o != null && !pick(o, "userid", "userId", "uid").isEmpty()) {
                user = o;
                break;
            }
        }
        String userId = pick(user, "userid", "userId", "uid");
        if (userId.isEmpty()) {
            return false;
        }
        String nickname = pick(user, "nickname", "nickName");
        String avatar = pick(user, "avatar", "avatarUrl", "photo", "headimgurl");
        if (profile != null) {
            if (nickname.isEmpty() && profile.name != null) {
                nickname = profile.name;
            }
            if (avatar.isEmpty() && profile.photo != null) {
                avatar = profile.photo;
            }
        }
        UserManager.getInstance().saveUser(userId,
                pick(user, "sid", "sessionid", "sessionId"),
                pick(user, "token"),
                nickname,
                pick(user, "username", "userName"),
                pick(user, "mobile", "telephone", "phone"),
                avatar,
                profile);
        VipManager.getInstance().saveVipState(
                pick(user, "vipstatus", "vipStatus"),
                pick(user, "vipendtime", "vipEndTime"));
        String balance = pick(user, "balance", "coins");
        if (!balance.isEmpty()) {
            CoinManager.getInstance().setCoinBalance(balance);
        }
        return true;
    }

    private static UserManager.UserInfo profileOf(ParamsInfos params) {
        UserManager.UserInfo info = new UserManager.UserInfo();
        info.name = params.name;
        info.sex = params.sex;
        info.qq = params.qq;
        info.telephone = params.telephone;
        info.weixin = params.weixin;
        info.email = params.email;
        info.photo = params.photo;
        return info;
    }

    private static String messageOf(String reply) {
        try {
            JSONObject root = new JSONObject(reply);
            String msg = pick(root, "descinfo", "msg", "message");
            if (!msg.isEmpty()) {
                return msg;
            }
        } catch (Exception ignored) {
            // falls through
        }
        return "登录失败";
    }

    /** The first non-empty value among keys, as text; "" when none. */
    private static String pick(JSONObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.isNull(key)) {
                String value = o.opt(key).toString().trim();
                if (!value.isEmpty() && !"null".equals(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    private Context context() {
        return context != null ? context : BaseApplication.getAppContext();
    }

    private static void saveParams(String json) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_PARAMS, json).apply();
        }
    }

    private static String savedParams() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(KEY_PARAMS, null);
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
