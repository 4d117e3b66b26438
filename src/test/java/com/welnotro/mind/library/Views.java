package com.welnotro.mind.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Finding what the user sees: list rows by their text, fragments of a screen, started screens. */
public final class Views {

    private Views() {
    }

    /** The TextView showing text inside a list row (the list is scrolled to each row and laid out). */
    public static TextView textInList(RecyclerView list, String text) {
        layOut(list);
        StringBuilder shown = new StringBuilder();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            RecyclerView.ViewHolder row = rowAt(list, position);
            TextView found = row == null ? null : find(row.itemView, text);
            if (found != null) {
                return found;
            }
            shown.append(' ').append(row == null ? "?" : texts(row.itemView));
        }
        throw new AssertionError("no row shows " + text + "; rows:" + shown);
    }

    private static RecyclerView.ViewHolder rowAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            row = list.findViewHolderForAdapterPosition(position);
        }
        return row;
    }

    /** Taps the row of list that shows text. */
    public static void clickRow(RecyclerView list, String text) {
        View v = textInList(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position of list (for rows that show only a picture). */
    public static void clickRowAt(RecyclerView list, int position) {
        layOut(list);
        rowAt(list, position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.getChildCount() == 0 || list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return "[" + ((TextView) v).getText() + "]";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The fragment of type among fm's fragments. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next started screen of class type, skipping others; waits for network replies. */
    public static Intent started(Class<?> type) {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        com.welnotro.mind.testing.Ui.waitFor(type.getSimpleName(), () -> {
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether a screen of class type was started since the last look, without waiting. */
    public static boolean wasStarted(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        boolean seen = false;
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            seen |= i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        }
        return seen;
    }
}
