/*
 * Binds activity_report_details, which holds the title include, a type label, two text inputs, an
 * image view, a GridViewForScrollView and a commit view. inflate builds the tree, attaches it on
 * request and calls bind, which looks up the seven views in field order; the binding is
 * constructed only when every lookup returns a view, otherwise bind throws NullPointerException
 * with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.GridViewForScrollView;
import com.welnotro.mind.R;

/**
 * Binding for activity_report_details: the problem type, its description, the screenshots, the
 * contact field and the submit button.
 */
public final class ActivityReportDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final ImageView picImageView;

  /**
   * Typed as GridViewForScrollView, so the view at R.id.m_pic_gv must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridViewForScrollView picGridView;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final TextView commitTv;

  /**
   * Private and called only from bind, after all lookups have succeeded.
   */
  private ActivityReportDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull TextView typeTv,
      @NonNull EditText feedbackEt, @NonNull ImageView picImageView,
      @NonNull GridViewForScrollView picGridView, @NonNull EditText mobileEt,
      @NonNull TextView commitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.typeTv = typeTv;
    this.feedbackEt = feedbackEt;
    this.picImageView = picImageView;
    this.picGridView = picGridView;
    this.mobileEt = mobileEt;
    this.commitTv = commitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_report_details, parent, false);
    // A null parent here throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, skipping the constructor.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title view is handed to IncludeTitleBinding.bind before the remaining six
      // lookups run.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picImageView = ViewBindings.findChildViewById(rootView, id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView picGridView = ViewBindings.findChildViewById(rootView, id);
      if (picGridView == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.m_commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here, after
      // every view was found.
      return new ActivityReportDetailsBinding((LinearLayout) rootView, binding_includeTitle, typeTv,
          feedbackEt, picImageView, picGridView, mobileEt, commitTv);
    }
    // Example: with m_mobile_et missing, id holds it and the message ends with id/m_mobile_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
