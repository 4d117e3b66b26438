/*
 * Couples one layout to a holder of its LinearLayout root and its required TextView, textView. The
 * inflate overloads build the view tree and hand its root to bind. bind is the only creator of
 * holders and throws a NullPointerException with the id's resource name if the TextView is
 * missing.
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

public final class MindpptComWelnotroMindQaurlo14ActivityCpgucc2Binding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
/**
 * Public, so callers use the TextView directly; it is non-null in every holder.
 */
@NonNull
public final TextView textView;
private MindpptComWelnotroMindQaurlo14ActivityCpgucc2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextEzhoic) {
        this.rootView = rootView;
this.textView = tvTextEzhoic;
        }

@Override
@NonNull
public LinearLayout getRoot() {
            return rootView;
        }

@NonNull
public static MindpptComWelnotroMindQaurlo14ActivityCpgucc2Binding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

@NonNull
public static MindpptComWelnotroMindQaurlo14ActivityCpgucc2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_qaurlo14_activity_cpgucc2, parent, false);
            // Attaching waits until after inflation; with true, parent must not be null.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

@NonNull
public static MindpptComWelnotroMindQaurlo14ActivityCpgucc2Binding bind(@NonNull View rootView) {
            int id = R.id.tv_text_ezhoic;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
// The numeric id is turned into its name, for example one ending in id/tv_text_ezhoic, so the
// message shows which view is missing.
String idName = rootView.getResources().getResourceName(id);
            String missingId = "Missing required view with ID: ".concat(idName);
            throw new NullPointerException(missingId);
        }
            return new MindpptComWelnotroMindQaurlo14ActivityCpgucc2Binding((LinearLayout) rootView, textView);
        }
}
