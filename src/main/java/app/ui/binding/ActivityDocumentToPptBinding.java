/*
 * Binds R.layout.activity_document_to_ppt. The screen carries its own title row (layout, title
 * text and a back image), two introduction texts with an image, a SegmentTabLayout and a
 * ViewPager. It has no include, so bind looks up eight plain views in order. It either builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDocumentToPptBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView introduce1Tv;

  @NonNull
  public final TextView introduce2Tv;

  @NonNull
  public final ImageView introduceIv;

  /**
   * Found by R.id.m_tab_stl and passed in as the constructor parameter tabStl.
   */
  @NonNull
  public final SegmentTabLayout tabLayout;

  /**
   * A ConstraintLayout child found by R.id.m_title_layout, separate from the root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Found by R.id.m_view_pager, the last id checked.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityDocumentToPptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView introduce1Tv, @NonNull TextView introduce2Tv, @NonNull ImageView introduceIv,
      @NonNull SegmentTabLayout tabStl, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleTv, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.backIv = backIv;
    this.introduce1Tv = introduce1Tv;
    this.introduce2Tv = introduce2Tv;
    this.introduceIv = introduceIv;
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
  public static ActivityDocumentToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added only after a detached
   * inflate, so bind works on the new view and not on the parent.
   */
  @NonNull
  public static ActivityDocumentToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentToPptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      // The explicit casts match the local types. A view of another class under an id throws
      // ClassCastException here instead of being treated as missing.
      ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_introduce1_tv;
      TextView introduce1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introduce1Tv == null) {
        break missingId;
      }

      id = R.id.m_introduce2_tv;
      TextView introduce2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introduce2Tv == null) {
        break missingId;
      }

      id = R.id.m_introduce_iv;
      ImageView introduceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (introduceIv == null) {
        break missingId;
      }

      id = R.id.m_tab_stl;
      // The lookup order is back image, two intro texts, intro image, tabs, title layout, title
      // text and pager. If several views are absent, only the first of these is reported.
      SegmentTabLayout tabStl = (SegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabStl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight children must be present before this runs. The root cast to ConstraintLayout
      // comes last, so a root of another type throws ClassCastException.
      return new ActivityDocumentToPptBinding((ConstraintLayout) rootView, backIv, introduce1Tv,
          introduce2Tv, introduceIv, tabStl, titleLayout, titleTv, viewPager);
    }
    // getResourceName needs an id known to the app's resources. The message then carries the name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
