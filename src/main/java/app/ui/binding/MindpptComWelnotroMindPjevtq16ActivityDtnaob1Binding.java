/*
 * Provides a holder for one layout, made of its LinearLayout root and a required TextView named
 * text. inflate creates the view tree and bind finds the TextView by id. bind alone constructs the
 * holder, and it throws a NullPointerException with the id's name when the TextView is not found.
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

public final class MindpptComWelnotroMindPjevtq16ActivityDtnaob1Binding implements ViewBinding {
  /**
   * The same object the caller passed to bind, stored as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private MindpptComWelnotroMindPjevtq16ActivityDtnaob1Binding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MindpptComWelnotroMindPjevtq16ActivityDtnaob1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindPjevtq16ActivityDtnaob1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_pjevtq16_activity_dtnaob1, parent, false);
    if (attachToParent) {
      // If parent is null here, addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindPjevtq16ActivityDtnaob1Binding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.tv_text_fqqexq;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MindpptComWelnotroMindPjevtq16ActivityDtnaob1Binding((LinearLayout) rootView, text);
    }
    // For tv_text_fqqexq the message ends in id/tv_text_fqqexq, the qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
