/*
 * Holds typed references to the item_material_template layout, whose LinearLayout root carries a
 * single image view. inflate builds the view tree and passes its root to bind, which finds the
 * image by id and constructs the holder; the private constructor leaves those two paths as the
 * only ways to get an instance.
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

public final class ItemMaterialTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView mPicIv;

    private ItemMaterialTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPicIv) {
        this.rootView = rootView;
        this.mPicIv = mPicIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaterialTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaterialTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately so that bind receives the item's own root, not the parent.
        View root = inflater.inflate(R.layout.item_material_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaterialTemplateBinding bind(@NonNull View rootView) {
        // On a missing child view, fails with that view's resource name.
        int id;
        missingId: {
            // A null result leaves id set to m_pic_iv, which the code after the block turns into a
            // resource name for the error.
            id = R.id.m_pic_iv;
            ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicIv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new ItemMaterialTemplateBinding((LinearLayout) rootView, mPicIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
