/*
 * Binds layout_table to a LinearLayout root and seven children: a ConstraintLayout, a
 * ChineseNumberEditText, two text views, an image, a GridViewForScrollView and a plain View.
 * inflate creates the tree and calls bind, which looks each child up in a fixed order and throws
 * on the first missing one, so a constructed binding always has every field set. The tableGv field
 * is filled from the m_table_gv id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.GridViewForScrollView;
import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;

public final class LayoutTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout customCl;

  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView mStarIv;

  @NonNull
  public final GridViewForScrollView tableGv;

  @NonNull
  public final View space;

  private LayoutTableBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout customCl, @NonNull ChineseNumberEditText mInputEt,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView mStarIv,
      @NonNull GridViewForScrollView mTableGv, @NonNull View space) {
    this.root = rootView;
    this.customCl = customCl;
    this.mInputEt = mInputEt;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.mStarIv = mStarIv;
    this.tableGv = mTableGv;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the root takes layout parameters from it without being
    // attached. The addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.custom_cl;
      // findChildViewById is generic, so this assignment casts the result; a view with this id but
      // of another type throws ClassCastException rather than taking the break.
      ConstraintLayout customCl = ViewBindings.findChildViewById(rootView, id);
      if (customCl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = ViewBindings.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_star_iv;
      ImageView mStarIv = ViewBindings.findChildViewById(rootView, id);
      if (mStarIv == null) {
        break missingId;
      }

      id = R.id.m_table_gv;
      // Example: if every earlier child exists but m_table_gv does not, id is m_table_gv at the
      // break, space is never looked up, and the exception names m_table_gv.
      GridViewForScrollView mTableGv = ViewBindings.findChildViewById(rootView, id);
      if (mTableGv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; the cast throws ClassCastException
      // otherwise.
      return new LayoutTableBinding((LinearLayout) rootView, customCl, mInputEt, mNameTv, mSizeTv,
          mStarIv, mTableGv, space);
    }
    // Only a break reaches here, because returning from inside the block skips the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
