/*
 * Resource and system-service lookups routed through the Context from getContext, which each
 * default method calls on every use, so that context must be non-null whenever any of them runs.
 * ContextCompat handles the color, drawable and service lookups across platform levels.
 */
package calranex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface ResourceAccessor {
    default @ColorInt int getColor(@ColorRes int id) {
        return androidx.core.content.ContextCompat.getColor(getContext(), id);
    }

    default Drawable getDrawable(@DrawableRes int id) {
        return androidx.core.content.ContextCompat.getDrawable(getContext(), id);
    }

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * Fills formatArgs into the string in the manner of String.format, using the Resources from
     * getResources.
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return androidx.core.content.ContextCompat.getSystemService(getContext(), serviceClass);
    }

    /**
     * 获取上下文
     */
    Context getContext();
}
