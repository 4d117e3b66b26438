/*
 * Gives typed access to the image and two text views of one item_courseware_paper_ppt layout. Both
 * inflate overloads end in bind, which looks up all three children under the root and builds the
 * binding only when each is found; otherwise it throws with the resource name of the first one
 * missing.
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

public final class ItemCoursewarePaperPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView mTextTv;

  @NonNull
  public final TextView mTitleTv;

  /**
   * The m_img_iv view arrives as mImgIv and is stored in the field named image; the two text views
   * keep their id-based names.
   */
  private ItemCoursewarePaperPptBinding(@NonNull LinearLayout rootView, @NonNull ImageView mImgIv,
      @NonNull TextView mTextTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.image = mImgIv;
    this.mTextTv = mTextTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursewarePaperPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursewarePaperPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is added to parent afterwards, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_courseware_paper_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursewarePaperPptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the lookup that failed, and the throw after the block uses it. For
    // example, with only m_title_tv absent, the first two lookups pass and the message names
    // m_title_tv.
    missingId: {
      id = R.id.m_img_iv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.m_text_tv;
      TextView mTextTv = ViewBindings.findChildViewById(rootView, id);
      if (mTextTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ItemCoursewarePaperPptBinding((LinearLayout) rootView, image, mTextTv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
