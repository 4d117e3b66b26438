package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnotro.mind.R;

/**
 * The empty-list placeholder. commonEmpty is the root itself; it holds the view empty_cl that
 * callers find by id.
 */
public final class ItemEmptyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonEmpty;

  private ItemEmptyWorkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commonEmpty) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyWorkBinding bind(@NonNull View rootView) {
    // The layout root is the only view this binding holds; the cast throws
    // ClassCastException if it is not a LinearLayout.
    return new ItemEmptyWorkBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
