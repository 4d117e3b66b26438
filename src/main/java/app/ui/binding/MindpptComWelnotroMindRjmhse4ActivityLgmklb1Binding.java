/*
 * Binds a layout whose root is a LinearLayout with one required TextView. Both inflate forms end
 * in bind, which looks the text view up beneath the root and throws an exception rather than
 * return a holder with a null field.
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

public final class MindpptComWelnotroMindRjmhse4ActivityLgmklb1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private MindpptComWelnotroMindRjmhse4ActivityLgmklb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextApvixi) {
        this.root = rootView;
        this.textView = tvTextApvixi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MindpptComWelnotroMindRjmhse4ActivityLgmklb1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps the inflater's default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindRjmhse4ActivityLgmklb1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching, so parent only lends layout params;
        // attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.mindppt_com_welnotro_mind_rjmhse4_activity_lgmklb1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MindpptComWelnotroMindRjmhse4ActivityLgmklb1Binding bind(@NonNull View rootView) {
        int id = R.id.tv_text_apvixi;
        // Looks only beneath rootView, not at rootView itself.
        TextView tvTextApvixi = ViewBindings.findChildViewById((View)rootView, id);
        if (tvTextApvixi == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new MindpptComWelnotroMindRjmhse4ActivityLgmklb1Binding((LinearLayout) rootView, tvTextApvixi);
    }
}
