/*
 * Binds the fragment_link_ppt layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up an EditText and an ImageView under the root and casts the root to
 * NestedScrollView. The fields are final and set once in the private constructor, so an instance
 * exists only when both children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class FragmentLinkPptBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final ImageView extractButton;

    private FragmentLinkPptBinding(@NonNull NestedScrollView rootView, @NonNull EditText inputEt,
            @NonNull ImageView submitTv) {
        this.root = rootView;
        this.inputEditText = inputEt;
        this.extractButton = submitTv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLinkPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below so root stays the
        // inflated view, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_link_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkPptBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the first missing view, with
        // input_et checked before submit_tv.
        int id;
        missingId: {
            id = R.id.input_et;
            EditText inputEt = ViewBindings.findChildViewById(rootView, id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new FragmentLinkPptBinding((NestedScrollView) rootView, inputEt, submitTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
