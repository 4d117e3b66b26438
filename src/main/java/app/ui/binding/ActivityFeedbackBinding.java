/*
 * Binds R.layout.activity_feedback. The layout holds a title include, a feedback EditText and a
 * mobile EditText, three tag TextViews, a picture ImageView with a GridViewForScrollView, and a
 * commit TextView. bind checks nine child ids in a fixed order and wraps the title include in
 * IncludeTitleBinding. It returns the populated binding or throws naming the first id it could not
 * find. inflate only builds the tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.GridViewForScrollView;
import com.welnotro.mind.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The title include, wrapped in its own binding so its inner views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding title;

  @NonNull
  public final TextView commitTv;

  /**
   * Found by R.id.m_feedback_et.
   */
  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final TextView firstTag;

  /**
   * Found by R.id.m_mobile_et.
   */
  @NonNull
  public final EditText mobileEt;

  /**
   * Found by R.id.m_pic_gv.
   */
  @NonNull
  public final GridViewForScrollView picGridView;

  /**
   * Found by R.id.m_pic_iv.
   */
  @NonNull
  public final ImageView picImageView;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  /**
   * The ten parameters follow the lookup order in bind. Several share the TextView or EditText
   * type, so reordering them would compile yet swap which view each field holds.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeTitleBinding title,
      @NonNull TextView commitTv, @NonNull EditText feedbackEt, @NonNull TextView firstTag,
      @NonNull EditText mobileEt, @NonNull GridViewForScrollView picGridView,
      @NonNull ImageView picImageView, @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.title = title;
    this.commitTv = commitTv;
    this.feedbackEt = feedbackEt;
    this.firstTag = firstTag;
    this.mobileEt = mobileEt;
    this.picGridView = picGridView;
    this.picImageView = picImageView;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating detached keeps the returned
   * view the new root, which is what bind needs.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.include_title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, before the eight other lookups.
      IncludeTitleBinding binding_title = IncludeTitleBinding.bind(title);

      id = R.id.m_commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      // Assigning the found view to an EditText local checks its type. A view of another class
      // under this id throws ClassCastException, not the missing-view error.
      EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.m_first_tag;
      TextView firstTag = ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id
      // placed on the root would count as missing.
      GridViewForScrollView picGridView = ViewBindings.findChildViewById(rootView, id);
      if (picGridView == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picImageView = ViewBindings.findChildViewById(rootView, id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.m_second_tag;
      TextView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.m_third_tag;
      TextView thirdTag = ViewBindings.findChildViewById(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all nine lookups succeed.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, binding_title, commitTv, feedbackEt,
          firstTag, mobileEt, picGridView, picImageView, secondTag, thirdTag);
    }
    // Only one id is reported even if several views are absent. For example, with m_mobile_et and
    // m_third_tag both missing, the message names m_mobile_et, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
