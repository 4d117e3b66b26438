/*
 * Helpers that attach one click listener to many views, given either directly or by id through the
 * implementer's findViewById. The shorter forms register the implementer itself, whose default
 * onClick does nothing until it is overridden.
 */
package calranex;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public interface ClickHandler extends View.OnClickListener {

    default void setClickListeners(@Nullable View.OnClickListener l, View... views) {
        for (View view : views) view.setOnClickListener(l);
    }

    default void setClickListeners(View... views) {
        setClickListeners(this, views);
    }

    @Override
    default void onClick(View v) {

    }

    /**
     * Every id must resolve to a view, because the lookup result is used without a null check.
     */
    default void setChildClickListeners(@Nullable View.OnClickListener l, @IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(l);
        }
    }

    default void setChildClickListeners(@IdRes int... ids) {
        setChildClickListeners(this, ids);
    }

    <V extends View> V findViewById(@IdRes int id);

}
