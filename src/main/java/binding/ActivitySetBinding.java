/*
 * Binds the settings layout. inflate builds the tree detached and passes its root to bind, which
 * looks up eight required children by id in a fixed order, wraps the included title in its own
 * IncludeTitleBinding and keeps the rest as typed views. The first id that is missing is named in
 * a NullPointerException, so the order of lookups in bind decides which id a broken layout
 * reports. A successful bind leaves no field null.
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

import app.ui.binding.IncludeTitleBinding;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_set.
 */
public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the child with id include_title, not a View itself.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * The only child typed LinearLayout; resetLayout, cacheLayout, revokePrivacyLayout and
   * unregisterLayout are TextViews though their ids end in _ll.
   */
  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView resetLayout;

  @NonNull
  public final TextView cacheLayout;

  @NonNull
  public final TextView revokePrivacyLayout;

  @NonNull
  public final TextView unregisterLayout;

  @NonNull
  public final TextView logoutLayout;

  /**
   * Private, so the only way in is bind, after every lookup has succeeded.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout languageLayout,
      @NonNull TextView languageText, @NonNull TextView resetLayout, @NonNull TextView cacheLayout,
      @NonNull TextView revokePrivacyLayout, @NonNull TextView unregisterLayout,
      @NonNull TextView logoutLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.languageLayout = languageLayout;
    this.languageText = languageText;
    this.resetLayout = resetLayout;
    this.cacheLayout = cacheLayout;
    this.revokePrivacyLayout = revokePrivacyLayout;
    this.unregisterLayout = unregisterLayout;
    this.logoutLayout = logoutLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a parent; the code that adds the root supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so on a missing view the root is already attached when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root is turned into its nested binding before the remaining lookups run.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      // The generic result is cast to the declared type, so a view with this id that is not a
      // LinearLayout throws ClassCastException here.
      id = R.id.m_language_ll;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.m_language_tv;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      TextView resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      TextView cacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.m_withdraw_privacy_ll;
      TextView revokePrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (revokePrivacyLayout == null) {
        break missingId;
      }

      id = R.id.m_unregister_ll;
      TextView unregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayout == null) {
        break missingId;
      }

      // Last lookup: if only m_out_login_tv is missing, all seven earlier lookups succeed and the
      // message names m_out_login_tv.
      id = R.id.m_out_login_tv;
      TextView logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySetBinding((LinearLayout) rootView, binding_includeTitle, languageLayout,
          languageText, resetLayout, cacheLayout, revokePrivacyLayout, unregisterLayout,
          logoutLayout);
    }
    // id still holds the id whose lookup failed, giving a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
