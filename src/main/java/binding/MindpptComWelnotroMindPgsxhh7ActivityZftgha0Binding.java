/*
 * Binds a layout whose LinearLayout root holds one required TextView, found by id tv_text_gymopf.
 * inflate() creates the tree and passes it to bind(). If that view is absent, bind() throws
 * NullPointerException naming the id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MindpptComWelnotroMindPgsxhh7ActivityZftgha0Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView textGymopf;

    /**
     * The root and the text view are both required and fixed at construction.
     */
    private MindpptComWelnotroMindPgsxhh7ActivityZftgha0Binding(@NonNull LinearLayout rootLayout, @NonNull TextView textGymopf) {
        this.rootLayout = rootLayout;
        this.textGymopf = textGymopf;
    }

    @NonNull
    public static MindpptComWelnotroMindPgsxhh7ActivityZftgha0Binding bind(@NonNull View root) {
        int idText = R.id.tv_text_gymopf;
        // Searches below root. A view of another class under this id fails at the cast with
        // ClassCastException.
        TextView textGymopf = (TextView) ViewBindings.findChildViewById(root, idText);
        if (textGymopf == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idText));
        }
        // The root is cast only here, so a layout whose root is not a LinearLayout fails with
        // ClassCastException after the text view was found.
        return new MindpptComWelnotroMindPgsxhh7ActivityZftgha0Binding((LinearLayout) root, textGymopf);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MindpptComWelnotroMindPgsxhh7ActivityZftgha0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindPgsxhh7ActivityZftgha0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the root itself; the addView below attaches it only
        // when requested.
        View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_pgsxhh7_activity_zftgha0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after any attaching, so a missing view is reported with the root already in
        // parent.
        return bind(root);
    }
}
