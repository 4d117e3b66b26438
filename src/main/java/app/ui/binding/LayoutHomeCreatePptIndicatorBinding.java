/*
 * Wraps the layout_home_create_ppt_indicator layout, an image and a text view under a LinearLayout
 * root, in a ViewBinding. Either inflate overload creates the view tree and hands it to bind. bind
 * can also be called on a tree inflated elsewhere, and it either returns a binding holding both
 * children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutHomeCreatePptIndicatorBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView homeIndicatorImg;

    @NonNull
    public final TextView homeIndicatorText;

    private LayoutHomeCreatePptIndicatorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView homeIndicatorImg,
            @NonNull TextView homeIndicatorText) {
        this.root = rootView;
        this.homeIndicatorImg = homeIndicatorImg;
        this.homeIndicatorText = homeIndicatorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutHomeCreatePptIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeCreatePptIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching, though parent still supplies the
        // root's layout parameters; the conditional addView does the attaching, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home_create_ppt_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeCreatePptIndicatorBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.home_indicator_img;
            // The explicit cast throws ClassCastException if a view with this id exists but is not
            // an ImageView.
            ImageView homeIndicatorImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeIndicatorImg == null) {
                break missingId;
            }
            id = R.id.home_indicator_text;
            TextView homeIndicatorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeIndicatorText == null) {
                break missingId;
            }
            // Reached only when both lookups succeed, and the root itself must be a LinearLayout.
            return new LayoutHomeCreatePptIndicatorBinding((LinearLayout) rootView, homeIndicatorImg, homeIndicatorText);
        }
        // Example: if home_indicator_img is present but home_indicator_text is not, the second
        // break fires and the message ends with the full resource name of home_indicator_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
