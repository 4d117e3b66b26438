/*
 * Resolves the activity_help layout into typed references. inflate builds the tree, and bind looks
 * up a title include, a loading container, a ProgressWheel and a WebView by id. All four are
 * required; the first absent one stops bind and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.ProgressWheel;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Root of the layout, set from the view passed to bind after a cast to RelativeLayout; returned
   * by getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RelativeLayout mLoadingRl;

  /**
   * The lookup only requires that a view with id m_progress_wheel exists and returns it as a
   * ProgressWheel.
   */
  @NonNull
  public final ProgressWheel mProgressWheel;

  @NonNull
  public final WebView mWv;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull RelativeLayout mLoadingRl,
      @NonNull ProgressWheel mProgressWheel, @NonNull WebView mWv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.mLoadingRl = mLoadingRl;
    this.mProgressWheel = mProgressWheel;
    this.mWv = mWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so with attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before the loading views are checked.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_loading_rl;
      RelativeLayout mLoadingRl = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingRl == null) {
        break missingId;
      }

      id = R.id.m_progress_wheel;
      ProgressWheel mProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (mProgressWheel == null) {
        break missingId;
      }

      id = R.id.m_wv;
      WebView mWv = ViewBindings.findChildViewById(rootView, id);
      if (mWv == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; the root cast requires a RelativeLayout.
      return new ActivityHelpBinding((RelativeLayout) rootView, binding_includeTitle, mLoadingRl,
          mProgressWheel, mWv);
    }
    // Example: a layout without m_wv passes the first three lookups and leaves id at R.id.m_wv,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
