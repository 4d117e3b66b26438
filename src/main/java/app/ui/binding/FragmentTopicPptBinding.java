/*
 * Builds typed references to the views of the fragment_topic_ppt layout: a ClearEditText, its
 * LinearLayout, a RecyclerView and two ImageViews, with a NestedScrollView root. The inflate
 * overloads inflate the layout and pass its root to bind. bind collects each child by id in a
 * fixed order and then builds the binding through the private constructor. A missing child ends
 * the search and is reported by resource name in a NullPointerException. The root is held twice,
 * as rootView and as nestedScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.baseutils.widget.ClearEditText;
import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicPptBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ClearEditText searchInput;

    @NonNull
    public final LinearLayout inputLl;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView modelView;

    @NonNull
    public final ImageView submitIcon;

    /**
     * The constructor maps parameters to fields by position, with renames: setUpIv, found under
     * set_up_iv, becomes modelView, and the ImageView found under submit_tv becomes submitIcon.
     */
    private FragmentTopicPptBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ClearEditText searchInput,
            @NonNull LinearLayout inputLl,
            @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull ImageView setUpIv,
            @NonNull ImageView submitIcon) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.inputLl = inputLl;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.modelView = setUpIv;
        this.submitIcon = submitIcon;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicPptBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by hand below, so
        // attachToParent true requires a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.fragment_topic_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicPptBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicPptBinding bind(@NonNull View view) {
        int id;
        // Leaves the block with the ID of the first required view that is missing.
        missingId:
        {
            // The first lookup sets id before searching, so the error below can name input_cet if
            // this is the view that is missing.
            id = R.id.input_cet;
            ClearEditText searchInput = (ClearEditText) ViewBindings.findChildViewById(view, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.input_ll;
            LinearLayout inputLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (inputLl == null) {
                break missingId;
            }

            id = R.id.m_recycler_view;
            // The explicit casts throw ClassCastException when a view with a matching id has
            // another type. That happens before any later id is checked.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast here, between lookups: a root that is not a NestedScrollView throws
            // ClassCastException even if set_up_iv or submit_tv would also be missing.
            NestedScrollView nestedScrollView = (NestedScrollView) view;

            id = R.id.set_up_iv;
            ImageView setUpIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (setUpIv == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            ImageView submitIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (submitIcon == null) {
                break missingId;
            }

            // nestedScrollView is passed twice, as rootView and as the nestedScrollView field, so
            // getRoot() and nestedScrollView return the same object.
            return new FragmentTopicPptBinding(
                    nestedScrollView,
                    searchInput,
                    inputLl,
                    recyclerView,
                    nestedScrollView,
                    setUpIv,
                    submitIcon);
        }
        // id still holds the lookup that failed. For example, when submit_tv is absent, every
        // earlier view was found, and the message names submit_tv.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
