/*
 * Binds the activity_speech_ppt_res layout, whose only required child is the included title.
 * inflate builds the tree detached, adds it to the parent only when asked, and passes it to bind.
 * bind throws a NullPointerException naming include_title if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class ActivitySpeechPptResBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    private ActivitySpeechPptResBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeTitleBinding includeTitle) {
        this.root = rootView;
        this.includeTitle = includeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySpeechPptResBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpeechPptResBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. With attachToParent true, parent must be non-null, as
        // addView is called on it.
        View view = inflater.inflate(R.layout.activity_speech_ppt_res, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySpeechPptResBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block. The missing-view error is raised
        // directly inside the null branch.
        int id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById((View)rootView, id);
        if (includeTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
        // title has been found.
        return new ActivitySpeechPptResBinding((ConstraintLayout) rootView, binding_includeTitle);
    }
}
