/*
 * Inflates or wraps a layout whose LinearLayout root holds one required TextView. Both inflate
 * overloads end in bind, which looks the TextView up by id and throws a NullPointerException
 * naming the id when it is missing, so a built binding never has a null field.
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

public final class MindpptComWelnotroMindJdkqoy24ActivityTigxca0Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvText;

    private MindpptComWelnotroMindJdkqoy24ActivityTigxca0Binding(@NonNull LinearLayout rootView,
            @NonNull TextView tvText) {
        this.root = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MindpptComWelnotroMindJdkqoy24ActivityTigxca0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindJdkqoy24ActivityTigxca0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, since attaching is done below; a true
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_jdkqoy24_activity_tigxca0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MindpptComWelnotroMindJdkqoy24ActivityTigxca0Binding bind(@NonNull View rootView) {
        // id keeps the id being looked up, so the code after the block can name the missing view.
        int id;
        missingId: {
            id = R.id.tv_text_jvhzsn;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                // Leaving the block skips the return and falls through to the throw.
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new MindpptComWelnotroMindJdkqoy24ActivityTigxca0Binding((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
