package com.welnotro.mind.ppt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.binding.ActivityLoginBinding;

/** What a user does on the way to the deck screens: sign in by phone, open the main tabs. */
final class Steps {

    private static final AtomicInteger PHONE = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Steps() {
    }

    /** Signs in through the app's phone login with the code the server sent; returns the user id. */
    static String signIn() {
        UserManager.getInstance().clearUserInfo();
        String phone = String.format("139%08d", PHONE.incrementAndGet() % 100000000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = login.getBinding();
        b.phoneEt.setText(phone);
        b.codeTv.performClick();
        until("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = StubServerProcess.testCall("/test/sms?phone=" + phone).replaceAll("\\D", "");
        b.codeEt.setText(code);
        b.choiceIv.performClick();
        b.loginTv.performClick();
        until("the login", () -> UserManager.getInstance().isLogin());
        return UserManager.userId;
    }

    /** Signs in as a member: the server makes the user VIP (test call), and signing in again brings the state over. */
    static String signInVip() {
        String user = signIn();
        StubServerProcess.testCall("/test/vip?user=" + user + "&days=30");
        refreshVip();
        return user;
    }

    /** The app's own refresh of the signed-in user (the saved login repeated), after the server made him VIP. */
    static void refreshVip() {
        com.welnotro.mind.manager.LoginManager.getInstance().login((Activity) null);
        until("the VIP state", () -> VipManager.getInstance().isVip());
    }

    /** Ui.waitFor, and on a timeout the last toast the user saw. */
    static void until(String what, java.util.function.BooleanSupplier condition) {
        try {
            Ui.waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", e);
        }
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The first fragment of the type anywhere under the activity (tabs inside tabs included). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T f = find(activity.getSupportFragmentManager(), type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName() + " under " + activity);
        }
        return f;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The next activity the app started, asserted to be of the class. */
    static Intent started(Class<? extends Activity> type) {
        until(type.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether an activity of the class was started (and not yet taken); takes every started intent. */
    static boolean anyStarted(Class<? extends Activity> type) {
        boolean found = false;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    /** The item view at a position of a list, laid out first when the list has not been yet. */
    static android.view.View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        until("row " + position, () -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** POSTs a body to the stand-in server (as the preview page does) and returns the reply text. */
    static String post(String path, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubServerProcess.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of a .pptx (its slides' XML), from bytes. */
    static String pptxText(byte[] pptx) {
        StringBuilder out = new StringBuilder();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(pptx))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().startsWith("ppt/slides/slide")) {
                    java.util.regex.Matcher t = java.util.regex.Pattern.compile("<a:t>([^<]*)</a:t>")
                            .matcher(new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                    while (t.find()) {
                        out.append(t.group(1)).append('\n');
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    static byte[] fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view with the id in a list row itself, not in a list nested in the row. */
    static android.view.View own(android.view.View row, int id) {
        if (row.getId() == id) {
            return row;
        }
        if (row instanceof android.view.ViewGroup && !(row instanceof androidx.recyclerview.widget.RecyclerView)) {
            android.view.ViewGroup g = (android.view.ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = own(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
