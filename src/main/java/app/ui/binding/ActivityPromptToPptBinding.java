/*
 * Wraps an inflated layout with typed references to its title bar, input container, examples
 * container, scrolling example view and submit button. inflate inflates without attaching, adds
 * the root to the parent itself when asked, then hands it to bind. bind looks up each child by id
 * in a fixed order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id, so no field is ever null after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bl.baseutils.widget.GradientView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPromptToPptBinding implements ViewBinding {
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final LinearLayout examplesContainer;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final GradientView submitButton;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters keep the layout-id names while the public fields rename them, e.g. contentLl
     * becomes inputContainer.
     */
    private ActivityPromptToPptBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IncludeTitleBinding includeTitle,
            @NonNull LinearLayout contentLl,
            @NonNull LinearLayout exampleCl,
            @NonNull MarqueeView exampleMv,
            @NonNull GradientView submitGv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.inputContainer = contentLl;
        this.examplesContainer = exampleCl;
        this.marqueeView = exampleMv;
        this.submitButton = submitGv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPromptToPptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromptToPptBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding afterwards returns the layout root rather than
        // the parent, which is the view bind expects; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_prompt_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPromptToPptBinding bind(@NonNull View rootView) {
        // The id last looked up names the missing view when a lookup fails.
        int id;
        missingId:
        {
            // The title is bound through its own binding first; if it is absent, control falls
            // through to the exception with id still holding the title's id.
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);
                id = R.id.m_content_ll;
                LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLl == null) {
                    break missingId;
                }
                id = R.id.m_example_cl;
                LinearLayout exampleCl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (exampleCl == null) {
                    break missingId;
                }
                id = R.id.m_example_mv;
                MarqueeView exampleMv = (MarqueeView) ViewBindings.findChildViewById(rootView, id);
                if (exampleMv == null) {
                    break missingId;
                }
                id = R.id.m_submit_gv;
                GradientView submitGv = (GradientView) ViewBindings.findChildViewById(rootView, id);
                if (submitGv == null) {
                    break missingId;
                }

                // Assumes the root is a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new ActivityPromptToPptBinding((ConstraintLayout) rootView, binding_includeTitle,
                        contentLl, exampleCl, exampleMv, submitGv);
            }
        }
        // Example: if m_example_mv is absent, id holds that id at the break and the message
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
