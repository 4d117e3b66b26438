/*
 * Gives typed access to the activity_year_end_special_topic layout: a ConstraintLayout root, an
 * IncludeTitleBinding for the included title, and three FrameLayout children. inflate builds the
 * tree and passes it to bind, which looks up every child in a fixed order and only then constructs
 * the binding, so all public fields are non-null. A missing child stops the lookup and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

// activity_year_end_special_topic
public final class ActivityYearEndSpecialTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * These fields carry other names than their ids: oneKeyButton holds m_special_ll_1,
   * importFileButton holds m_special_ll_2 and inputRequirementButton holds m_special_ll_3, as the
   * constructor assigns them.
   */
  @NonNull
  public final FrameLayout oneKeyButton;

  @NonNull
  public final FrameLayout importFileButton;

  @NonNull
  public final FrameLayout inputRequirementButton;

  private ActivityYearEndSpecialTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull FrameLayout mSpecialLl1,
      @NonNull FrameLayout mSpecialLl2, @NonNull FrameLayout mSpecialLl3) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.oneKeyButton = mSpecialLl1;
    this.importFileButton = mSpecialLl2;
    this.inputRequirementButton = mSpecialLl3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityYearEndSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearEndSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; the explicit attach below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_year_end_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearEndSpecialTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      // If both m_special_ll_1 and m_special_ll_3 are absent, the break here reports
      // m_special_ll_1, because the lookups stop at the first failure.
      id = R.id.m_special_ll_1;
      FrameLayout mSpecialLl1 = ViewBindings.findChildViewById(rootView, id);
      if (mSpecialLl1 == null) {
        break missingId;
      }

      id = R.id.m_special_ll_2;
      FrameLayout mSpecialLl2 = ViewBindings.findChildViewById(rootView, id);
      if (mSpecialLl2 == null) {
        break missingId;
      }

      id = R.id.m_special_ll_3;
      FrameLayout mSpecialLl3 = ViewBindings.findChildViewById(rootView, id);
      if (mSpecialLl3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityYearEndSpecialTopicBinding((ConstraintLayout) rootView, binding_includeTitle,
          mSpecialLl1, mSpecialLl2, mSpecialLl3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
