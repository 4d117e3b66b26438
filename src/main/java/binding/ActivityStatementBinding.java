/*
 * Binds the statement screen layout. inflate() builds the view tree from
 * R.layout.activity_statement and passes its root to bind(), which can also be called on a tree
 * that is already inflated. bind() finds the five text views by id and wraps them, with the
 * LinearLayout root, in one immutable object. Binding stops at the first missing id, so a caller
 * gets either every reference or an exception, never a partly filled binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_statement.
 */
public final class ActivityStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  private ActivityStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWelcome,
      @NonNull TextView tvAgreement, @NonNull TextView tvStatement, @NonNull TextView btnAgree,
      @NonNull TextView btnRefuse) {
    this.rootView = rootView;
    this.tvWelcome = tvWelcome;
    this.tvAgreement = tvAgreement;
    this.tvStatement = tvStatement;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, for a caller that adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attaching, so if a view is missing, the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityStatementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The labelled block ends in the return. Each failed lookup breaks out of it to the throw
    // below, with id still holding the id just tried. Lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.title_tv;
      // findChildViewById searches below rootView. Its generic result is cast to the variable's
      // type, so an id that names a view of another class fails with ClassCastException.
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.m_privacy_tv;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.m_user_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.disagreement;
      TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityStatementBinding((LinearLayout) rootView, tvWelcome, tvAgreement,
          tvStatement, btnAgree, btnRefuse);
    }
    // For example, a missing m_privacy_tv gives a full name ending in :id/m_privacy_tv, which
    // names the layout entry. An id with no resource name throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
