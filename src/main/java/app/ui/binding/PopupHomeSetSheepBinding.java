/*
 * Binds the popup_home_set_sheep layout, whose LinearLayout root must contain a RecyclerView under
 * m_sheep_rv; inflate creates the tree and delegates to bind, which performs the lookup and builds
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopupHomeSetSheepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sheepRv;

  private PopupHomeSetSheepBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sheepRv) {
    this.rootView = rootView;
    this.sheepRv = sheepRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeSetSheepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeSetSheepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach the view; it is added to the parent only
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.popup_home_set_sheep, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PopupHomeSetSheepBinding bind(@NonNull View rootView) {
    // The id of the view not found is kept for the error message.
    int id;
    // A null lookup breaks out to the throw with id still set to m_sheep_rv, the only id checked.
    missingId: {
      id = R.id.m_sheep_rv;
      RecyclerView sheepRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sheepRv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means any other root type fails with ClassCastException
      // rather than the missing-view error.
      return new PopupHomeSetSheepBinding((LinearLayout) rootView, sheepRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
