/*
 * Binds the fragment_material_template layout, which holds a refresh layout, a recycler view and
 * an included empty-state layout. inflate creates the views and hands the root to bind, which
 * finds each child by id; the included layout is wrapped in its own ItemEmptyWorkBinding, so its
 * inner views are reached through emptyWork. The first id not found ends binding with an exception
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ItemEmptyWorkBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentMaterialTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ItemEmptyWorkBinding emptyWork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMaterialTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmptyWorkBinding mEmptyWork, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSrl) {
    this.root = rootView;
    this.emptyWork = mEmptyWork;
    this.recyclerView = mRecyclerView;
    this.refreshLayout = mSrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMaterialTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_material_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.m_empty_work;
      // The included layout is found as a plain View and only then bound;
      // ItemEmptyWorkBinding.bind runs before the recycler view and refresh layout are checked, so
      // it is called even when binding later fails on them.
      View mEmptyWork = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyWork == null) {
        break missingId;
      }
      ItemEmptyWorkBinding binding_mEmptyWork = ItemEmptyWorkBinding.bind(mEmptyWork);

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_srl;
      SmartRefreshLayout mSrl = ViewBindings.findChildViewById(rootView, id);
      if (mSrl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMaterialTemplateBinding((ConstraintLayout) rootView, binding_mEmptyWork,
          mRecyclerView, mSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
