/*
 * Wraps the dialog_menu_theme_input layout so callers reach its background image, clearable edit
 * field, input row and submit image as typed fields instead of repeated lookups. Instances come
 * only from inflate or bind: inflate creates the view tree and hands its root to bind, which
 * resolves the four children and builds the holder. The fields are final and set once in the
 * private constructor, so the references stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.ClearEditText;
import com.welnotro.mind.R;

public final class DialogMenuThemeInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final ClearEditText inputCet;
    @NonNull
    public final LinearLayout inputLl;
    @NonNull
    public final ImageView submitTv;

    /**
     * Private so that every instance comes from bind, which has already checked that each child
     * view exists.
     */
    private DialogMenuThemeInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv, @NonNull ClearEditText inputCet, @NonNull LinearLayout inputLl, @NonNull ImageView submitTv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.inputCet = inputCet;
        this.inputLl = inputLl;
        this.submitTv = submitTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout's root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params and attachment is forced off, because
        // attaching here would make inflate return the parent rather than the layout's own root,
        // which bind needs.
        View root = inflater.inflate(R.layout.dialog_menu_theme_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMenuThemeInputBinding bind(@NonNull View rootView) {
        // On the first missing child view, fails with that view's resource name.
        int id;
        // The id variable is set before each lookup, so after a break it still names the view that
        // failed; for example, if input_ll is absent, id equals R.id.input_ll while bg_iv and
        // input_cet were found.
        missingId: {
            id = R.id.bg_iv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.input_cet;
            ClearEditText inputCet = ViewBindings.findChildViewById(rootView, id);
            if (inputCet == null) {
                break missingId;
            }

            id = R.id.input_ll;
            LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
            if (inputLl == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new DialogMenuThemeInputBinding((ConstraintLayout) rootView, bgIv, inputCet,
                    inputLl, submitTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
