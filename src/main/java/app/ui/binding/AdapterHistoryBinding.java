/*
 * Binds the adapter_history layout, whose LinearLayout root holds a nested LinearLayout and two
 * TextViews, into one object with typed fields. inflate creates the views and forwards them to
 * bind, which finds the child with id layout, then m_content_tv, then m_time_tv before building
 * the binding. The first one not found ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterHistoryBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds the child with id layout, found among the root's descendants, so it is a different
     * view from the one getRoot returns.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView timeTv;

    private AdapterHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout,
            @NonNull TextView contentTv,
            @NonNull TextView timeTv) {
        this.root = rootView;
        this.layout = layout;
        this.contentTv = contentTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below, so a null parent is allowed only while
        // attachToParent is false.
        View root = inflater.inflate(R.layout.adapter_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout;
            // The explicit casts behave like the implicit ones elsewhere: a view with this id but
            // another class throws ClassCastException before the null check.
            LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.m_content_tv;
            TextView contentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }
            id = R.id.m_time_tv;
            TextView timeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }
            return new AdapterHistoryBinding((LinearLayout) rootView, layout, contentTv, timeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
