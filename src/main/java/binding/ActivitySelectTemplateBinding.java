/*
 * Gives typed access to the views of R.layout.activity_select_template. inflate builds the view
 * tree, adds it to a parent only on request, and hands the root to bind. bind looks up the title
 * include, the loading row and text, the indicator, the result row, the submit text and the pager
 * by id, then calls the private constructor. A binding therefore exists only once every required
 * view was found, and its references never change afterwards.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;
import app.ui.binding.IncludeTitleBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the view with id include_title, built through IncludeTitleBinding.bind inside
   * bind.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final LinearLayout mLoadingLl;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout mResultLl;

  /**
   * Holds the TextView with id m_submit_tv, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySelectTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout mLoadingLl,
      @NonNull TextView mLoadingTv, @NonNull MagicIndicator mMagicIndicator,
      @NonNull LinearLayout mResultLl, @NonNull TextView mSubmitTv, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.titleBar = includeTitle;
    this.mLoadingLl = mLoadingLl;
    this.mLoadingTv = mLoadingTv;
    this.magicIndicator = mMagicIndicator;
    this.mResultLl = mResultLl;
    this.confirmButton = mSubmitTv;
    this.viewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching waits
    // until the next step so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_template, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_loading_ll;
      LinearLayout mLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLl == null) {
        break missingId;
      }

      id = R.id.m_loading_tv;
      TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = ViewBindings.findChildViewById(rootView, id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The cast means bind must be given a ConstraintLayout root; any other view type fails here
      // with a ClassCastException.
      return new ActivitySelectTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
          mLoadingLl, mLoadingTv, mMagicIndicator, mResultLl, mSubmitTv, mViewPager);
    }
    // Reached only through a break, with id still holding the failed lookup; if m_view_pager is
    // absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
