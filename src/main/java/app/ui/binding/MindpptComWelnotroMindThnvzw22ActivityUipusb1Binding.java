/*
 * Binds a layout with a LinearLayout root and one required TextView, exposed as the field text.
 * inflate builds the views unattached, optionally adds them to parent, then passes the root to
 * bind, which throws when the text view cannot be found.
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

public final class MindpptComWelnotroMindThnvzw22ActivityUipusb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private MindpptComWelnotroMindThnvzw22ActivityUipusb1Binding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindThnvzw22ActivityUipusb1Binding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindThnvzw22ActivityUipusb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added below rather than by
    // the inflater.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_thnvzw22_activity_uipusb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindThnvzw22ActivityUipusb1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_wzyrur;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when the lookup found the view; the cast throws for a root that is not a
      // LinearLayout.
      return new MindpptComWelnotroMindThnvzw22ActivityUipusb1Binding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
