/*
 * Binds layout_single_text, a LinearLayout root with one text view, and exposes that text view as
 * tvText. Both inflate overloads create the tree and pass it to bind, which either returns a
 * binding with a non-null tvText or throws naming the missing id.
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

public final class LayoutSingleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private LayoutSingleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here, and the addView below does the attaching, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_single_text
            , parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutSingleTextBinding((LinearLayout) rootView, tvText);
    }
    // Reached only when tv_text is missing, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
