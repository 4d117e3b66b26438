/*
 * Keeps the LinearLayout root of one layout and the single TextView it needs, tvText. inflate
 * turns the layout into views, attaches them only on request, and calls bind. bind searches for
 * the TextView by id, and either creates the holder or throws a NullPointerException giving the
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class MindpptComWelnotroMindQrigmv21ActivityKfhepb1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Final and public; set once from the lookup result and never null.
     */
    @NonNull
    public final TextView tvText;

    private MindpptComWelnotroMindQrigmv21ActivityKfhepb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MindpptComWelnotroMindQrigmv21ActivityKfhepb1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindQrigmv21ActivityKfhepb1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_qrigmv21_activity_kfhepb1, parent, false);
        // With true and a null parent, this throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MindpptComWelnotroMindQrigmv21ActivityKfhepb1Binding bind(@NonNull View rootView) {
        // On a missing child view, fails with that view's resource name.
        int id;
        missingId: {
            id = R.id.tv_text_qwiccz;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root view must be a LinearLayout or the cast throws.
            return new MindpptComWelnotroMindQrigmv21ActivityKfhepb1Binding((LinearLayout) rootView, tvText);
        }
        // Turns the id into a qualified name, ending in id/tv_text_qwiccz, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
