/*
 * Binds a layout made of a title include, a SimpleRatingBar, an EditText and two TextViews.
 * inflate creates the tree from R.layout.activity_eva and hands its root to bind. bind finds those
 * views in that order and passes them to the private constructor. A binding only exists once every
 * view was found with the right type, so its public fields are never null. The first missing view
 * stops bind with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBinding;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_eva.
 */
public final class ActivityEvaBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is typed as LinearLayout because bind casts
   * the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included title view, not a View itself; IncludeTitleBinding.bind
   * builds it inside bind.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView submitButton;

  /**
   * Private so that bind is the only way in, which guarantees every argument is non-null.
   */
  private ActivityEvaBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar,
      @NonNull SimpleRatingBar ratingBar, @NonNull EditText contentEditText,
      @NonNull TextView counterText, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ratingBar = ratingBar;
    this.contentEditText = contentEditText;
    this.counterText = counterText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's layout params from, so the
    // caller sets them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      id = R.id.m_eva_star;
      // findChildViewById is generic, so assigning its result to SimpleRatingBar inserts a cast. A
      // view with this id of another type throws ClassCastException here rather than reaching the
      // break.
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.m_commit_tv;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEvaBinding((LinearLayout) rootView, binding_titleBar, ratingBar,
          contentEditText, counterText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
