/*
 * Gives typed access to the views of the fragment_template layout, which include a MagicIndicator
 * and a ViewPager. Either inflate overload builds the tree and passes its root to bind, which
 * finds every required child by id before the private constructor stores them. A missing view
 * stops binding with a NullPointerException naming its id, so no binding ever has a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTemplateBinding implements ViewBinding {
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final MagicIndicator magicIndicator;

 @NonNull
 public final LinearLayout magicIndicatorLayout;

 /**
  * Holds the view with id m_root_ll, passed in as rootLayout.
  */
 @NonNull
 public final LinearLayout pageContainer;

 /**
  * Holds the LinearLayout with id m_search_ll, passed in as searchLayout.
  */
 @NonNull
 public final LinearLayout searchButton;

 @NonNull
 public final ViewPager viewPager;

 private FragmentTemplateBinding(@NonNull ConstraintLayout rootView,
   @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout magicIndicatorLayout,
   @NonNull LinearLayout rootLayout, @NonNull LinearLayout searchLayout,
   @NonNull ViewPager viewPager) {
  this.rootView = rootView;
  this.magicIndicator = magicIndicator;
  this.magicIndicatorLayout = magicIndicatorLayout;
  this.pageContainer = rootLayout;
  this.searchButton = searchLayout;
  this.viewPager = viewPager;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
  return rootView;
 }

 @NonNull
 public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
   @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches directly, so the returned root is always the layout's own root view,
  // even when parent is given.
  View root = inflater.inflate(R.layout.fragment_template, parent, false);
  // A true attachToParent requires a non-null parent.
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 @NonNull
 public static FragmentTemplateBinding bind(@NonNull View rootView) {
  // Breaks out with the id of the first view that is missing.
  int id;
  // The first failed lookup in this order decides the reported id; if only m_view_pager is absent,
  // all four earlier lookups succeed and its name is reported.
  missingId: {
   id = R.id.m_magic_indicator;
   MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
   if (magicIndicator == null) {
    break missingId;
   }

   id = R.id.m_magic_indicator_ll;
   LinearLayout magicIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
   if (magicIndicatorLayout == null) {
    break missingId;
   }

   id = R.id.m_root_ll;
   LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
   if (rootLayout == null) {
    break missingId;
   }

   id = R.id.m_search_ll;
   LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
   if (searchLayout == null) {
    break missingId;
   }

   id = R.id.m_view_pager;
   ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
   if (viewPager == null) {
    break missingId;
   }

   // Throws ClassCastException if the layout root is not a ConstraintLayout.
   return new FragmentTemplateBinding((ConstraintLayout) rootView, magicIndicator,
     magicIndicatorLayout, rootLayout, searchLayout, viewPager);
  }
  // id still holds the value set just before the failing lookup.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
