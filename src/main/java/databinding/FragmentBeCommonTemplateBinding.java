/*
 * Binds the fragment_be_common_template layout: inflate creates the view tree, and bind resolves
 * the pager, list and title views by id before passing them to the private constructor. Fields are
 * named differently from their ids, so viewPager comes from m_view_pager and rvCategory from
 * recycler_view. Any id that is not found stops binding with an exception naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentBeCommonTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView tvTitle;

  private FragmentBeCommonTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager mViewPager, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.viewPager = mViewPager;
    this.rvCategory = recyclerView;
    this.contentRoot = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for addView below, so inflation can use the parent's layout parameters
    // without attaching; passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_be_common_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeCommonTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.m_view_pager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentRoot is not looked up by id: it is the root view itself cast to ConstraintLayout,
      // so it can never be reported missing and is the same object getRoot returns.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBeCommonTemplateBinding((ConstraintLayout) rootView, mViewPager,
          recyclerView, root, tvTitle);
    }
    // Reached only by a break; getResourceName turns the last assigned id into its resource name,
    // for example package:id/tv_title when only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
