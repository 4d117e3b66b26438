/*
 * Binds the about screen's layout. inflate builds the view tree and hands it to bind, which looks
 * up fourteen required children by id in a fixed order and binds the included title bar through
 * IncludeTitleBinding. Only when every lookup has succeeded does bind build the holder. The first
 * id not found stops the lookups and is named in a NullPointerException, so a caller gets either a
 * complete binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBinding;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_about.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view, built from the include's root so that the
   * included layout's children are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final LinearLayout versionRow;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView updateRow;

  @NonNull
  public final TextView contactRow;

  @NonNull
  public final TextView evaluationRow;

  @NonNull
  public final TextView feedbackRow;

  @NonNull
  public final TextView privacyRow;

  @NonNull
  public final TextView userAgreementRow;

  @NonNull
  public final TextView thirdPartySdkRow;

  @NonNull
  public final TextView personalRow;

  @NonNull
  public final TextView logRow;

  @NonNull
  public final TextView publicityRow;

  @NonNull
  public final TextView icpRecord;

  /**
   * It is private, so only bind can create an instance, and only after every lookup has succeeded;
   * the references are stored as given, with no further checks.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding titleBar, @NonNull LinearLayout versionRow,
      @NonNull TextView versionText, @NonNull TextView updateRow, @NonNull TextView contactRow,
      @NonNull TextView evaluationRow, @NonNull TextView feedbackRow, @NonNull TextView privacyRow,
      @NonNull TextView userAgreementRow, @NonNull TextView thirdPartySdkRow,
      @NonNull TextView personalRow, @NonNull TextView logRow, @NonNull TextView publicityRow,
      @NonNull TextView icpRecord) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.versionRow = versionRow;
    this.versionText = versionText;
    this.updateRow = updateRow;
    this.contactRow = contactRow;
    this.evaluationRow = evaluationRow;
    this.feedbackRow = feedbackRow;
    this.privacyRow = privacyRow;
    this.userAgreementRow = userAgreementRow;
    this.thirdPartySdkRow = thirdPartySdkRow;
    this.personalRow = personalRow;
    this.logRow = logRow;
    this.publicityRow = publicityRow;
    this.icpRecord = icpRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no layout params until the view is added to
   * a container.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attaching, the root becomes the parent's last child, and the binding still wraps the
    // inflated root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and only the full success
    // path returns from inside it.
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title binding is built as soon as its view is found, before the later ids are checked,
      // so a failure inside IncludeTitleBinding.bind surfaces ahead of any missing later view.
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      id = R.id.m_version_ll;
      LinearLayout versionRow = ViewBindings.findChildViewById(rootView, id);
      if (versionRow == null) {
        break missingId;
      }

      id = R.id.m_version_num_tv;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.m_update_tv;
      TextView updateRow = ViewBindings.findChildViewById(rootView, id);
      if (updateRow == null) {
        break missingId;
      }

      id = R.id.m_contact_ll;
      // Although the id names a row layout, the view is taken as a TextView. If the layout
      // declares some other class here, the generic lookup fails with ClassCastException rather
      // than the missing-view error.
      TextView contactRow = ViewBindings.findChildViewById(rootView, id);
      if (contactRow == null) {
        break missingId;
      }

      id = R.id.m_eva_ll;
      TextView evaluationRow = ViewBindings.findChildViewById(rootView, id);
      if (evaluationRow == null) {
        break missingId;
      }

      id = R.id.m_feedback_ll;
      TextView feedbackRow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRow == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      TextView privacyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyRow == null) {
        break missingId;
      }

      id = R.id.m_user_statement_ll;
      TextView userAgreementRow = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementRow == null) {
        break missingId;
      }

      id = R.id.m_share_sdk_ll;
      TextView thirdPartySdkRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartySdkRow == null) {
        break missingId;
      }

      id = R.id.m_personal_ll;
      TextView personalRow = ViewBindings.findChildViewById(rootView, id);
      if (personalRow == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      TextView logRow = ViewBindings.findChildViewById(rootView, id);
      if (logRow == null) {
        break missingId;
      }

      id = R.id.m_publicity_ll;
      TextView publicityRow = ViewBindings.findChildViewById(rootView, id);
      if (publicityRow == null) {
        break missingId;
      }

      id = R.id.m_icp_tv;
      TextView icpRecord = ViewBindings.findChildViewById(rootView, id);
      if (icpRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_titleBar, versionRow,
          versionText, updateRow, contactRow, evaluationRow, feedbackRow, privacyRow,
          userAgreementRow, thirdPartySdkRow, personalRow, logRow, publicityRow, icpRecord);
    }
    // This line is reached only by a break, so id is the first missing view in lookup order. For a
    // layout lacking both m_log_ll and m_icp_tv, the lookups stop at m_log_ll, and that full
    // package:id/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
