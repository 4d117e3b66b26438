/*
 * Wraps the tools fragment layout and exposes its root ConstraintLayout, two RecyclerViews and a
 * title TextView as fields. The inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id and builds the binding only when all of them are found. Otherwise it
 * throws an error that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * Binds R.layout.fragment_tools. getRoot() and root return the same ConstraintLayout.
 */
public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authoringToolRv;

  @NonNull
  public final RecyclerView toolsRv;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView mTitleTv;

  private FragmentToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mAuthoringToolRv, @NonNull RecyclerView mFormatConversionRv,
      @NonNull ConstraintLayout rootLl, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.authoringToolRv = mAuthoringToolRv;
    // toolsRv holds the view whose id is m_format_conversion_rv.
    this.toolsRv = mFormatConversionRv;
    // root and rootView are the same object, because bind passes the cast root view for both
    // arguments.
    this.root = rootLl;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards, so bind always
    // receives the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; it is reported when that view is missing.
    int id;
    // Any missing child breaks out of this labeled block to the error path below, so reaching the
    // return means all three lookups succeeded.
    missingId: {
      id = R.id.m_authoring_tool_rv;
      RecyclerView mAuthoringToolRv = ViewBindings.findChildViewById(rootView, id);
      if (mAuthoringToolRv == null) {
        break missingId;
      }

      id = R.id.m_format_conversion_rv;
      RecyclerView mFormatConversionRv = ViewBindings.findChildViewById(rootView, id);
      if (mFormatConversionRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-id error.
      ConstraintLayout mRootLl = (ConstraintLayout) rootView;

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new FragmentToolsBinding((ConstraintLayout) rootView, mAuthoringToolRv,
          mFormatConversionRv, mRootLl, mTitleTv);
    }
    // id still holds the id of the failed lookup. For example, it is m_format_conversion_rv when
    // the first RecyclerView was found but the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
