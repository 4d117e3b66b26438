/*
 * Gives typed access to a layout's LinearLayout root and its required TextView. The inflate forms
 * inflate detached, attach to parent only on request and end in bind. bind returns a holder only
 * when the text view is present, and otherwise reports the missing id.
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

/**
 * ViewBinding for <code>mindppt_com_welnotro_mind_sztlos18_activity_yxtqsb1.xml</code> layout file.
 *
 */
public final class MindpptComWelnotroMindSztlos18ActivityYxtqsb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private MindpptComWelnotroMindSztlos18ActivityYxtqsb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MindpptComWelnotroMindSztlos18ActivityYxtqsb1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindSztlos18ActivityYxtqsb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false defers attaching to the addView below, so a null parent works
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_sztlos18_activity_yxtqsb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindSztlos18ActivityYxtqsb1Binding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set and reaches the throw below; the
    // return inside is the only success path.
    missingId: {
      id = R.id.tv_text_mwopce;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws if the root view is not a LinearLayout.
      return new MindpptComWelnotroMindSztlos18ActivityYxtqsb1Binding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
