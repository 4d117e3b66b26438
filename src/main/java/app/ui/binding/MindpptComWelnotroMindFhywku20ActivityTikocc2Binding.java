/*
 * Gives typed access to a layout with a LinearLayout root and one required TextView. inflate
 * builds the view tree unattached, optionally adds it to a parent, and hands the root to bind.
 * bind finds the TextView by its id and returns the holder, or throws a NullPointerException
 * naming that id if the view is absent.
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

public final class MindpptComWelnotroMindFhywku20ActivityTikocc2Binding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private MindpptComWelnotroMindFhywku20ActivityTikocc2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MindpptComWelnotroMindFhywku20ActivityTikocc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindFhywku20ActivityTikocc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without adding it to
    // the parent.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_fhywku20_activity_tikocc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindFhywku20ActivityTikocc2Binding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.tv_text_adpieq;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new MindpptComWelnotroMindFhywku20ActivityTikocc2Binding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as one ending in id/tv_text_adpieq, instead of
    // the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
