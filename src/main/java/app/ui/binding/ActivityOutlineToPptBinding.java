/*
 * Resolves the activity_outline_to_ppt layout into typed fields: a title bar with its controls, an
 * image and text pair, a SegmentTabLayout and a ViewPager. inflate builds the tree and passes it
 * to bind, which checks eight required children in a fixed order. The binding is built only when
 * all eight exist; otherwise bind throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.welnotro.mind.R;

/**
 * A view binding class for the layout {@code activity_outline_to_ppt.xml}
 */
public final class ActivityOutlineToPptBinding implements ViewBinding {
  /**
   * Root taken from the view passed to bind, cast to ConstraintLayout; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backIv;

  /**
   * Holds the view with id m_how_use_tv.
   */
  @NonNull
  public final TextView howToUseBtn;

  /**
   * Typed as ImageView; holds the view with id m_introduce_iv.
   */
  @NonNull
  public final ImageView toolbarLayout;

  /**
   * Typed as TextView; holds the view with id m_introduce_tv.
   */
  @NonNull
  public final TextView bottomLayout;

  /**
   * Holds the SegmentTabLayout with id m_tab_stl.
   */
  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the call in bind. backIv and introduceIv are both ImageViews and
   * several parameters are TextViews, so a swap compiles yet stores the wrong views.
   */
  private ActivityOutlineToPptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView howUseTv, @NonNull ImageView introduceIv, @NonNull TextView introduceTv,
      @NonNull SegmentTabLayout tabStl, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleTv, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.backIv = backIv;
    this.howToUseBtn = howUseTv;
    this.toolbarLayout = introduceIv;
    this.bottomLayout = introduceTv;
    this.tabLayout = tabStl;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOutlineToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutlineToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_outline_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutlineToPptBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      // The search covers the root's children and their subtrees, not the root itself.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_how_use_tv;
      TextView howUseTv = ViewBindings.findChildViewById(rootView, id);
      if (howUseTv == null) {
        break missingId;
      }

      id = R.id.m_introduce_iv;
      ImageView introduceIv = ViewBindings.findChildViewById(rootView, id);
      if (introduceIv == null) {
        break missingId;
      }

      id = R.id.m_introduce_tv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.m_tab_stl;
      SegmentTabLayout tabStl = ViewBindings.findChildViewById(rootView, id);
      if (tabStl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityOutlineToPptBinding((ConstraintLayout) rootView, backIv, howUseTv, introduceIv,
          introduceTv, tabStl, titleLayout, titleTv, viewPager);
    }
    // Example: if m_view_pager is missing, all seven earlier lookups succeed and id holds
    // R.id.m_view_pager, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
