/*
 * Binds its layout, a LinearLayout root with one text view found under the id tv_text_shotav, and
 * exposes that view as the tvTextShot field. The inflate overloads create the view tree and pass
 * it to bind. bind either returns a binding whose tvTextShot is non-null or throws with that id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class MindpptComWelnotroMindCkmziab26ActivityZbzehb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextShot;

  private MindpptComWelnotroMindCkmziab26ActivityZbzehb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextShot) {
    this.rootView = rootView;
    this.tvTextShot = tvTextShot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindCkmziab26ActivityZbzehb1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindCkmziab26ActivityZbzehb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the root's layout parameters here. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_ckmziab26_activity_zbzehb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindCkmziab26ActivityZbzehb1Binding bind(@NonNull View rootView) {
    // The id is kept outside the block so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text_shotav;
      // The explicit cast throws ClassCastException if a view with this id exists but is not a
      // TextView, rather than taking the break.
      TextView tvTextShot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextShot == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MindpptComWelnotroMindCkmziab26ActivityZbzehb1Binding((LinearLayout) rootView, tvTextShot);
    }
    // Only the break reaches this line, since a successful lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
