/*
 * Binds the activity_paper_to_ppt layout to typed fields: the title, the upload and file-info
 * areas, the type and background images and a submit view. inflate builds the tree detached,
 * attaches it to the parent itself only when asked, and passes the root to bind. bind looks up
 * eleven views in a fixed order and stops at the first one missing. It then hands them by position
 * to the private constructor, which stores several of them under field names that differ from
 * their ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;

public final class ActivityPaperToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Holds the TextView found under m_again_upload_tv.
   */
  @NonNull
  public final TextView selectFileBtn;

  /**
   * Holds the TextView found under m_name_tv.
   */
  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView paperBg;

  /**
   * Holds the ConstraintLayout found under m_select_cl.
   */
  @NonNull
  public final ConstraintLayout fileInfoLayout;

  @NonNull
  public final TextView showUploadSize;

  /**
   * Holds the GradientView found under m_submit_gv.
   */
  @NonNull
  public final GradientView submitBtn;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final ConstraintLayout uploadCl;

  @NonNull
  public final ImageView uploadIv;

  /**
   * Holds the ConstraintLayout found under m_upload_layout. This is a different view from
   * uploadCl, which comes from m_upload_cl.
   */
  @NonNull
  public final ConstraintLayout uploadBtn;

  /**
   * Arguments are stored strictly by position. There are three TextViews, three ImageViews and
   * three ConstraintLayouts, so swapping two of the same type in bind still compiles but puts
   * views in the wrong fields.
   */
  private ActivityPaperToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull TextView againUploadTv,
      @NonNull TextView nameTv, @NonNull ImageView paperBg, @NonNull ConstraintLayout selectCl,
      @NonNull TextView showUploadSize, @NonNull GradientView submitGv, @NonNull ImageView typeIv,
      @NonNull ConstraintLayout uploadCl, @NonNull ImageView uploadIv,
      @NonNull ConstraintLayout uploadLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.selectFileBtn = againUploadTv;
    this.fileName = nameTv;
    this.paperBg = paperBg;
    this.fileInfoLayout = selectCl;
    this.showUploadSize = showUploadSize;
    this.submitBtn = submitGv;
    this.typeIv = typeIv;
    this.uploadCl = uploadCl;
    this.uploadIv = uploadIv;
    this.uploadBtn = uploadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_paper_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperToPptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_again_upload_tv;
      // Casting null is allowed, so a missing view still reaches the null check. A view of another
      // type under this id throws ClassCastException here instead.
      TextView againUploadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (againUploadTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_paper_bg;
      ImageView paperBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paperBg == null) {
        break missingId;
      }

      id = R.id.m_select_cl;
      ConstraintLayout selectCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectCl == null) {
        break missingId;
      }

      id = R.id.m_show_upload_size;
      TextView showUploadSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showUploadSize == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView submitGv = (GradientView) ViewBindings.findChildViewById(rootView, id);
      if (submitGv == null) {
        break missingId;
      }

      id = R.id.m_type_iv;
      ImageView typeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.m_upload_cl;
      ConstraintLayout uploadCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadCl == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView uploadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.m_upload_layout;
      ConstraintLayout uploadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // every child has been found.
      return new ActivityPaperToPptBinding((ConstraintLayout) rootView, binding_includeTitle, againUploadTv,
          nameTv, paperBg, selectCl, showUploadSize, submitGv, typeIv, uploadCl, uploadIv,
          uploadLayout);
    }
    // id still holds the lookup that broke out. For example, if the submit view is absent, the
    // message ends with ":id/m_submit_gv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
