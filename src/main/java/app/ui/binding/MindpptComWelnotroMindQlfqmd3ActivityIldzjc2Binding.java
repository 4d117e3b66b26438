/*
 * Ties one layout to a holder of its LinearLayout root and its required TextView, textView. Both
 * inflate overloads inflate the layout and end in bind, which alone constructs holders. When the
 * TextView id is not found, bind throws a NullPointerException naming that id instead of
 * returning.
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

public final class MindpptComWelnotroMindQlfqmd3ActivityIldzjc2Binding implements ViewBinding {
  /**
   * Returned by getRoot; holds the bound root as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  private MindpptComWelnotroMindQlfqmd3ActivityIldzjc2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextAgalvl) {
    this.root = rootView;
    this.textView = tvTextAgalvl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MindpptComWelnotroMindQlfqmd3ActivityIldzjc2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindQlfqmd3ActivityIldzjc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_qlfqmd3_activity_ildzjc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindQlfqmd3ActivityIldzjc2Binding bind(@NonNull View rootView) {
    int id = R.id.tv_text_agalvl;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // The name is looked up only on failure, producing a message that ends in id/tv_text_agalvl.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException for a root that is not a LinearLayout.
    return new MindpptComWelnotroMindQlfqmd3ActivityIldzjc2Binding((LinearLayout) rootView, textView);
  }
}
