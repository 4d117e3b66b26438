/*
 * Binds R.layout.activity_document_summary. bind finds the title include, the VIP tip include and
 * three TextViews under the root, and wraps the two includes in their own bindings. It then builds
 * the binding, or throws a NullPointerException naming the first missing id. inflate creates the
 * tree and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 旨在与常量 R.layout.activity_document_summary 一起使用。
 */
public final class ActivityDocumentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LayoutVipTipBinding vipBanner;

  /**
   * Bound to R.id.m_cancel_tv.
   */
  @NonNull
  public final TextView backButton;

  /**
   * Bound to R.id.m_submit_tv, a view directly under the root, not one inside the VIP tip include.
   */
  @NonNull
  public final TextView vipTip;

  /**
   * Bound to R.id.m_update_tv.
   */
  @NonNull
  public final TextView fileNameText;

  /**
   * The parameters keep the names of their ids. The constructor maps mCancelTv to backButton,
   * mSubmitTv to vipTip and mUpdateTv to fileNameText.
   */
  private ActivityDocumentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LayoutVipTipBinding layoutVipTip,
      @NonNull TextView mCancelTv, @NonNull TextView mSubmitTv, @NonNull TextView mUpdateTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.vipBanner = layoutVipTip;
    this.backButton = mCancelTv;
    this.vipTip = mSubmitTv;
    this.fileNameText = mUpdateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityDocumentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentSummaryBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.layout_vip_tip;
      View layoutVipTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTip == null) {
        break missingId;
      }
      // Both includes are bound before the three TextViews are looked up. A missing include is
      // therefore reported ahead of any missing TextView.
      LayoutVipTipBinding binding_layoutVipTip = LayoutVipTipBinding.bind(layoutVipTip);

      id = R.id.m_cancel_tv;
      // Assigning the found view to a TextView local checks its type, so a non-TextView under this
      // id throws ClassCastException.
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_update_tv;
      TextView mUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mUpdateTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step. A root of another layout type throws
      // ClassCastException even though every child was found.
      return new ActivityDocumentSummaryBinding((ConstraintLayout) rootView, binding_includeTitle,
          binding_layoutVipTip, mCancelTv, mSubmitTv, mUpdateTv);
    }
    // Only the single id that broke out of the block is named here. For example, with m_submit_tv
    // and m_update_tv both absent, the message names m_submit_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
