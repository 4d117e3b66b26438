/*
 * Inflates a single-image item layout and keeps its root LinearLayout with the one ImageView
 * inside, so callers can set the image without searching the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class ItemImageBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final ImageView imageView;
private ItemImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv) {
        this.rootView = rootView;
this.imageView = iv;
        }

@Override
@NonNull
public LinearLayout getRoot() {
            return rootView;
        }

@NonNull
public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

@NonNull
public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Inflated unattached so the returned view is the item's own root; it is added to the parent
// afterward only when attachToParent is true, which then requires a non-null parent.
View root = inflater.inflate(R.layout.item_image, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

@NonNull
public static ItemImageBinding bind(@NonNull View rootView) {
            int id = R.id.iv;
        ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // A missing ImageView throws a NullPointerException whose message names the ID resource.
        if (iv == null) {
String idName = rootView.getResources().getResourceName(id);
            String missingId = "Missing required view with ID: ".concat(idName);
            throw new NullPointerException(missingId);
        }
            // Casts the root to LinearLayout, so a different root type fails with
            // ClassCastException.
            return new ItemImageBinding((LinearLayout) rootView, iv);
        }
}
