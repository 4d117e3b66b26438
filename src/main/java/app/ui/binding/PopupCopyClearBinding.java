/*
 * Wraps an inflated popup_copy_clear layout, a LinearLayout holding collect, copy and delete
 * TextViews, so callers reach them as fields. Both inflate overloads build the view tree and pass
 * it to bind, which looks up each child by id in turn and creates the holder only once all three
 * are found; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** 复制-收藏-清除菜单*/
public final class PopupCopyClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView delText;

  private PopupCopyClearBinding(@NonNull LinearLayout rootView, @NonNull TextView collectTv,
      @NonNull TextView copyTv, @NonNull TextView delTv) {
    this.rootView = rootView;
    this.collectText = collectTv;
    this.copyText = copyTv;
    this.delText = delTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyClearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters while attachment is decided
    // below.
    View root = inflater.inflate(R.layout.popup_copy_clear, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyClearBinding bind(@NonNull android.view.View rootView) {
    // On the first missing view, jump out with its id for the error below.
    int id;
    missingId: {
      id = R.id.collect_tv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = ViewBindings.findChildViewById(rootView, id);
      if (delTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new PopupCopyClearBinding((LinearLayout) rootView, collectTv, copyTv, delTv);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
