/*
 * Binds the template list layout: a ConstraintLayout root, a SmartRefreshLayout, a RecyclerView
 * and an included empty-state layout. inflate() creates the tree and passes it to bind(), which
 * finds each view in turn and fails on the first one missing. The included view is not kept as a
 * plain View. It is wrapped in ItemEmptyWorkBinding, so callers reach its children through
 * emptyLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ItemEmptyWorkBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.fragment_be_common_template_sub.
 */
public final class FragmentBeCommonTemplateSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding for the included layout rather than a view. bind() builds it from the view with id
   * m_empty_work.
   */
  @NonNull
  public final ItemEmptyWorkBinding emptyLayout;

  private FragmentBeCommonTemplateSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull ItemEmptyWorkBinding emptyLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeCommonTemplateSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeCommonTemplateSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_be_common_template_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeCommonTemplateSubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, so the throw below
    // names it. The order of the lookups decides which missing view is reported first.
    missingId: {
      id = R.id.m_srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m_empty_work;
      // Found as a plain View, since it is only handed on to ItemEmptyWorkBinding.bind below.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null. Any exception it throws
      // propagates out of this method, and no binding is built.
      ItemEmptyWorkBinding binding_emptyLayout = ItemEmptyWorkBinding.bind(emptyLayout);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentBeCommonTemplateSubBinding((ConstraintLayout) rootView, refreshLayout,
          recyclerView, binding_emptyLayout);
    }
    // For example, a missing m_srl gives a message ending in the full resource name, whose entry
    // part is id/m_srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
