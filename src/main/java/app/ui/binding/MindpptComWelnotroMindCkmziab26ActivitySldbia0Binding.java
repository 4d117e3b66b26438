/*
 * Binds its layout, a LinearLayout root with one text view looked up under the id tv_text_quxhcb,
 * and exposes that view as tvText. Both inflate overloads create the tree and call bind, so every
 * instance either holds a non-null tvText or is never built because bind threw.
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

public final class MindpptComWelnotroMindCkmziab26ActivitySldbia0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private MindpptComWelnotroMindCkmziab26ActivitySldbia0Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindCkmziab26ActivitySldbia0Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindCkmziab26ActivitySldbia0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and addView below attaches on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_ckmziab26_activity_sldbia0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindCkmziab26ActivitySldbia0Binding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so when tv_text_quxhcb is missing the break carries that id to
    // the throw below.
    missingId: {
      id = R.id.tv_text_quxhcb;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after a successful lookup; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new MindpptComWelnotroMindCkmziab26ActivitySldbia0Binding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
