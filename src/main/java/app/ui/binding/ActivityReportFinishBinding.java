/*
 * Inflates the report-finish layout and wraps its root together with a binding for its included
 * title view, so callers reach that title without repeated view lookups; both inflate overloads
 * end in bind, which does all of the view lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class ActivityReportFinishBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final IncludeTitleBinding includeTitle;
private ActivityReportFinishBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeTitleBinding includeTitle) {
        this.rootView = rootView;
this.includeTitle = includeTitle;
        }

@Override
@NonNull
public ConstraintLayout getRoot() {
            return rootView;
        }

@NonNull
public static ActivityReportFinishBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

@NonNull
public static ActivityReportFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Inflating with attachToParent false returns the layout's own root rather than the parent, which
// bind needs; the parent only supplies layout parameters here.
View root = inflater.inflate(R.layout.activity_report_finish, parent, false);
            // Passing true with a null parent fails here with a NullPointerException.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

@NonNull
public static ActivityReportFinishBinding bind(@NonNull View rootView) {
            int id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        // A layout lacking the included title fails fast, naming the missing ID in the message.
        if (includeTitle == null) {
            String idName = rootView.getResources().getResourceName(id);
            String missingId = "Missing required view with ID: ".concat(idName);
            throw new NullPointerException(missingId);
            }
        IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(includeTitle);
            // The cast assumes the root view is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ActivityReportFinishBinding((ConstraintLayout) rootView, includeTitleBinding);
        }
}
