/*
 * Wraps the views of the fragment_ppt_webview layout: inflate builds the view tree and passes it
 * to bind, which looks up four child views by id, throws if any is absent, and otherwise stores
 * them with the root as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.ProgressWheel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentPptWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final ProgressWheel progressView;

  @NonNull
  public final TextView loadingLayout;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are stored as given: the view found under m_progress_wheel becomes progressView, the
   * one under m_toast_tv becomes loadingLayout, and the one under m_wv becomes webView.
   */
  private FragmentPptWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout loadingRl, @NonNull ProgressWheel progressWheel,
      @NonNull TextView toastTv, @NonNull WebView wv) {
    this.rootView = rootView;
    this.loadingRl = loadingRl;
    this.progressView = progressWheel;
    this.loadingLayout = toastTv;
    this.webView = wv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so inflate returns the layout's own root
    // rather than the parent; the root is added by hand only when requested.
    View view = inflater.inflate(R.layout.fragment_ppt_webview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentPptWebviewBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // A failed lookup breaks out of this block to the throw below, skipping the return; if
    // m_toast_tv is absent, the first two lookups pass and id still holds m_toast_tv.
    missingId: {
      id = R.id.m_loading_rl;
      RelativeLayout loadingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.m_progress_wheel;
      ProgressWheel progressWheel = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.m_toast_tv;
      TextView toastTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      id = R.id.m_wv;
      WebView wv = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException.
      return new FragmentPptWebviewBinding((ConstraintLayout) rootView, loadingRl, progressWheel,
          toastTv, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
