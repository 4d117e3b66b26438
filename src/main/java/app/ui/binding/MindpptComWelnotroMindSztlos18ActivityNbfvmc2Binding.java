/*
 * Wraps a LinearLayout root and its one TextView for typed access. inflate creates the views
 * without attaching, adds them to parent when asked, then calls bind. bind also works on a view
 * inflated elsewhere, and throws instead of returning when the required child is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvText;

  private MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootLayout = rootView;
    this.tvText = tvText;
  }

  @NonNull
  public static MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding bind(@NonNull View rootView) {
    final TextView tvText;
    int viewId = R.id.tv_text_lsxlit;
    // findChildViewById skips rootView itself and searches its descendants.
    tvText = ViewBindings.findChildViewById(rootView, viewId);
    if (tvText == null) {
      // The message names the id by its resource name, so the log shows which view the layout
      // lacks.
      final String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding((LinearLayout) rootView, tvText);
  }

  @NonNull
  public static MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true it must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_sztlos18_activity_nbfvmc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MindpptComWelnotroMindSztlos18ActivityNbfvmc2Binding viewBinding = bind(root);
    return viewBinding;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootLayout;
  }
}
