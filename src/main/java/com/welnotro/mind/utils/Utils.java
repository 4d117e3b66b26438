package com.welnotro.mind.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.socialize.UMShareAPI;
import com.welnotro.mind.BuildConfig;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.BaiduAiApi;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import api.ApiEndpoints;
import app.callback.OnItemClickListener;
import callback.RequestCallback;
import logging.LogUtils;

/**
 * App-wide helpers: login/permission/customer-service routing, confirmation dialogs, the free-use
 * gate of the AI writing tools, legal page URLs, app and device information, number formatting,
 * screen metrics and a few view helpers.
 */
public final class Utils {

    // ---------------------------------------------------------------- free uses

    /** Free uses of the AI writing tools a non-member gets in total. */
    public static final int FREE_USES_TOTAL = 3;
    /** Free uses of the AI writing tools a non-member gets per day (within the total). */
    public static final int FREE_USES_PER_DAY = 1;
    /** Restriction type: today's free use is spent. */
    public static final int RESTRICT_TODAY_USED = 3;
    /** Restriction type: all free uses are spent; membership needed. */
    public static final int RESTRICT_TRIAL_USED_UP = 5;

    /** Request code of the runtime permission request made by {@link #goPermission}. */
    public static final int REQUEST_CODE_PERMISSION = 0x5045;

    private static final String SP_TRIAL_DAY = "free_use_day";
    private static final String SP_TRIAL_DAY_COUNT = "free_use_day_count";
    private static final String SP_USED_TEMP_LIST = "USED_TEMP_LIST";
    private static final String SP_DEVICE_ID = "device_id";
    public static final String SP_ACCESS_TOKEN = "access_token";
    private static final String SP_PERMISSION_ASKED = "permission_asked_";
    private static final int MAX_USED_TEMPLATES = 20;
    private static final int MAX_IMAGE_SIDE = 1920;

    private static long lastClickTime;

    private Utils() {
    }

    // ---------------------------------------------------------------- routing

