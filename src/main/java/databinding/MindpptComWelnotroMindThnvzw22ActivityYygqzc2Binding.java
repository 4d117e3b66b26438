/*
 * Gives typed access to a layout whose only bound view is one TextView. inflate builds the layout
 * and passes its root to bind, which looks up tv_text_lauvko and keeps it as tvText next to the
 * root. If that view is missing, binding stops with a NullPointerException that names the id.
 */
package databinding;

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

public final class MindpptComWelnotroMindThnvzw22ActivityYygqzc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * The parameter is named after the view id and is stored in the tvText field.
   */
  private MindpptComWelnotroMindThnvzw22ActivityYygqzc2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextLauvko) {
    this.rootView = rootView;
    this.tvText = tvTextLauvko;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindThnvzw22ActivityYygqzc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindThnvzw22ActivityYygqzc2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; the root is attached below, and only on request.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_thnvzw22_activity_yygqzc2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindThnvzw22ActivityYygqzc2Binding bind(@NonNull View rootView) {
    int id;
    // The single lookup either returns the binding or breaks out to the throw that names the id.
    missingId: {
      id = R.id.tv_text_lauvko;
      TextView tvTextLauvko = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLauvko == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new MindpptComWelnotroMindThnvzw22ActivityYygqzc2Binding((LinearLayout) rootView, tvTextLauvko);
    }
    // Converts the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
