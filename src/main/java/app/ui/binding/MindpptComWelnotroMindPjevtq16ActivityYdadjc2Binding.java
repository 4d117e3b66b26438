/*
 * Wraps a layout with a LinearLayout root and a required TextView, tvText. inflate inflates the
 * layout unattached, attaches it to a parent only when asked, and passes the root to bind. bind
 * looks up the TextView by id and returns a holder, or throws a NullPointerException naming the
 * missing id.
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

public final class MindpptComWelnotroMindPjevtq16ActivityYdadjc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so only bind, after a successful lookup, can create a holder.
   */
  private MindpptComWelnotroMindPjevtq16ActivityYdadjc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindPjevtq16ActivityYdadjc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindPjevtq16ActivityYdadjc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; false keeps the inflater from attaching.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_pjevtq16_activity_ydadjc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindPjevtq16ActivityYdadjc2Binding bind(@NonNull View rootView) {
    int id = R.id.tv_text_akyrzp;
    TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only with a found TextView; the root cast needs a LinearLayout.
    return new MindpptComWelnotroMindPjevtq16ActivityYdadjc2Binding((LinearLayout) rootView, tvText);
  }
}
