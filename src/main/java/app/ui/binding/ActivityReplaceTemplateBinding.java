/*
 * Inflates or wraps the replace-template screen layout and exposes its child views as typed final
 * fields. Both inflate overloads end in bind, which looks up each required view by id beneath the
 * root and passes them to the private constructor. The title area is wrapped in its own
 * IncludeTitleBinding, so callers reach its views through includeTitle. bind throws as soon as one
 * expected view is absent, so an instance always holds all of its views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReplaceTemplateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included title layout, built in bind from the view with id include_title.
   */
  @androidx.annotation.NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Holds the view found under id m_cancel_tv.
   */
  @androidx.annotation.NonNull
  public final TextView backButton;

  @androidx.annotation.NonNull
  public final LinearLayout mLoadingLl;

  @androidx.annotation.NonNull
  public final TextView mLoadingTv;

  @androidx.annotation.NonNull
  public final MagicIndicator magicIndicator;

  @androidx.annotation.NonNull
  public final LinearLayout mResultLl;

  @androidx.annotation.NonNull
  public final TextView submitText;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance, and it passes views only after every
   * lookup has succeeded.
   */
  private ActivityReplaceTemplateBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull IncludeTitleBinding includeTitle, @androidx.annotation.NonNull TextView mCancelTv,
      @androidx.annotation.NonNull LinearLayout mLoadingLl, @androidx.annotation.NonNull TextView mLoadingTv,
      @androidx.annotation.NonNull MagicIndicator mMagicIndicator, @androidx.annotation.NonNull LinearLayout mResultLl,
      @androidx.annotation.NonNull TextView mSubmitTv, @androidx.annotation.NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.backButton = mCancelTv;
    this.mLoadingLl = mLoadingLl;
    this.mLoadingTv = mLoadingTv;
    this.magicIndicator = mMagicIndicator;
    this.mResultLl = mResultLl;
    this.submitText = mSubmitTv;
    this.viewPager = mViewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityReplaceTemplateBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityReplaceTemplateBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent,
    // while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityReplaceTemplateBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup breaks out of this block with id still set to that view, so the code
    // after it names the exact view that is missing.
    missingId: {
      id = R.id.include_title;
      View includeTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeTitle != null) {
        // The nested binding is built as soon as the include view is found, before any lookups
        // further down; if include_title itself is missing, control falls out of the if and the
        // error names include_title.
        IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);
        // Lookups run in a fixed order, so only the first missing id is reported: if both
        // m_loading_ll and m_view_pager are missing, the message names m_loading_ll.
        id = R.id.m_cancel_tv;
        TextView mCancelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mCancelTv == null) {
          break missingId;
        }

        id = R.id.m_loading_ll;
        LinearLayout mLoadingLl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mLoadingLl == null) {
          break missingId;
        }

        id = R.id.m_loading_tv;
        TextView mLoadingTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mLoadingTv == null) {
          break missingId;
        }

        id = R.id.m_magic_indicator;
        MagicIndicator mMagicIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mMagicIndicator == null) {
          break missingId;
        }

        id = R.id.m_result_ll;
        LinearLayout mResultLl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mResultLl == null) {
          break missingId;
        }

        id = R.id.m_submit_tv;
        TextView mSubmitTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mSubmitTv == null) {
          break missingId;
        }

        id = R.id.m_view_pager;
        ViewPager mViewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mViewPager == null) {
          break missingId;
        }

        // The cast requires the layout's root view to be a ConstraintLayout; any other root fails
        // here with a ClassCastException.
        return new ActivityReplaceTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
            mCancelTv, mLoadingLl, mLoadingTv, mMagicIndicator, mResultLl, mSubmitTv, mViewPager);
      }
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
