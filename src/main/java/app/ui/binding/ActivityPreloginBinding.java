/*
 * Binds the activity_prelogin layout: a root LinearLayout with an ImageView, two TextViews and
 * three LinearLayouts that bind looks up in a fixed order. inflate creates the tree unattached,
 * adds it to the parent only when asked, and then binds it. The first missing id ends bind with a
 * NullPointerException that names it. No included title is looked up for this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView choiceIv;

  /**
   * Holds the LinearLayout found under m_exit_btn.
   */
  @NonNull
  public final LinearLayout backButton;

  /**
   * Holds the TextView found under m_privacy_ll.
   */
  @NonNull
  public final TextView privacyPolicy;

  /**
   * Holds the LinearLayout found under m_sign_other_btn.
   */
  @NonNull
  public final LinearLayout loginButton;

  /**
   * Holds the LinearLayout found under m_sign_wx_btn.
   */
  @NonNull
  public final LinearLayout wechatButton;

  @NonNull
  public final TextView userStatement;

  private ActivityPreloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIv,
      @NonNull LinearLayout exitBtn, @NonNull TextView privacyLl,
      @NonNull LinearLayout signOtherBtn, @NonNull LinearLayout signWxBtn,
      @NonNull TextView userStatement) {
    this.root = rootView;
    this.choiceIv = choiceIv;
    this.backButton = exitBtn;
    this.privacyPolicy = privacyLl;
    this.loginButton = signOtherBtn;
    this.wechatButton = signWxBtn;
    this.userStatement = userStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the inflater never attaches the view. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreloginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.m_choice_iv;
      // The explicit cast lets null through to the check below, but a view of another type under
      // m_choice_iv throws ClassCastException.
      ImageView choiceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_exit_btn;
      LinearLayout exitBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      TextView privacyLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.m_sign_other_btn;
      LinearLayout signOtherBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signOtherBtn == null) {
        break missingId;
      }

      id = R.id.m_sign_wx_btn;
      LinearLayout signWxBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signWxBtn == null) {
        break missingId;
      }

      id = R.id.m_user_statement;
      TextView userStatement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout, or this cast
      // throws.
      return new ActivityPreloginBinding((LinearLayout) rootView, choiceIv, exitBtn, privacyLl,
          signOtherBtn, signWxBtn, userStatement);
    }
    // For example, if m_user_statement is absent, id holds it and the message ends with
    // ":id/m_user_statement".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
