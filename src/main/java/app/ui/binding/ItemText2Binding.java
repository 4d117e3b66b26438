/*
 * Binds the item_text2 layout: a LinearLayout root with one TextView, content_tv. inflate inflates
 * the layout and calls bind, which checks that content_tv exists, casts the root, and builds the
 * binding. If content_tv is absent, binding fails with a NullPointerException naming it.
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

public final class ItemText2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Both references are kept for the binding's lifetime; getRoot() returns the LinearLayout, and
   * contentTv is the text child.
   */
  private ItemText2Binding(@NonNull LinearLayout rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemText2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true adds the view manually and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemText2Binding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root cast runs only after content_tv is found and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemText2Binding((LinearLayout) rootView, contentTv);
    }
    // id can only be content_tv at this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
