/*
 * Wraps one layout that has a LinearLayout root and one required TextView, exposed as tvText.
 * Inflation goes through bind, so a holder always carries a found TextView. A layout without the
 * id fails at once with a NullPointerException whose message names that id.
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

public final class MindpptComWelnotroMindFascrj9ActivityRtbwma0Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private MindpptComWelnotroMindFascrj9ActivityRtbwma0Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextQheqnq) {
        this.rootView = rootView;
        this.tvText = tvTextQheqnq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MindpptComWelnotroMindFascrj9ActivityRtbwma0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindFascrj9ActivityRtbwma0Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is done separately below.
        View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_fascrj9_activity_rtbwma0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind path serves freshly inflated views and views built elsewhere.
        return bind(root);
    }

    @NonNull
    public static MindpptComWelnotroMindFascrj9ActivityRtbwma0Binding bind(@NonNull View rootView) {
        int id = R.id.tv_text_qheqnq;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // The int id becomes its qualified resource name, for example one ending in
            // id/tv_text_qheqnq, so the error is readable.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new MindpptComWelnotroMindFascrj9ActivityRtbwma0Binding((LinearLayout) rootView, tvText);
    }
}
