/*
 * Holds typed references to the four child views of the item_mine_menu layout, with a
 * ConstraintLayout root. Callers either inflate the layout, which hands the new root to bind, or
 * pass an existing view straight to bind. Bind looks up each child by ID and builds the holder
 * only when all four are found, so the fields can then be used without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMineMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the child with ID iv, not an ID named after this field.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView numTv;

    @NonNull
    public final ImageView rightArrow;

    @NonNull
    public final TextView tv;

    private ItemMineMenuBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView numTv,
            @NonNull ImageView rightArrow,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.icon = icon;
        this.numTv = numTv;
        this.rightArrow = rightArrow;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMineMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while keeping attach false lets the inflater use the parent for
        // layout params; the view is added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mine_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is left detached from any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineMenuBinding bind(@NonNull View view) {
        // Updated before each lookup, so after a break it still holds the ID of the view that was
        // not found.
        int id;
        // Leaves the block with the ID of the first required view that is missing.
        missingId:
        {
            id = R.id.iv;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.num_tv;
            TextView numTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(view, id);
            if (tv == null) {
                break missingId;
            }

            // The cast requires the given view to be the layout's ConstraintLayout root.
            return new ItemMineMenuBinding((ConstraintLayout) view, icon, numTv, rightArrow, tv);
        }
        // Turns the numeric ID into its resource name so the exception message says which view is
        // missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
