package com.welnotro.mind.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.fragment.HomeFragment;

import org.robolectric.Robolectric;

/** Opens MainActivity and turns its home tab's strip to the page that shows the given fragment. */
public final class HomePages {

    private HomePages() {
    }

    public static <T extends Fragment> T open(Class<T> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        for (int i = 0; i < home.getBinding().viewPager.getAdapter().getCount(); i++) {
            home.getBinding().viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            T found = find(home.getChildFragmentManager().getFragments(), page);
            if (found != null && found.getView() != null && i == home.getBinding().viewPager.getCurrentItem()) {
                return found;
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not a page of the home strip");
    }

    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
