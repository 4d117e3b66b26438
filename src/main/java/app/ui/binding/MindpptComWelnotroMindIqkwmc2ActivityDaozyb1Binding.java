/*
 * Pairs one layout's LinearLayout root with its single required TextView, exposed here as
 * textView. Instances are made only by bind, which both inflate overloads call after inflating. A
 * layout lacking the TextView id makes bind throw a NullPointerException that gives the id's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MindpptComWelnotroMindIqkwmc2ActivityDaozyb1Binding implements ViewBinding {
    /**
     * Public and final, so callers read the TextView directly; it is never null once the holder
     * exists.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    private final LinearLayout rootView;

    private MindpptComWelnotroMindIqkwmc2ActivityDaozyb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextNizhei) {
        this.rootView = rootView;
        this.textView = tvTextNizhei;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MindpptComWelnotroMindIqkwmc2ActivityDaozyb1Binding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached; the caller attaches it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindIqkwmc2ActivityDaozyb1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_iqkwmc2_activity_daozyb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MindpptComWelnotroMindIqkwmc2ActivityDaozyb1Binding bind(@NonNull View rootView) {
        // The id last looked up names the missing view when a lookup fails.
        int id;
        missingId:
        {
            id = R.id.tv_text_nizhei;
            TextView tvTextNizhei = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextNizhei == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view whose root is another type
            // throws ClassCastException.
            return new MindpptComWelnotroMindIqkwmc2ActivityDaozyb1Binding((LinearLayout) rootView, tvTextNizhei);
        }
        // getResourceName turns the numeric id into a qualified name ending in id/tv_text_nizhei.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
