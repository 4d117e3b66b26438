package com.welnotro.mind;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.welnotro.mind.manager.UserManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Identity of this app install as sent in every request's common params: user agent, SHA-1 of the
 * signing certificate, version name, OS id, the session token and a request sign derived from
 * them. GlobalConfig is the same class under another name.
 */
public class AppConfig {

    private static volatile AppConfig instance;

    private String ua = "";
    private String sha1 = "";
    private String version = "";
    private boolean initialised;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the version name and the signing certificate's SHA-1 from the package manager and
     * builds the user agent.
     */
    public synchronized void init() {
        Context context = BaseApplication.getAppContext();
        initialised = context != null;
        version = BuildConfig.VERSION_NAME;
        sha1 = "";
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null && !info.versionName.isEmpty()) {
                    version = info.versionName;
                }
                sha1 = signingSha1(context);
            } catch (Exception ignored) {
                // keeps the build version and an empty sha1
            }
        }
        initUa();
    }

    /**
     * Builds the user agent: the VM's http.agent when set, otherwise app, version, Android release
     * and device model.
     */
    public synchronized void initUa() {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.trim().isEmpty()) {
            String v = version == null || version.isEmpty() ? BuildConfig.VERSION_NAME : version;
            agent = "MindPPT/" + v + " (Linux; Android " + Build.VERSION.RELEASE + "; "
                    + Build.MANUFACTURER + " " + Build.MODEL + ")";
        }
        ua = agent;
    }

    public String getUa() {
        return ua;
    }

    public String getSha1() {
        ensureInit();
        return sha1;
    }

    public String getVersion() {
        ensureInit();
        return version;
    }

    /**
     * Runs init once the application context exists, so values read before that are filled in
     * later.
     */
    private void ensureInit() {
        if (!initialised) {
            init();
        }
    }

    public String getOsid() {
        return "android";
    }

    /**
     * The session token the server gave at login, or "" when logged out.
     */
    public String getToken() {
        String token = UserManager.getInstance().token;
        return token == null ? "" : token;
    }

    /**
     * MD5 (lower-case hex) of sha1 + device id + user id + token + version, so the server can tell
     * that the common params belong together.
     */
    public String getSign() {
        String deviceId = BaseApplication.getAppDeviceId();
        String userId = UserManager.userId;
        String text = getSha1() + (deviceId == null ? "" : deviceId) + (userId == null ? "" : userId)
                + getToken() + getVersion();
        return hex(digest("MD5", text.getBytes(StandardCharsets.UTF_8)), "");
    }

    @SuppressWarnings("deprecation")
    private static String signingSha1(Context context) throws Exception {
        PackageManager pm = context.getPackageManager();
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= 28) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
        } else {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        }
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        return hex(digest("SHA1", signatures[0].toByteArray()), ":");
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    private static String hex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02x", bytes[i] & 0xff));
        }
        return separator.isEmpty() ? sb.toString() : sb.toString().toUpperCase();
    }
}
