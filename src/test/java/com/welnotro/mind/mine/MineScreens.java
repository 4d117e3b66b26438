package com.welnotro.mind.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps the tests of the "mine" tab share: signing in through the app's phone login, the tab, its rows. */
final class MineScreens {

    private MineScreens() {
    }

    /** Signs in on LoginActivity with the SMS code the server sent; returns the user id. */
    static String signIn(String phone) {
        UserManager.getInstance().clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().phoneEt.setText(phone);
        // The app drops a tap within 800 ms of its last one (Utils.isFastDoubleClick), whose time
        // may be left from an earlier test: a dropped tap is repeated a second later.
        for (int attempt = 0; login.getBinding().codeTv.isEnabled(); attempt++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            login.getBinding().codeTv.performClick();
            for (int i = 0; i < 100 && login.getBinding().codeTv.isEnabled(); i++) {
                Ui.waitFor("the main looper", () -> true);
                sleep();
            }
            if (attempt == 3) {
                throw new AssertionError("no SMS code was sent");
            }
        }
        String code = StubServerProcess.testCall("/test/sms?phone=" + phone).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        login.getBinding().codeEt.setText(code);
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        Ui.waitFor("sign-in", () -> UserManager.getInstance().isLogin());
        return UserManager.userId;
    }

    private static void sleep() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MineFragment mineTab(MainActivity main) {
        main.getBinding().mineTab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    /** Clicks the row of a BRVAH list of TextBean whose title is the given one. */
    static void clickRow(RecyclerView list, String title) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(((TextBean) adapter.getItem(i)).title)) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull(title, holder);
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The latest start of the given screen among the activities started since the last call. */
    static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        Ui.waitFor(screen.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Forgets the activities started so far. */
    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
