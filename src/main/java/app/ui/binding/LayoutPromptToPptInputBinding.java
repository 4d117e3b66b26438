/*
 * Binds layout_prompt_to_ppt_input to public final fields: a LinearLayout root holding two inner
 * LinearLayouts, an EditText, two text views, an image and a plain View. The inflate overloads
 * create the tree and pass it to bind, which looks the seven children up in a fixed order and
 * stops at the first one missing. A binding is only constructed when all seven were found, so
 * callers can read any field without a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutPromptToPptInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout inputBottomFuncArea;

    @NonNull
    public final LinearLayout deleteLl;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final ImageView starIv;

    /**
     * Typed as a plain View, so a view of any type with the space id satisfies the lookup.
     */
    @NonNull
    public final View spaceView;

    private LayoutPromptToPptInputBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout inputBottomFuncArea,
            @NonNull LinearLayout deleteLl,
            @NonNull EditText inputEt,
            @NonNull TextView nameTv,
            @NonNull TextView sizeTv,
            @NonNull ImageView starIv,
            @NonNull View spaceView) {
        this.root = rootView;
        this.inputBottomFuncArea = inputBottomFuncArea;
        this.deleteLl = deleteLl;
        this.inputEt = inputEt;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
        this.starIv = starIv;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutPromptToPptInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPromptToPptInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive the root's layout parameters without
        // attaching. Attaching is left to addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_prompt_to_ppt_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPromptToPptInputBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup survives the break.
        int id;
        missingId: {
            // Lookups run in field order, and a missing view stops the chain, so later views are
            // never checked. Example: with m_input_et absent, the first two lookups succeed, the
            // third breaks with id set to m_input_et, and the message names it.
            id = R.id.input_bottom_func_area;
            LinearLayout inputBottomFuncArea = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputBottomFuncArea == null) {
                break missingId;
            }
            id = R.id.m_delete_ll;
            LinearLayout deleteLl = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (deleteLl == null) {
                break missingId;
            }
            id = R.id.m_input_et;
            EditText inputEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputEt == null) {
                break missingId;
            }
            id = R.id.m_name_tv;
            TextView nameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }
            id = R.id.m_size_tv;
            TextView sizeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sizeTv == null) {
                break missingId;
            }
            id = R.id.m_star_iv;
            ImageView starIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (starIv == null) {
                break missingId;
            }
            id = R.id.space;
            // No cast is applied here, so this lookup can only fail by returning null.
            View spaceView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }
            // The root view is cast to LinearLayout, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new LayoutPromptToPptInputBinding((LinearLayout) rootView, inputBottomFuncArea, deleteLl, inputEt, nameTv, sizeTv, starIv, spaceView);
        }
        // Only a break reaches here; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
