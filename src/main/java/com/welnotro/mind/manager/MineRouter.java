package com.welnotro.mind.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hjq.toast.Toaster;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small navigation and clipboard helpers of the screens: open a web address, open the VIP
 * centre, copy a text, and the "paste" buttons, which read the clipboard into a value the screen
 * then shows (getCachedText for long text, getPendingUrl for a link, getSavedOutline for an
 * outline).
 */
public class MineRouter {

    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>，。；！？、）】]+");

    private static volatile MineRouter instance;

    private String cachedText = "";
    private String pendingUrl = "";
    private String savedOutline = "";

    private MineRouter() {
    }

    public static MineRouter getInstance() {
        if (instance == null) {
            synchronized (MineRouter.class) {
                if (instance == null) {
                    instance = new MineRouter();
                }
            }
        }
        return instance;
    }

    /** Opens url in the browser; a missing scheme gets "http://". */
    public void openWebPage(Activity activity, String url) {
        if (url == null || url.trim().isEmpty()) {
            Toaster.show("请输入网址");
            return;
        }
        String address = url.trim();
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (ActivityNotFoundException e) {
            Toaster.show("未找到可以打开网页的应用");
        }
    }

    /** Recharge opens the VIP centre, where plans are bought. */
    public void openRecharge(Context context, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VipCenterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Puts text on the clipboard and confirms with a toast. */
    public void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.show("复制成功");
    }

    /** Reads the clipboard text for the long-text screen (see getCachedText). */
    public void attach(Activity activity) {
        cachedText = clipboardText(activity);
    }

    public String getCachedText() {
        return cachedText;
    }

    /** Reads the clipboard for the link screen: the first web address in it, else the whole text. */
    public void go(Activity activity) {
        String text = clipboardText(activity);
        Matcher matcher = URL.matcher(text);
        pendingUrl = matcher.find() ? matcher.group() : text;
    }

    public String getPendingUrl() {
        return pendingUrl;
    }

    /** Reads the clipboard text for the multi-level outline input (see getSavedOutline). */
    public void loadOutline(Activity activity) {
        savedOutline = clipboardText(activity);
    }

    /** Reads the clipboard text for the Markdown outline input (see getSavedOutline). */
    public void loadSavedOutline(Activity activity) {
        savedOutline = clipboardText(activity);
    }

    public String getSavedOutline() {
        return savedOutline;
    }

    private static String clipboardText(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }
}