    /** Opens the login screen. */
    public static void goLogin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PreLoginActivity.start(activity);
    }

    /** Opens the online customer-service chat (Qiyu Unicorn), noting the entry it came from. */
    public static void goService(int source, Context context) {
        LogUtils.log("customer service requested, source " + source);
        if (context != null) {
            Unicorn.openServiceActivity(context, "在线客服", new ConsultSource(null, "在线客服", String.valueOf(source)));
        }
    }

    /**
     * Explains why the permissions are needed (reasons[i] goes with permissions[i]) and, if the
     * user agrees, asks for them: MANAGE_EXTERNAL_STORAGE opens the system "all files access"
     * page (Android 11+; the storage permissions before that), other permissions get the runtime
     * request ({@link #REQUEST_CODE_PERMISSION}); a permission the system no longer asks for
     * opens the app's settings page instead.
     */
    public static void goPermission(Context context, List<String> reasons, List<String> permissions) {
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || permissions == null || permissions.isEmpty()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (reasons != null) {
            for (String reason : reasons) {
                if (!StringUtil.isEmpty(reason)) {
                    if (message.length() > 0) {
                        message.append('\n');
                    }
                    message.append(reason);
                }
            }
        }
        if (message.length() == 0) {
            message.append("需要授予权限才能继续");
        }
        final List<String> wanted = new ArrayList<>(permissions);
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", (dialog, which) -> requestPermissions(activity, wanted))
                .show();
    }

    private static void requestPermissions(Activity activity, List<String> permissions) {
        List<String> runtime = new ArrayList<>();
        boolean allFiles = false;
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    allFiles = true;
                } else {
                    runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else if (permission != null) {
                runtime.add(permission);
            }
        }
        if (allFiles) {
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri));
            } catch (Exception e) {
                try {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                } catch (Exception ignored) {
                    openAppSettings(activity);
                }
            }
        }
        List<String> toAsk = new ArrayList<>();
        boolean blocked = false;
        for (String permission : runtime) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            boolean askedBefore = (Boolean) SPUtils.get(SP_PERMISSION_ASKED + permission, false);
            if (askedBefore && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                blocked = true;
            }
            toAsk.add(permission);
        }
        if (toAsk.isEmpty()) {
            return;
        }
        if (blocked && !allFiles) {
            openAppSettings(activity);
            return;
        }
        for (String permission : toAsk) {
            SPUtils.put(SP_PERMISSION_ASKED + permission, true);
        }
        ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), REQUEST_CODE_PERMISSION);
    }

    private static void openAppSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception e) {
            LogUtils.e("cannot open app settings: " + e);
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * A message with two buttons: the left one answers position 0, the right one position 1 (an
     * empty label leaves that button out). Closing the dialog otherwise answers nothing.
     */
    public static void showTip(Activity activity, String message, String leftText, String rightText,
                               OnItemClickListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (!StringUtil.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, (dialog, which) -> {
                if (listener != null) {
                    listener.onItemsClick(0);
                }
            });
        }
        if (!StringUtil.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, (dialog, which) -> {
                if (listener != null) {
                    listener.onItemsClick(1);
                }
            });
        }
        builder.show();
    }

    /**
     * Confirms a payment before it starts: "确认支付" answers position 1, "取消" position 0. payType:
     * 1 WeChat Pay, 2 Alipay, 3 Google Pay.
     */
    public static void showPayTip(Activity activity, int payType, OnItemClickListener listener) {
        String channel;
        switch (payType) {
            case 1:
                channel = "微信";
                break;
            case 2:
                channel = "支付宝";
                break;
            case 3:
                channel = "Google Play";
                break;
            default:
                channel = "";
                break;
        }
        String message = (channel.isEmpty() ? "即将发起支付" : "即将使用" + channel + "支付")
                + "，支付完成前请不要关闭页面。是否继续？";
        showTip(activity, message, "取消", "确认支付", listener);
    }

    // ---------------------------------------------------------------- free-use gate

    /**
     * Gate of the AI writing tools. A member always passes: onSuccess(type). A non-member has
     * {@link #FREE_USES_TOTAL} free uses, at most {@link #FREE_USES_PER_DAY} per day: a free use
     * is counted first (CommonSetting consumeNums, and today's count) and then onSuccess(type)
     * follows; without one left, onRequestType answers {@link #RESTRICT_TRIAL_USED_UP} (5) when all
     * are spent or {@link #RESTRICT_TODAY_USED} (3) when today's is spent.
     */
    public static void writeRequestHelp(int type, RequestCallback callback) {
        if (VipManager.getInstance().isVip()) {
            if (callback != null) {
                callback.onSuccess(type);
            }
            return;
        }
        CommonSetting setting = CommonSetting.instance();
        int used = setting.getConsumeNums();
        if (used >= FREE_USES_TOTAL) {
            if (callback != null) {
                callback.onRequestType(RESTRICT_TRIAL_USED_UP);
            }
            return;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        int usedToday = today.equals(SPUtils.get(SP_TRIAL_DAY, "")) ? (Integer) SPUtils.get(SP_TRIAL_DAY_COUNT, 0) : 0;
        if (usedToday >= FREE_USES_PER_DAY) {
            if (callback != null) {
                callback.onRequestType(RESTRICT_TODAY_USED);
            }
            return;
        }
        setting.setConsumeNums(used + 1);
        SPUtils.put(SP_TRIAL_DAY, today);
        SPUtils.put(SP_TRIAL_DAY_COUNT, usedToday + 1);
        if (callback != null) {
            callback.onSuccess(type);
        }
    }

    // ---------------------------------------------------------------- legal pages

    /** Privacy policy page, served under the app's default server (ApiEndpoints.bizUrl). */
    public static String getPrivacyUrl() {
        return pageUrl("privacy.html");
    }

    /** User terms page. */
    public static String getUserStatementUrl() {
        return pageUrl("user_statement.html");
    }

    /** Membership agreement page. */
    public static String getAgreementUrl() {
        return pageUrl("vip_agreement.html");
    }

    /** Automatic renewal agreement page. */
    public static String getAutoCostUrl() {
        return pageUrl("auto_renew.html");
    }

    private static String pageUrl(String page) {
        String base = ApiEndpoints.bizUrl == null ? "" : ApiEndpoints.bizUrl;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/agreement/" + page;
    }

    // ---------------------------------------------------------------- app and device

    /** The distribution channel: manifest meta-data UMENG_CHANNEL, else the build's channel. */
    public static String getAppChannel() {
        try {
            Context context = BaseApplication.getAppContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object channel = meta.get("UMENG_CHANNEL");
                if (channel != null && !StringUtil.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            LogUtils.d("no channel meta-data: " + e);
        }
        return BuildConfig.CHANNEL;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? (int) PackageInfoCompat.getLongVersionCode(info) : BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = BaseApplication.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A stable id of this install: the system's ANDROID_ID, or, where that is missing or the
     * known shared placeholder, a random id generated once and kept in SPUtils.
     */
    public static String getDeviceId(Context context) {
        String stored = (String) SPUtils.get(SP_DEVICE_ID, "");
        if (!StringUtil.isEmpty(stored)) {
            return stored;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtils.d("no ANDROID_ID: " + e);
        }
        if (StringUtil.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        SPUtils.put(SP_DEVICE_ID, id);
        return id;
    }

    /** True when a network with internet access is connected. */
    public static boolean isHasNet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            Network network = manager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (SecurityException e) {
            LogUtils.e("cannot read network state: " + e);
            return false;
        }
    }

    /** Umeng set-up of the login screen: prepares the share API (WeChat sign-in). */
    public static void UMInit(Activity activity) {
        if (activity != null) {
            UMShareAPI.get(activity);
        }
    }

    /** Fetches the Baidu AI access token (BaiduAiApi.requestAccessToken) and keeps it in SP "access_token". */
    public static void initAccessToken() {
        new BaiduAiApi(BaseApplication.getAppContext()).requestAccessToken(new ApiCallback.Listener() {
            @Override
            public void onSuccess(String token) {
                SPUtils.put(SP_ACCESS_TOKEN, token);
            }
        });
    }

    /** Creates the storage folders (root, works, conf, image, music) when storage is writable. */
    public static void createDirectory() {
        String[] paths = {CommonConfig.getRootPath(), CommonConfig.getWorksPath(), CommonConfig.getConfPath(),
                CommonConfig.getImagePath(), CommonConfig.getMusicPath()};
        for (String path : paths) {
            File folder = new File(path);
            if (!folder.exists() && !folder.mkdirs()) {
                LogUtils.warn("cannot create " + path);
            }
        }
    }

    /**
     * True when the same guarded action ran less than intervalMs ago (the call is then ignored and
     * the clock is not reset); otherwise records now and returns false.
     */
    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        if (lastClickTime != 0 && elapsed >= 0 && elapsed < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Puts the template first in the "recently used" list (USED_TEMP_LIST, at most 20, no repeats). */
    public static void saveUsedTemp(ListPptTemplateItemBean template) {
        if (template == null) {
            return;
        }
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList(
                (String) SPUtils.get(SP_USED_TEMP_LIST, "[]"), ListPptTemplateItemBean.class);
        Iterator<ListPptTemplateItemBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ListPptTemplateItemBean item = iterator.next();
            if (item == null || (template.getId() != null && template.getId().equals(item.getId()))) {
                iterator.remove();
            }
        }
        list.add(0, template);
        while (list.size() > MAX_USED_TEMPLATES) {
            list.remove(list.size() - 1);
        }
        SPUtils.put(SP_USED_TEMP_LIST, GsonUtils.beanToJson(list));
    }

    // ---------------------------------------------------------------- numbers

    /** Formats a decimal number given as text with a DecimalFormat pattern ("0.00", "#.##", "0"), rounding half up. */
    public static String setFormat(String pattern, String number) {
        if (StringUtil.isEmpty(number)) {
            return "";
        }
        try {
            DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(new BigDecimal(number.trim()));
        } catch (Exception e) {
            LogUtils.e("setFormat(" + pattern + ", " + number + ") failed: " + e);
            return number;
        }
    }

    /** dividend / divisor rounded half up to scale decimals; 0 when either is not a number or the divisor is 0. */
    public static float div(String dividend, String divisor, int scale) {
        try {
            BigDecimal b = new BigDecimal(divisor.trim());
            if (b.signum() == 0) {
                return 0f;
            }
            return new BigDecimal(dividend.trim()).divide(b, Math.max(scale, 0), RoundingMode.HALF_UP).floatValue();
        } catch (Exception e) {
            LogUtils.e("div(" + dividend + ", " + divisor + ") failed: " + e);
            return 0f;
        }
    }

    // ---------------------------------------------------------------- screen and views

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setStatusBarFullTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** True when the text view's content is taller than its visible area (so it scrolls itself). */
    public static boolean canVerticalScroll(TextView view) {
        if (view == null) {
            return false;
        }
        Layout layout = view.getLayout();
        if (layout == null) {
            return false;
        }
        int scrollY = view.getScrollY();
        int scrollRange = layout.getHeight();
        int scrollExtent = view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        int difference = scrollRange - scrollExtent;
        if (difference <= 0) {
            return false;
        }
        return scrollY > 0 || scrollY < difference - 1;
    }

    /**
     * Shows a drawable above the text; width or height of -1 (or less) keeps the drawable's own
     * size in that direction.
     */
    public static void setTopDrawable(Context context, TextView view, int drawableRes, int width, int height) {
        if (context == null || view == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            view.setCompoundDrawables(null, null, null, null);
            return;
        }
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /** Shows text in the view with every occurrence of the illegal words in red. */
    public static void illegalMessageCode(List<String> illegalWords, TextView view, String text) {
        if (view == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (illegalWords != null) {
            for (Object element : illegalWords) {
                String word = element == null ? null : element.toString();
                if (StringUtil.isEmpty(word)) {
                    continue;
                }
                int index = text.indexOf(word);
                while (index >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + word.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = text.indexOf(word, index + word.length());
                }
            }
        }
        view.setText(spannable);
    }

    /**
     * Returns the path of a copy of the image whose longer side is at most 1920 px (JPEG, in the
     * app's cache), or the original path when it is already small enough or cannot be read.
     */
    public static String maximumResolutionOfOneSideOfAnImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0 || longSide <= MAX_IMAGE_SIDE) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return path;
        }
        float scale = (float) MAX_IMAGE_SIDE / Math.max(decoded.getWidth(), decoded.getHeight());
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true)
                : decoded;
        File folder = new File(BaseApplication.getAppContext().getCacheDir(), "image");
        if (!folder.exists() && !folder.mkdirs()) {
            return path;
        }
        File out = new File(folder, FileUtil.getFileNameWithoutSuffix(path) + "_" + MAX_IMAGE_SIDE + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                return path;
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("cannot resize " + path + ": " + e);
            return path;
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
