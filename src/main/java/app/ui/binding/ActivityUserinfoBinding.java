/*
 * Collects the views of an inflated user-info layout into one object with typed, non-null
 * references. Both inflate paths inflate without attaching, optionally add the view to the parent,
 * then pass the layout root to bind. bind does every lookup and builds the nested title binding;
 * it either returns a complete binding or throws, never a partial one.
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
 * Binds R.layout.activity_userinfo (profile: avatar, nickname, phone number). The title bar is kept
 * as a nested IncludeTitleBinding.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title's own views are reached through this nested binding, which bind builds before
   * looking up the other views.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView saveTv;

  private ActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout avatarLayout,
      @NonNull ImageView avatarIv, @NonNull EditText nameEt, @NonNull TextView phoneTv,
      @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.avatarLayout = avatarLayout;
    this.avatarIv = avatarIv;
    this.nameEt = nameEt;
    this.phoneTv = phoneTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so bind receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if include_title and phone_tv are both absent,
      // only include_title is named.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs even when a later lookup then fails; a view missing inside the title is reported by
      // this call, not by the check above.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_userinfo_ll;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.m_user_name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root other than a LinearLayout throws
      // ClassCastException.
      return new ActivityUserinfoBinding((LinearLayout) rootView, binding_includeTitle,
          avatarLayout, avatarIv, nameEt, phoneTv, saveTv);
    }
    // id still holds the failing lookup, so the message gives that view's full resource name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
