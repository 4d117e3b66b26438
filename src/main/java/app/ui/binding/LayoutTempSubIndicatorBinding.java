/*
 * Exposes the single text view of layout_temp_sub_indicator, whose root is a LinearLayout. The two
 * inflate overloads create the view tree and lead into bind, which also works on a tree inflated
 * elsewhere. bind returns a binding only when home_indicator_text is found, so homeIndicatorText
 * is never null on an instance.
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
 * A view binding class for the layout {@code layout_temp_sub_indicator.xml}
 */
public final class LayoutTempSubIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView homeIndicatorText;

  private LayoutTempSubIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeIndicatorText) {
    this.root = rootView;
    this.homeIndicatorText = homeIndicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does that when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_temp_sub_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding bind(@NonNull View rootView) {
    // Looks up the required child view; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.home_indicator_text;
      TextView homeIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicatorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutTempSubIndicatorBinding((LinearLayout) rootView, homeIndicatorText);
    }
    // Only the break reaches this line, and the message holds the full resource name of
    // home_indicator_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
