/*
 * Connects one layout to code through a holder that keeps its LinearLayout root and a required
 * TextView named tvText. inflate turns the layout resource into views and passes the root to bind,
 * the only place a holder is created. bind fails with a NullPointerException if the TextView id is
 * absent.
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

public final class MindpptComWelnotroMindFhywku20ActivityPihcrb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private MindpptComWelnotroMindFhywku20ActivityPihcrb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextMktdcm) {
    this.rootView = rootView;
    this.tvText = tvTextMktdcm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindFhywku20ActivityPihcrb1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindFhywku20ActivityPihcrb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_fhywku20_activity_pihcrb1, parent, false);
    // Attaching happens only here; with a null parent and true, the call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindFhywku20ActivityPihcrb1Binding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_mktdcm;
      TextView tvTextMktdcm = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMktdcm == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new MindpptComWelnotroMindFhywku20ActivityPihcrb1Binding((LinearLayout) rootView, tvTextMktdcm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
