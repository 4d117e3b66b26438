/*
 * Binds activity_my_work: a title include, a SmartRefreshLayout, a RecyclerView and an empty-state
 * include, all found under a LinearLayout root. The inflate overloads feed bind, which returns a
 * binding only when all four children exist. Otherwise it throws NullPointerException naming the
 * first missing id. Both includes are wrapped in their own nested bindings, IncludeTitleBinding
 * and ItemEmptyWorkBinding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnotro.mind.R;

/**
 * Binding for activity_my_work: the title bar, the refreshable list of works and the empty view.
 */
public final class ActivityMyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemEmptyWorkBinding emptyWork;

  private ActivityMyWorkBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding includeTitle,
      @NonNull SmartRefreshLayout srl, @NonNull RecyclerView recyclerView,
      @NonNull ItemEmptyWorkBinding emptyWork) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.srl = srl;
    this.recyclerView = recyclerView;
    this.emptyWork = emptyWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, and the parent only supplies
    // layout params. Attaching happens next and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWorkBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls to the throw, with id still on the view that was not
    // found. The lookup order sets which id is reported.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m_empty_work;
      View emptyWork = ViewBindings.findChildViewById(rootView, id);
      if (emptyWork == null) {
        break missingId;
      }
      // Wrapped only once the lookup succeeded, so a view missing inside the empty-state layout
      // fails in ItemEmptyWorkBinding.bind instead.
      ItemEmptyWorkBinding binding_emptyWork = ItemEmptyWorkBinding.bind(emptyWork);

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityMyWorkBinding((LinearLayout) rootView, binding_includeTitle, srl,
          recyclerView, binding_emptyWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
