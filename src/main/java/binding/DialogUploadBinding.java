/*
 * Gives typed access to R.layout.dialog_upload: inflate builds the tree, and bind fetches the
 * close image and the two upload rows by id before calling the private constructor. A binding is
 * produced only when all three views are found; otherwise bind throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final LinearLayout mLocalUploadLl;

  @NonNull
  public final LinearLayout mWxUploadLl;

  private DialogUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mLocalUploadLl, @NonNull LinearLayout mWxUploadLl) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mLocalUploadLl = mLocalUploadLl;
    this.mWxUploadLl = mWxUploadLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false sizes the root for that parent while keeping the
    // returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_upload, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_local_upload_ll;
      LinearLayout mLocalUploadLl = ViewBindings.findChildViewById(rootView, id);
      if (mLocalUploadLl == null) {
        break missingId;
      }

      id = R.id.m_wx_upload_ll;
      LinearLayout mWxUploadLl = ViewBindings.findChildViewById(rootView, id);
      if (mWxUploadLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new DialogUploadBinding((LinearLayout) rootView, mCloseIv, mLocalUploadLl,
          mWxUploadLl);
    }
    // The id still holds the last failed lookup; with m_wx_upload_ll missing, that id's resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
