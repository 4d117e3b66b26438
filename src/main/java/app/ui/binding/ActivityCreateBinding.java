/*
 * Holds typed references to the views of the activity_create layout. Both inflate overloads end in
 * bind, which looks up six required children under the root, wraps two of them in their own
 * bindings, and builds the instance only when every lookup succeeds. The fields are final and set
 * once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LayoutVipTipBinding vipTip;

  @NonNull
  public final LinearLayout mBuildSetupLl;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View placeholder;

  /**
   * Parameter names follow the layout ids, but the fields use other names: mCreateTv goes to
   * submitButton, mLl to container, mEmptyView to placeholder and layoutVipTip to vipTip.
   */
  private ActivityCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LayoutVipTipBinding layoutVipTip,
      @NonNull LinearLayout mBuildSetupLl, @NonNull TextView mCreateTv, @NonNull LinearLayout mLl,
      @NonNull View mEmptyView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.vipTip = layoutVipTip;
    this.mBuildSetupLl = mBuildSetupLl;
    this.submitButton = mCreateTv;
    this.container = mLl;
    this.placeholder = mEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent but leaves the adding to the next step; parent is dereferenced, so it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, and
    // success returns from inside, so the code after the block runs only on failure. Lookups run
    // in this order, so if m_ll and m_empty_view are both absent, the message names m_ll.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so an exception from it surfaces ahead
      // of any later missing view.
      IncludeTitleBinding bindingIncludeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.layout_vip_tip;
      View layoutVipTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTip == null) {
        break missingId;
      }
      LayoutVipTipBinding bindingLayoutVipTip = LayoutVipTipBinding.bind(layoutVipTip);

      id = R.id.m_build_setup_ll;
      LinearLayout mBuildSetupLl = ViewBindings.findChildViewById(rootView, id);
      if (mBuildSetupLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_ll;
      LinearLayout mLl = ViewBindings.findChildViewById(rootView, id);
      if (mLl == null) {
        break missingId;
      }

      id = R.id.m_empty_view;
      View mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityCreateBinding((ConstraintLayout) rootView, bindingIncludeTitle,
          bindingLayoutVipTip, mBuildSetupLl, mCreateTv, mLl, mEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
