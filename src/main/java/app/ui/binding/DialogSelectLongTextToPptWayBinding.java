/*
 * Wraps the dialog_select_long_text_to_ppt_way layout, a LinearLayout root with three required
 * children bound from m_close_iv, m_original_ll and m_summarize_ll. inflate creates the views and
 * passes the root to bind. bind either returns a binding that holds all three or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class DialogSelectLongTextToPptWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout originalLl;

  @NonNull
  public final LinearLayout summarizeLl;

  private DialogSelectLongTextToPptWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayout originalLl, @NonNull LinearLayout summarizeLl) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.originalLl = originalLl;
    this.summarizeLl = summarizeLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLongTextToPptWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLongTextToPptWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind;
    // attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_long_text_to_ppt_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLongTextToPptWayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A labelled block replaces nesting: break jumps straight to the code after the closing brace,
    // and the return inside the block skips that code entirely.
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout originalLl = ViewBindings.findChildViewById(rootView, id);
      if (originalLl == null) {
        break missingId;
      }

      id = R.id.m_summarize_ll;
      LinearLayout summarizeLl = ViewBindings.findChildViewById(rootView, id);
      if (summarizeLl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogSelectLongTextToPptWayBinding((LinearLayout) rootView, closeIv, originalLl,
          summarizeLl);
    }
    // id still holds the last value assigned before the break, for example R.id.m_summarize_ll
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
