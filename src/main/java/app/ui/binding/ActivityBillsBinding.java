/*
 * Wraps the activity_bills layout in a typed holder. inflate creates the view tree, optionally
 * attaches it, and passes the root to bind. bind resolves an included title section, a list view
 * and a LinearLayout by id. The title view is itself wrapped by IncludeTitleBinding.bind, so
 * callers reach its children through includeTitle. Lookups run in a fixed order and stop at the
 * first missing id, which is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.ListViewForScrollView;
import com.welnotro.mind.R;

public final class ActivityBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ListViewForScrollView listView;

  @NonNull
  public final LinearLayout emptyView;

  private ActivityBillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ListViewForScrollView mBillLv,
      @NonNull LinearLayout mEmptyLl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.listView = mBillLv;
    this.emptyView = mEmptyLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind needs; addView does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_bill_lv;
      ListViewForScrollView mBillLv = ViewBindings.findChildViewById(rootView, id);
      if (mBillLv == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout mEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyLl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type fails here
      // with a ClassCastException instead of the missing-view exception.
      return new ActivityBillsBinding((ConstraintLayout) rootView, binding_includeTitle, mBillLv,
          mEmptyLl);
    }
    // This is reached only through a break, so id holds the id whose lookup returned null, for
    // example R.id.m_bill_lv when the title was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
