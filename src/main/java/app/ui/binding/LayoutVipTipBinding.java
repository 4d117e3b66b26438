/*
 * Wraps the layout_vip_tip layout, whose root LinearLayout is itself the vipTipLl view. bind does
 * no child lookups and only casts the root, so getRoot and vipTipLl return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutVipTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout vipTipLl;

    @NonNull
    private final LinearLayout rootView;

    private LayoutVipTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vipTipLl) {
        this.rootView = rootView;
        this.vipTipLl = vipTipLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does so when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_vip_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVipTipBinding bind(@NonNull View rootView) {
        // Checks for a null root despite the annotation and fails with the parameter name as the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the tip container itself, so no id lookup is needed; a root of another type
        // throws ClassCastException here.
        LinearLayout vipTipLl = (LinearLayout) rootView;

        return new LayoutVipTipBinding((LinearLayout) rootView, vipTipLl);
    }
}
