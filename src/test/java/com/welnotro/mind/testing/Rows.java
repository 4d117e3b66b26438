package com.welnotro.mind.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The rows of a list as the user sees them: laid out (and scrolled to) when needed, tapped. */
public final class Rows {

    private Rows() {
    }

    /** The row at position, once the list has it. */
    public static View row(RecyclerView list, int position) {
        Ui.waitFor("row " + position + " of a list of " + count(list), () -> holder(list, position) != null);
        return holder(list, position).itemView;
    }

    /** Taps the row at position (for rows that show only a picture). */
    public static void click(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of list that shows text. */
    public static void click(RecyclerView list, String text) {
        View v = withText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The TextView showing text inside a row of list. */
    public static TextView withText(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        for (int position = 0; position < count(list); position++) {
            RecyclerView.ViewHolder row = holder(list, position);
            TextView found = row == null ? null : find(row.itemView, text);
            if (found != null) {
                return found;
            }
            shown.append(' ').append(row == null ? "?" : texts(row.itemView));
        }
        throw new AssertionError("no row shows " + text + "; rows:" + shown);
    }

    /** The view with the id in a row itself, not in a list nested in the row. */
    public static View own(View row, int id) {
        if (row.getId() == id) {
            return row;
        }
        if (row instanceof ViewGroup && !(row instanceof RecyclerView)) {
            ViewGroup g = (ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = own(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The holder at position; the list is laid out, and then scrolled to it, when it has none yet. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            layOut(list);
            row = list.findViewHolderForAdapterPosition(position);
        }
        if (row == null && position < count(list)) {
            list.scrollToPosition(position);
            layOut(list);
            row = list.findViewHolderForAdapterPosition(position);
        }
        return row;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        shadowOf(Looper.getMainLooper()).idle();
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
}
