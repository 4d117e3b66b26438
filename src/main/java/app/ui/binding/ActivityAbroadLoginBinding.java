/*
 * Wraps the activity_abroad_login layout in a typed holder. inflate creates the view tree from the
 * layout resource, optionally adds it to a parent, and then hands it to bind. bind looks up the
 * two required child views by id and keeps them with the root. A missing child stops bind with a
 * NullPointerException that names that id's resource, so callers get either a complete object or
 * none.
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

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;

public final class ActivityAbroadLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final GradientView signInButton;

  /**
   * Only bind calls this, and only after both lookups have returned non-null views.
   */
  private ActivityAbroadLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView mAppName,
      @NonNull GradientView mGoogleLoginTv) {
    this.rootView = rootView;
    this.appName = mAppName;
    this.signInButton = mGoogleLoginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbroadLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbroadLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without attaching it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_abroad_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbroadLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.m_app_name;
      TextView mAppName = ViewBindings.findChildViewById(rootView, id);
      if (mAppName == null) {
        break missingId;
      }

      id = R.id.m_google_login_tv;
      GradientView mGoogleLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (mGoogleLoginTv == null) {
        break missingId;
      }

      return new ActivityAbroadLoginBinding((LinearLayout) rootView, mAppName, mGoogleLoginTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
