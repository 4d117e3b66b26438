/*
 * Inflates or wraps the activity_log layout and returns typed references to its title include,
 * scroll view and content text. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each id in a fixed order and either builds the binding with every view or
 * throws NullPointerException naming the first missing id. The fields are final and set once in
 * the private constructor, so a binding always points at the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * Binding for activity_log: the title bar and the scrollable text of the app's log file.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentTv;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding includeTitle,
      @NonNull ScrollView scrollView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.scrollView = scrollView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so the root
    // is added at most once, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title include is bound through its own binding, which checks its own ids and may throw
      // before the later ids here are looked up.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.nested_scroll_view;
      // findChildViewById is generic, so the found view is cast to ScrollView on assignment; a
      // view of another class under this id throws ClassCastException.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLogBinding((LinearLayout) rootView, binding_includeTitle, scrollView,
          contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
