/*
 * Inflates or wraps the activity_login layout and exposes its title include, two edit fields and
 * the text and image views around them as typed fields. inflate builds the tree and passes its
 * root to bind, which is the only place a binding is constructed. bind checks the ids one by one
 * in a fixed order and stops at the first absent one. It then either returns a binding whose eight
 * view fields are all non-null or throws NullPointerException with that id's resource name, so
 * callers never receive a partial binding.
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

import com.welnotro.mind.R;

/**
 * Binds R.layout.activity_login (phone sign-in). The title bar is kept as a nested
 * IncludeTitleBinding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final TextView privacyTv;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull EditText phoneEt,
      @NonNull EditText codeEt, @NonNull TextView codeTv, @NonNull TextView loginTv,
      @NonNull ImageView choiceIv, @NonNull TextView userStatement, @NonNull TextView privacyTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.phoneEt = phoneEt;
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.loginTv = loginTv;
    this.choiceIv = choiceIv;
    this.userStatement = userStatement;
    this.privacyTv = privacyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still gives the root layout params from parent;
    // attaching is done by addView below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside the title makes
      // IncludeTitleBinding.bind throw before any of the ids below are checked.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      // Lookup order decides which id is reported: with both the phone and code fields absent,
      // only m_phone_et appears in the message.
      id = R.id.m_phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView choiceIv = ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_user_statement;
      TextView userStatement = ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      id = R.id.m_privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new ActivityLoginBinding((LinearLayout) rootView, binding_includeTitle, phoneEt,
          codeEt, codeTv, loginTv, choiceIv, userStatement, privacyTv);
    }
    // Reached only through a break, so id holds the value set just before the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
