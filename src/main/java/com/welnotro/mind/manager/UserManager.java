package com.welnotro.mind.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welnotro.mind.BaseApplication;

/**
 * The logged-in user, as the server returned it at login, kept in SharedPreferences so it
 * survives restarts. Nobody is logged in until a login reply has been saved. UserSession is the
 * same class under another name.
 */
public class UserManager {

    private static final String PREFS = "user_info";

    private static volatile UserManager instance;

    /** Server user id; "" when logged out. */
    public static String userId = "";
    /** Server session id; "" when logged out (same value as {@link #sid}). */
    public static String sessionId = "";

    public String sid = "";
    public String token = "";
    public String nickname = "";
    public String userName = "";
    public String mobile = "";
    public String avatarUrl = "";
    /** Mirrors {@link #isLogin()}, for callers that read the field. */
    public boolean isLogin;

    private UserInfo userInfo = new UserInfo();

    /**
     * The profile sent with the login and shown on the profile screen.
     */
    public static class UserInfo {
        public String name;
        public String sex;
        public String qq;
        public String telephone;
        public String weixin;
        public String email;
        public String photo;
    }

    private UserManager() {
        load();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the stored session is loaded into the static userId / sessionId.
     */
    public static void checkSession() {
        getInstance();
    }

    public boolean isLogin() {
        isLogin = userId != null && !userId.isEmpty();
        return isLogin;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** Never null; its fields are null when unknown. */
    public static UserInfo getUserInfo() {
        return getInstance().userInfo;
    }

    /** Remaining free uses as stored locally. */
    public int getCoinBalance() {
        return CoinManager.getInstance().getCoinBalance();
    }

    /**
     * Saves the user the server returned at login. An empty user id is not a login and is
     * ignored.
     */
    public synchronized void saveUser(String userId, String sid, String token, String nickname,
                                      String userName, String mobile, String avatarUrl, UserInfo profile) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        UserManager.userId = userId;
        UserManager.sessionId = nz(sid);
        this.sid = nz(sid);
        this.token = nz(token);
        this.nickname = nz(nickname);
        this.userName = nz(userName);
        this.mobile = nz(mobile);
        this.avatarUrl = nz(avatarUrl);
        if (profile != null) {
            this.userInfo = profile;
        }
        isLogin();
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit()
                    .putString("userId", UserManager.userId)
                    .putString("sid", this.sid)
                    .putString("token", this.token)
                    .putString("nickname", this.nickname)
                    .putString("userName", this.userName)
                    .putString("mobile", this.mobile)
                    .putString("avatarUrl", this.avatarUrl)
                    .putString("profile", new Gson().toJson(this.userInfo))
                    .apply();
        }
    }

    /**
     * Logs out locally: forgets the user, the VIP state and the free-use balance.
     */
    public synchronized void clearUserInfo() {
        userId = "";
        sessionId = "";
        sid = "";
        token = "";
        nickname = "";
        userName = "";
        mobile = "";
        avatarUrl = "";
        userInfo = new UserInfo();
        isLogin = false;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().clear().apply();
        }
        VipManager.getInstance().clear();
        CoinBalance.getInstance().setBalance(0);
        LoginManager.clearSavedLogin();
    }

    private void load() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        userId = sp.getString("userId", "");
        sid = sp.getString("sid", "");
        sessionId = sid;
        token = sp.getString("token", "");
        nickname = sp.getString("nickname", "");
        userName = sp.getString("userName", "");
        mobile = sp.getString("mobile", "");
        avatarUrl = sp.getString("avatarUrl", "");
        try {
            UserInfo saved = new Gson().fromJson(sp.getString("profile", ""), UserInfo.class);
            if (saved != null) {
                userInfo = saved;
            }
        } catch (Exception ignored) {
            userInfo = new UserInfo();
        }
        isLogin();
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
