/*
 * Gives typed access to the fragment_tutorial layout, which has a LinearLayout root holding a
 * TextView, a RecyclerView and a ViewPager. A caller gets an instance from inflate, which inflates
 * the layout and delegates to bind, or calls bind on a view it already has. bind checks each
 * required child by id, in the order tv_search, rv, m_view_pager. It builds the binding only when
 * all three exist, and otherwise throws a NullPointerException naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.fragment_tutorial.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are kept by position: the TextView found under tv_search is searchButton, rv is
   * categoryList, and m_view_pager is viewPager.
   */
  private FragmentTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView searchButton,
      @NonNull RecyclerView categoryList, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.categoryList = categoryList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached; the caller
    // adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The block exits at the first failed lookup, so later ids are not checked. For example, if rv
    // is missing, id equals rv at the break, m_view_pager is not searched, and the error names rv.
    missingId: {
      id = R.id.tv_search;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentTutorialBinding((LinearLayout) rootView, searchButton, categoryList,
          viewPager);
    }
    // Converting id to its resource name makes the message show the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
