/*
 * Wraps the fragment_outline_ppt layout, a NestedScrollView root with three required children: an
 * EditText at input_et, an ImageView at submit_tv held as submitButton, and a TextView at tv_size
 * held as wordCount. bind builds the binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOutlinePptBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView submitButton;

    @NonNull
    public final TextView wordCount;

    /**
     * Private; bind is the only caller and has already ruled out null for each argument.
     */
    private FragmentOutlinePptBinding(
            @NonNull NestedScrollView rootView,
            @NonNull EditText inputEdit,
            @NonNull ImageView submitIcon,
            @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.submitButton = submitIcon;
        this.wordCount = tvSize;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutlinePptBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_outline_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutlinePptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutlinePptBinding bind(@NonNull View view) {
        int id;
        // Leaves the block with the ID of the first required view that is missing.
        missingId:
        {
            id = R.id.input_et;
            EditText inputEdit = (EditText) ViewBindings.findChildViewById(view, id);
            if (inputEdit == null) {
                break missingId;
            }

            // submit_tv is also used as an id in fragment_doc_ppt. Lookups search only below the
            // given root, so the two layouts do not interfere.
            id = R.id.submit_tv;
            ImageView submitIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (submitIcon == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSize == null) {
                break missingId;
            }

            // Needs the layout root to be a NestedScrollView; otherwise a ClassCastException is
            // thrown after all three lookups have succeeded.
            return new FragmentOutlinePptBinding((NestedScrollView) view, inputEdit, submitIcon, tvSize);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
