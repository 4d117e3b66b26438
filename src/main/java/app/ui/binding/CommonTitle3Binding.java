/*
 * Wraps an inflated title-bar layout so callers reach its back icon, right icon, title text and
 * title container through typed fields instead of repeated id lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, which resolves each child by id and returns an
 * object holding them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class CommonTitle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView rightIv;

  /**
   * Holds the same LinearLayout as the root view, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitle3Binding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView rightIv, @NonNull LinearLayout rootLl, @NonNull TextView titleTv,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backView = backIv;
    this.rightIv = rightIv;
    this.titleBar = rootLl;
    this.titleTv = titleTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so a call with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_title3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitle3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view that was not found.
    missingId: {
      id = R.id.m_back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is another type fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.m_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitle3Binding((LinearLayout) rootView, backIv, rightIv, rootLl, titleTv, titleLayout);
    }
    // Reached only after a lookup returned null, and getResourceName turns that id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
