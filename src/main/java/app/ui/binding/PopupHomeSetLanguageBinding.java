/*
 * Holds a typed reference to the single RecyclerView of the popup_home_set_language layout, whose
 * root must be a LinearLayout. Inflating goes through bind, which looks up m_language_rv and
 * throws NullPointerException naming that ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * ViewBinding for <code>popup_home_set_language.xml</code> layout file.
 *
 */
public final class PopupHomeSetLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView languageRv;

  private PopupHomeSetLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView languageRv) {
    this.root = rootView;
    this.languageRv = languageRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupHomeSetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeSetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_home_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeSetLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the one failed lookup fall through to the error path below. Success
    // returns from inside it, casting the root to LinearLayout, which throws ClassCastException
    // for any other root type.
    missingId: {
      id = R.id.m_language_rv;
      RecyclerView languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      return new PopupHomeSetLanguageBinding((LinearLayout) rootView, languageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
