package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.BindingRoot;
import app.ui.binding.ViewFinder;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;

/**
 * Holds the views of activity_paper_to_ppt. Every field is non-null because instances come only
 * from bind, which throws when any view is missing.
 */
public final class PaperToPptBinding implements BindingRoot {
  @NeverNull
  private final ConstraintLayout rootView;

  @NeverNull
  public final IncludeTitleBinding includeTitle;

  @NeverNull
  public final TextView againUploadTv;

  @NeverNull
  public final TextView nameTv;

  @NeverNull
  public final ImageView paperBg;

  @NeverNull
  public final ConstraintLayout selectCl;

  @NeverNull
  public final TextView showUploadSize;

  @NeverNull
  public final GradientView submitGv;

  @NeverNull
  public final ImageView typeIv;

  @NeverNull
  public final ConstraintLayout uploadCl;

  @NeverNull
  public final ImageView uploadIv;

  @NeverNull
  public final ConstraintLayout uploadLayout;

  private PaperToPptBinding(@NeverNull ConstraintLayout rootView,
      @NeverNull IncludeTitleBinding includeTitle, @NeverNull TextView againUploadTv,
      @NeverNull TextView nameTv, @NeverNull ImageView paperBg, @NeverNull ConstraintLayout selectCl,
      @NeverNull TextView showUploadSize, @NeverNull GradientView submitGv, @NeverNull ImageView typeIv,
      @NeverNull ConstraintLayout uploadCl, @NeverNull ImageView uploadIv,
      @NeverNull ConstraintLayout uploadLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.againUploadTv = againUploadTv;
    this.nameTv = nameTv;
    this.paperBg = paperBg;
    this.selectCl = selectCl;
    this.showUploadSize = showUploadSize;
    this.submitGv = submitGv;
    this.typeIv = typeIv;
    this.uploadCl = uploadCl;
    this.uploadIv = uploadIv;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NeverNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static PaperToPptBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static PaperToPptBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the step below, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_paper_to_ppt, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and stops at the first one that
   * is absent.
   */
  @NeverNull
  public static PaperToPptBinding bind(@NeverNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.include_title;
      View includeTitle = ViewFinder.findView(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title is bound through its own binding, so a view missing inside it fails
      // there rather than here.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.ViewIds.m_again_upload_tv;
      TextView againUploadTv = (TextView) ViewFinder.findView(rootView, id);
      if (againUploadTv == null) {
        break missingId;
      }

      id = R.ViewIds.m_name_tv;
      TextView nameTv = (TextView) ViewFinder.findView(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.ViewIds.m_paper_bg;
      ImageView paperBg = (ImageView) ViewFinder.findView(rootView, id);
      if (paperBg == null) {
        break missingId;
      }

      id = R.ViewIds.m_select_cl;
      ConstraintLayout selectCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (selectCl == null) {
        break missingId;
      }

      id = R.ViewIds.m_show_upload_size;
      TextView showUploadSize = (TextView) ViewFinder.findView(rootView, id);
      if (showUploadSize == null) {
        break missingId;
      }

      id = R.ViewIds.m_submit_gv;
      GradientView submitGv = (GradientView) ViewFinder.findView(rootView, id);
      if (submitGv == null) {
        break missingId;
      }

      id = R.ViewIds.m_type_iv;
      ImageView typeIv = (ImageView) ViewFinder.findView(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.ViewIds.m_upload_cl;
      ConstraintLayout uploadCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (uploadCl == null) {
        break missingId;
      }

      id = R.ViewIds.m_upload_iv;
      ImageView uploadIv = (ImageView) ViewFinder.findView(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.ViewIds.m_upload_layout;
      ConstraintLayout uploadLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other view type makes this cast throw
      // ClassCastException.
      return new PaperToPptBinding((ConstraintLayout) rootView, binding_includeTitle, againUploadTv,
          nameTv, paperBg, selectCl, showUploadSize, submitGv, typeIv, uploadCl, uploadIv,
          uploadLayout);
    }
    // Reached only after a break. At that point id holds the first lookup that returned null; for
    // example, it is m_name_tv when only the title and again-upload views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
