/*
 * Inflates or wraps the activity_material_templater_info layout and keeps typed references to its
 * title include, list, download GradientView and two text views. Both inflate overloads end in
 * bind. bind looks up each child by id and returns a binding only when all five are found.
 * Otherwise it throws NullPointerException naming the first missing id. The title include is
 * wrapped in its own IncludeTitleBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;

public final class ActivityMaterialTemplaterInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final IncludeTitleBinding titleBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GradientView downloadButton;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView fileTitle;

    private ActivityMaterialTemplaterInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeTitleBinding titleBinding, @NonNull RecyclerView mInfoRv,
            @NonNull GradientView mSubmitGv, @NonNull TextView mTimeTv, @NonNull TextView mTitleTv) {
        this.root = rootView;
        this.titleBinding = titleBinding;
        this.recyclerView = mInfoRv;
        this.downloadButton = mSubmitGv;
        this.dateText = mTimeTv;
        this.fileTitle = mTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMaterialTemplaterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialTemplaterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root and not the parent, and
        // the parent only lends layout params. Attaching is done by hand next, so a null parent
        // with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_material_templater_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialTemplaterInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id on the first view not found.
        // The lookup order decides which id is named when several are absent.
        missingId: {
            id = R.id.include_title;
            View titleBinding = ViewBindings.findChildViewById(rootView, id);
            if (titleBinding == null) {
                break missingId;
            }
            // Bound right after its null check, so a view missing inside the title fails in
            // IncludeTitleBinding.bind before the other lookups run.
            IncludeTitleBinding binding_titleBinding = IncludeTitleBinding.bind(titleBinding);

            id = R.id.m_info_rv;
            RecyclerView mInfoRv = ViewBindings.findChildViewById(rootView, id);
            if (mInfoRv == null) {
                break missingId;
            }

            id = R.id.m_submit_gv;
            GradientView mSubmitGv = ViewBindings.findChildViewById(rootView, id);
            if (mSubmitGv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (mTimeTv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new ActivityMaterialTemplaterInfoBinding((ConstraintLayout) rootView, binding_titleBinding, mInfoRv,
                mSubmitGv, mTimeTv, mTitleTv);
        }
        // Turns the numeric id into its resource name for the message. For example, if only
        // include_title and m_info_rv are found, id here is m_submit_gv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
