/*
 * Binds the views of the summary-generation fragment layout to typed final fields, so callers need
 * not look views up one by one. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves sixteen child views by resource id in a fixed order, then passes them with
 * the root to the private constructor. The first lookup that returns null stops the search and
 * throws an exception naming that id, so a binding never holds a partial set of views. Every field
 * is assigned once, and the object keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bl.baseutils.widget.GradientView;
import com.suke.widget.SwitchButton;
import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot exposes the inflated top-level ConstraintLayout as the ViewBinding contract requires,
 * while the public final fields give direct typed access to the children.
 */
public final class FragmentSummaryGenerationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againUploadTv;

  /**
   * Holds the view found under m_input_btn; the field name does not match that id.
   */
  @NonNull
  public final SwitchButton inputAllSwitch;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final LinearLayout languageEnLl;

  @NonNull
  public final LinearLayout languageSetLl;

  @NonNull
  public final LinearLayout languageZhLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectEnIv;

  @NonNull
  public final ConstraintLayout selectStyle;

  @NonNull
  public final ImageView selectZhIv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final GradientView submitGv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final ImageView uploadIv;

  /**
   * Holds the view found under m_upload_layout; the field name does not match that id.
   */
  @NonNull
  public final ConstraintLayout sourceSelectLayout;

  @NonNull
  public final ConstraintLayout uploadStyle;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view from the same root.
   */
  private FragmentSummaryGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mAgainUploadTv, @NonNull SwitchButton mInputBtn, @NonNull LinearLayout mInputLl,
      @NonNull LinearLayout mLanguageEnLl, @NonNull LinearLayout mLanguageSetLl,
      @NonNull LinearLayout mLanguageZhLl, @NonNull TextView mNameTv, @NonNull ImageView mSelectEnIv,
      @NonNull ConstraintLayout mSelectStyle, @NonNull ImageView mSelectZhIv, @NonNull TextView mSizeTv,
      @NonNull GradientView mSubmitGv, @NonNull ImageView mTypeIv, @NonNull ImageView mUploadIv,
      @NonNull ConstraintLayout mUploadLayout, @NonNull ConstraintLayout mUploadStyle) {
    this.rootView = rootView;
    this.againUploadTv = mAgainUploadTv;
    this.inputAllSwitch = mInputBtn;
    this.inputLl = mInputLl;
    this.languageEnLl = mLanguageEnLl;
    this.languageSetLl = mLanguageSetLl;
    this.languageZhLl = mLanguageZhLl;
    this.nameTv = mNameTv;
    this.selectEnIv = mSelectEnIv;
    this.selectStyle = mSelectStyle;
    this.selectZhIv = mSelectZhIv;
    this.sizeTv = mSizeTv;
    this.submitGv = mSubmitGv;
    this.typeIv = mTypeIv;
    this.uploadIv = mUploadIv;
    this.sourceSelectLayout = mUploadLayout;
    this.uploadStyle = mUploadStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSummaryGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and added by hand only when
   * attachToParent is true. This keeps the inflated root as the value given to bind, since
   * inflating with attach true would return the parent instead. parent must be non-null whenever
   * attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSummaryGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated copy of this layout. rootView must be a ConstraintLayout, or the
   * cast at construction throws ClassCastException; that cast runs only after all sixteen lookups
   * succeed.
   */
  @NonNull
  public static FragmentSummaryGenerationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the missing view,
    // and no later view is looked up. For example, if m_name_tv is absent, the six lookups before
    // it succeed, id is left equal to R.id.m_name_tv, and the exception names that entry.
    missingId: {
      id = R.id.m_again_upload_tv;
      TextView againUploadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (againUploadTv == null) {
        break missingId;
      }

      id = R.id.m_input_btn;
      SwitchButton inputBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (inputBtn == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout inputLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.m_language_en_ll;
      LinearLayout languageEnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageEnLl == null) {
        break missingId;
      }

      id = R.id.m_language_set_ll;
      LinearLayout languageSetLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageSetLl == null) {
        break missingId;
      }

      id = R.id.m_language_zh_ll;
      LinearLayout languageZhLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageZhLl == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_select_en_iv;
      ImageView selectEnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectEnIv == null) {
        break missingId;
      }

      id = R.id.m_select_style;
      ConstraintLayout selectStyle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectStyle == null) {
        break missingId;
      }

      id = R.id.m_select_zh_iv;
      ImageView selectZhIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectZhIv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView submitGv = (GradientView) ViewBindings.findChildViewById(rootView, id);
      if (submitGv == null) {
        break missingId;
      }

      id = R.id.m_type_iv;
      ImageView typeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView uploadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.m_upload_layout;
      ConstraintLayout uploadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.m_upload_style;
      ConstraintLayout uploadStyle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadStyle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments must follow the
      // constructor's parameter order, because neighbouring parameters often share a type and a
      // swap would still compile.
      return new FragmentSummaryGenerationBinding((ConstraintLayout) rootView, againUploadTv,
          inputBtn, inputLl, languageEnLl, languageSetLl, languageZhLl, nameTv, selectEnIv,
          selectStyle, selectZhIv, sizeTv, submitGv, typeIv, uploadIv, uploadLayout, uploadStyle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
