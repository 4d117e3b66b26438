/*
 * Holds a layout's LinearLayout root and its one required TextView, here called text. Either
 * inflate overload inflates the layout without attaching it, optionally adds it to a parent, and
 * then calls bind. bind builds the holder if the TextView id is found and otherwise throws a
 * NullPointerException with the id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welnotro.mind.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MindpptComWelnotroMindNnidxdb29ActivityYrtdda0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by bind to the view found under tv_text_hkxhbr; never null afterwards.
   */
  @NonNull
  public final TextView text;

  private MindpptComWelnotroMindNnidxdb29ActivityYrtdda0Binding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindNnidxdb29ActivityYrtdda0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindNnidxdb29ActivityYrtdda0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_nnidxdb29_activity_yrtdda0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindNnidxdb29ActivityYrtdda0Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.tv_text_hkxhbr;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new MindpptComWelnotroMindNnidxdb29ActivityYrtdda0Binding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
