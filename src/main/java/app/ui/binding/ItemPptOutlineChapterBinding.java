/*
 * Holds typed references to the views of one inflated item_ppt_outline_chapter row: two icons, a
 * nested RecyclerView and a text view. Callers either inflate the layout through inflate, which
 * ends in bind, or hand an existing view straight to bind, which finds each child by id and throws
 * if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class ItemPptOutlineChapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView pointIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private ItemPptOutlineChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit2,
            @NonNull ImageView ivPoint, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvContent) {
        this.root = rootView;
        this.editIcon = ivEdit2;
        this.pointIcon = ivPoint;
        this.recyclerView = recyclerView;
        this.textView = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the row gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the row itself is returned, not the parent;
        // attaching is done by hand below, which needs a non-null parent when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPptOutlineChapterBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing view's id; the order is edit icon, point icon, recycler view, text.
        missingId: {
            id = R.id.iv_edit_2;
            ImageView ivEdit2 = ViewBindings.findChildViewById((View)rootView, id);
            if (ivEdit2 == null) {
                break missingId;
            }

            id = R.id.iv_point;
            ImageView ivPoint = ViewBindings.findChildViewById((View)rootView, id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById((View)rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById((View)rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            return new ItemPptOutlineChapterBinding((LinearLayout) rootView, ivEdit2, ivPoint,
                    recyclerView, tvContent);
        }
        // Turns the numeric id into its resource name, so a missing tv_content is reported by that
        // name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
