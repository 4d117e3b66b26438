/*
 * Gives the adapter_table layout, a LinearLayout holding one required TextView, as a typed
 * binding. The inflate methods create the layout and pass it to bind, which looks up that child
 * and throws a NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AdapterTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView nameText;

  private AdapterTableBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView mNameTv) {
    this.root = rootView;
    this.nameText = mNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterTableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTableBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent but
    // returns the root itself; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.adapter_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTableBinding bind(
      @NonNull View rootView) {
    // The lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = (TextView) ViewBindings
          .findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another type fails here with a
      // ClassCastException.
      return new AdapterTableBinding((LinearLayout) rootView, mNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
