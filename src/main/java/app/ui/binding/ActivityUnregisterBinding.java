/*
 * Turns the activity_unregister layout into one object holding typed references to its
 * RelativeLayout root and six child views, one of them wrapped as an IncludeTitleBinding. Callers
 * get an instance from inflate, which builds the view tree and hands it to bind, or from bind
 * directly on a tree that already exists. bind resolves every child before it calls the private
 * constructor, so a returned binding never holds a null view. Any missing child aborts with a
 * NullPointerException that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.ProgressWheel;

public final class ActivityUnregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view with id include_title instead of holding it directly; it is bound as soon as it
   * is found, before any other child is looked up.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout confirmLl;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final WebView webView;

  private ActivityUnregisterBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull RelativeLayout loadingLayout,
      @NonNull Button confirm, @NonNull LinearLayout confirmLl,
      @NonNull ProgressWheel progressWheel, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.loadingLayout = loadingLayout;
    this.confirm = confirm;
    this.confirmLl = confirmLl;
    this.progressWheel = progressWheel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout params still apply, then attaches by hand;
   * with attachToParent true a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Every failed lookup jumps to the shared error path below with id still set to the id that
    // failed, so if m_progress_wheel is absent the message ends in ':id/m_progress_wheel'.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.m_confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.m_confirm_ll;
      LinearLayout confirmLl = ViewBindings.findChildViewById(rootView, id);
      if (confirmLl == null) {
        break missingId;
      }

      id = R.id.m_progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.m_wv;
      // Each lookup searches below rootView and the result is cast to the declared type, so a view
      // with the right id but another class throws ClassCastException before the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout root is a RelativeLayout.
      return new ActivityUnregisterBinding((RelativeLayout) rootView, binding_includeTitle,
          loadingLayout, confirm, confirmLl, progressWheel, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
