/*
 * Holds typed references to a layout's tab indicator, view pager and ConstraintLayout root.
 * inflate inflates without attaching, adds the root to the parent when asked, and passes it to
 * bind. bind finds both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMaterialBinding implements ViewBinding {
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    private final ConstraintLayout rootView;

    private FragmentMaterialBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMaterialBinding bind(@NonNull View rootView) {
        // The id last looked up names the missing view when a lookup fails.
        int id;
        missingId:
        {
            // Lookups run in order, so when both views are missing only the indicator's id is
            // reported.
            id = R.id.m_magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.m_view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here rather than the
            // missing-view error.
            return new FragmentMaterialBinding((ConstraintLayout) rootView, magicIndicator,
                    viewPager);
        }
        // id still holds the failed lookup's id, turned into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
