/*
 * Connects the layout of a screen that turns long text into slides with typed references to its
 * views. Both inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind looks up fourteen child views by id and hands them, with the root, to the private
 * constructor. The result only holds these fixed references, so callers read the public fields and
 * use getRoot for the whole tree.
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

import com.bl.baseutils.widget.GradientView;
import com.flyco.tablayout.SegmentTabLayout;
import com.suke.widget.SwitchButton;
import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;

/**
 * @Desc: 长篇->ppt
 */
public final class ActivityLongTextToPptBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView clearBtn;

  /**
   * Toggle found under the m_input_btn id.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final GradientView submitGv;

  /**
   * Holds the layout found under the m_tip_ll id.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SegmentTabLayout uploadSl;

  @NonNull
  public final LinearLayout txtPptEditLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ActivityLongTextToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBackIv, @NonNull TextView mClearTv, @NonNull SwitchButton mInputBtn,
      @NonNull ChineseNumberEditText mInputEt, @NonNull LinearLayout mInputLl,
      @NonNull TextView mIntroduceTv, @NonNull TextView mPasteTv, @NonNull TextView mSizeTv,
      @NonNull GradientView mSubmitGv, @NonNull LinearLayout mTipLl,
      @NonNull ConstraintLayout mTitleLayout, @NonNull TextView mTitleTv,
      @NonNull SegmentTabLayout mUploadSl, @NonNull LinearLayout txtPptEditLayout) {
    this.rootView = rootView;
    this.backIv = mBackIv;
    this.clearBtn = mClearTv;
    this.switchButton = mInputBtn;
    this.inputEt = mInputEt;
    this.inputLl = mInputLl;
    this.introduceTv = mIntroduceTv;
    this.pasteTv = mPasteTv;
    this.sizeTv = mSizeTv;
    this.submitGv = mSubmitGv;
    this.bottomBar = mTipLl;
    this.titleLayout = mTitleLayout;
    this.titleTv = mTitleTv;
    this.uploadSl = mUploadSl;
    this.txtPptEditLayout = txtPptEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not generated from any container.
   */
  @NonNull
  public static ActivityLongTextToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongTextToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the layout's own root rather than the parent; the
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_long_text_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongTextToPptBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup fails, id still names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path. Lookups run in
    // a fixed order, so when several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.m_back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.m_input_btn;
      SwitchButton inputBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputBtn == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.m_introduce_tv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView submitGv = ViewBindings.findChildViewById(rootView, id);
      if (submitGv == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout tipLl = ViewBindings.findChildViewById(rootView, id);
      if (tipLl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.m_upload_sl;
      SegmentTabLayout uploadSl = ViewBindings.findChildViewById(rootView, id);
      if (uploadSl == null) {
        break missingId;
      }

      id = R.id.txt_ppt_edit_layout;
      LinearLayout txtPptEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtPptEditLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityLongTextToPptBinding((ConstraintLayout) rootView, backIv, clearTv, inputBtn, inputEt, inputLl, introduceTv, pasteTv, sizeTv, submitGv, tipLl, titleLayout, titleTv, uploadSl, txtPptEditLayout);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing title
    // text view is reported as a package-qualified id/m_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Every required view must be present, so a layout lacking any one of them fails here rather
    // than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
