package com.welnotro.mind.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.fragment.HomeFragment;
import com.welnotro.mind.aiui.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The app's screens: opening them, the fragments they show, the screens the app started. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen of type the app started (see started). */
    public static <T extends Activity> T openStarted(Class<T> type) {
        return open(type, started(type));
    }

    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** First launch: SplashActivity, its agreement agreed to, then MainActivity as the splash screen opens it. */
    public static MainActivity start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agreement).performClick();
        Intent next = waitForNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return open(MainActivity.class, next);
    }

    /** Taps the "mine" tab and answers its fragment. */
    public static MineFragment mineTab(MainActivity main) {
        main.getBinding().mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, MineFragment.class);
    }

    /** Opens MainActivity and turns its home tab's strip to the page that shows the given fragment. */
    public static <T extends Fragment> T homePage(Class<T> page) {
        MainActivity main = main();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = fragment(main, HomeFragment.class);
        for (int i = 0; i < home.getBinding().viewPager.getAdapter().getCount(); i++) {
            home.getBinding().viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            T found = find(home.getChildFragmentManager(), page);
            if (found != null && found.getView() != null && i == home.getBinding().viewPager.getCurrentItem()) {
                return found;
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not a page of the home strip");
    }

    /** The first fragment of the type anywhere under the activity (tabs inside tabs included). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The first fragment of the type among fm's fragments, else under them. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        T f = find(fm, type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return f;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        return app().getNextStartedActivity();
    }

    /** The next screen the app starts, once it has. */
    public static Intent waitForNext() {
        Ui.waitFor("the next screen", () -> app().peekNextStartedActivity() != null);
        return next();
    }

    /** The next started screen of class type, the ones before it skipped; waits for network replies. */
    public static Intent started(Class<?> type) {
        Ui.waitFor(type.getSimpleName(), () -> {
            for (Intent i; (i = app().peekNextStartedActivity()) != null; app().getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return next();
    }

    /** The next started screen, asserted to be of class type. */
    public static Intent nextStarted(Class<?> type) {
        Intent next = next();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Whether a screen of class type was started since the last look, without waiting; takes every started screen. */
    public static boolean wasStarted(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean seen = false;
        for (Intent i; (i = next()) != null; ) {
            seen |= i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        }
        return seen;
    }

    /** Forgets the screens started so far. */
    public static void clearStarted() {
        app().clearNextStartedActivities();
    }
}
