/*
 * Gives typed access to the views of the activity_format_conversion layout. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up ten required children by
 * id, wraps the two included sub-layouts in their own bindings, and passes everything to the
 * private constructor. A missing child stops the lookups and throws NullPointerException with that
 * id's resource name, so the first absent view in lookup order is the one reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * Instances come only from bind or inflate, because the constructor is private; every field is
 * final and set once.
 */
public final class ActivityFormatConversionBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Binding of the include found under the id layout_vip_tip.
   */
  @NonNull
  public final LayoutVipTipBinding vipTipLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * Holds the view with id m_progress_tv; the constructor parameter for it is named progressText.
   */
  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout updateLayout;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final ImageView uploadIv;

  private ActivityFormatConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LayoutVipTipBinding layoutVipTip,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView progressText, @NonNull TextView submitText, @NonNull TextView tipText,
      @NonNull ConstraintLayout updateLayout, @NonNull TextView updateText,
      @NonNull ImageView uploadIv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.vipTipLayout = layoutVipTip;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.percentText = progressText;
    this.submitText = submitText;
    this.tipText = tipText;
    this.updateLayout = updateLayout;
    this.updateText = updateText;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params for the root.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_format_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormatConversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each successful lookup falls through to the next; break leaves the labeled block with id
    // still set to the failed lookup and skips the return.
    missingId: {
      id = R.id.include_title;
      // findChildViewById searches the root's children and their subtrees, so the root itself
      // never matches.
      View include_title = ViewBindings.findChildViewById(rootView, id);
      if (include_title == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the remaining lookups run.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(include_title);

      id = R.id.layout_vip_tip;
      View layout_vip_tip = ViewBindings.findChildViewById(rootView, id);
      if (layout_vip_tip == null) {
        break missingId;
      }
      LayoutVipTipBinding binding_layoutVipTip = LayoutVipTipBinding.bind(layout_vip_tip);

      id = R.id.m_progress_bp;
      ProgressBar m_progress_bp = ViewBindings.findChildViewById(rootView, id);
      if (m_progress_bp == null) {
        break missingId;
      }

      id = R.id.m_progress_cl;
      ConstraintLayout m_progress_cl = ViewBindings.findChildViewById(rootView, id);
      if (m_progress_cl == null) {
        break missingId;
      }

      id = R.id.m_progress_tv;
      TextView m_progress_tv = ViewBindings.findChildViewById(rootView, id);
      if (m_progress_tv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView m_submit_tv = ViewBindings.findChildViewById(rootView, id);
      if (m_submit_tv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView m_tip_tv = ViewBindings.findChildViewById(rootView, id);
      if (m_tip_tv == null) {
        break missingId;
      }

      id = R.id.m_update_cl;
      ConstraintLayout m_update_cl = ViewBindings.findChildViewById(rootView, id);
      if (m_update_cl == null) {
        break missingId;
      }

      id = R.id.m_update_tv;
      TextView m_update_tv = ViewBindings.findChildViewById(rootView, id);
      if (m_update_tv == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView m_upload_iv = ViewBindings.findChildViewById(rootView, id);
      if (m_upload_iv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new ActivityFormatConversionBinding((ConstraintLayout) rootView, binding_includeTitle,
          binding_layoutVipTip, m_progress_bp, m_progress_cl, m_progress_tv, m_submit_tv, m_tip_tv,
          m_update_cl, m_update_tv, m_upload_iv);
    }
    // Example: if m_tip_tv is absent, the five lookups before it succeed and id still holds
    // R.id.m_tip_tv. The message then ends with that full resource name, of the form
    // package:id/m_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
