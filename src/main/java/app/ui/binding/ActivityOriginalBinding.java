/*
 * Gives the activity_original layout's views as typed final fields so callers need no lookups of
 * their own. Callers either inflate the layout through one of the inflate methods, which hand the
 * new view to bind, or pass an already inflated view straight to bind. bind finds each required
 * child by id in a fixed order and wraps the two included layouts in their own binding types. If
 * any child is missing, bind fails with a NullPointerException that names the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;
import com.welnotro.mind.widget.CustomSeekBar;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityOriginalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LayoutVipTipBinding vipTipLayout;

  @NonNull
  public final TextView rewriteButton;

  @NonNull
  public final LinearLayout clearButton;

  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final CustomSeekBar intensitySeekBar;

  @NonNull
  public final TextView countText;

  /**
   * Private, so instances come only from bind, after every view has been found; every field is
   * therefore non-null and set just once.
   */
  private ActivityOriginalBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle,
      @NonNull LayoutVipTipBinding layoutVipTip,
      @NonNull TextView mAiOriginalTv,
      @NonNull LinearLayout mDeleteLl,
      @NonNull ChineseNumberEditText mInputEt,
      @NonNull CustomSeekBar mIntensitySb,
      @NonNull TextView mSizeTv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.vipTipLayout = layoutVipTip;
    this.rewriteButton = mAiOriginalTv;
    this.clearButton = mDeleteLl;
    this.inputEdit = mInputEt;
    this.intensitySeekBar = mIntensitySb;
    this.countText = mSizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOriginalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so inflate returns the layout's own root rather than parent; when attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the code after it, with id still set to the
    // failing id; lookups after that point are not tried.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings
          .findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.layout_vip_tip;
      View layoutVipTip = ViewBindings
          .findChildViewById(rootView, id);
      if (layoutVipTip == null) {
        break missingId;
      }
      LayoutVipTipBinding binding_layoutVipTip = LayoutVipTipBinding.bind(layoutVipTip);

      id = R.id.m_ai_original_tv;
      TextView mAiOriginalTv = (TextView) ViewBindings
          .findChildViewById(rootView, id);
      if (mAiOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = (ChineseNumberEditText) ViewBindings
          .findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_intensity_sb;
      CustomSeekBar mIntensitySb = (CustomSeekBar) ViewBindings
          .findChildViewById(rootView, id);
      if (mIntensitySb == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = (TextView) ViewBindings
          .findChildViewById(rootView, id);
      if (mSizeTv == null) {
        break missingId;
      }

      return new ActivityOriginalBinding((ConstraintLayout) rootView, binding_includeTitle,
          binding_layoutVipTip, mAiOriginalTv, mDeleteLl, mInputEt, mIntensitySb, mSizeTv);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing m_size_tv
    // view yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
