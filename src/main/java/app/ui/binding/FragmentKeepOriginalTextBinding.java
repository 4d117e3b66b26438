/*
 * Binds the views of the fragment_keep_original_text layout to typed final fields so a fragment
 * can reach them without its own lookups. Both inflate methods end in bind, and callers holding an
 * already inflated root can call bind directly. bind looks up fourteen child views by id, in a
 * fixed order, and passes them to the private constructor. The root must be a ConstraintLayout,
 * and if any required id is absent, bind throws instead of returning a partly filled binding.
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
import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every public field is non-null and fixed for the binding's
 * lifetime.
 */
public final class FragmentKeepOriginalTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againUploadText;

  /**
   * Field names do not follow the layout ids. For example, this field holds m_language_en_ll,
   * fileNameText holds m_name_tv, and generateButton holds m_submit_gv.
   */
  @NonNull
  public final LinearLayout selectEnLayout;

  @NonNull
  public final LinearLayout languageSetLayout;

  @NonNull
  public final LinearLayout selectZhLayout;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView selectEnIcon;

  @NonNull
  public final ConstraintLayout selectStyleLayout;

  @NonNull
  public final ImageView selectZhIcon;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final GradientView generateButton;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final ConstraintLayout uploadLayout;

  /**
   * Holds the view with id m_upload_style. It is a different view from uploadLayout, which holds
   * m_upload_layout.
   */
  @NonNull
  public final ConstraintLayout selectFileLayout;

  /**
   * Arguments arrive in bind's lookup order, and each is stored in a field whose name may differ
   * from its parameter. Check the assignments before reordering or renaming.
   */
  private FragmentKeepOriginalTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mAgainUploadTv, @NonNull LinearLayout mLanguageEnLl,
      @NonNull LinearLayout mLanguageSetLl, @NonNull LinearLayout mLanguageZhLl,
      @NonNull TextView mNameTv, @NonNull ImageView mSelectEnIv,
      @NonNull ConstraintLayout mSelectStyle, @NonNull ImageView mSelectZhIv,
      @NonNull TextView mSizeTv, @NonNull GradientView mSubmitGv, @NonNull ImageView mTypeIv,
      @NonNull ImageView mUploadIv, @NonNull ConstraintLayout mUploadLayout,
      @NonNull ConstraintLayout mUploadStyle) {
    this.rootView = rootView;
    this.againUploadText = mAgainUploadTv;
    this.selectEnLayout = mLanguageEnLl;
    this.languageSetLayout = mLanguageSetLl;
    this.selectZhLayout = mLanguageZhLl;
    this.fileNameText = mNameTv;
    this.selectEnIcon = mSelectEnIv;
    this.selectStyleLayout = mSelectStyle;
    this.selectZhIcon = mSelectZhIv;
    this.sizeText = mSizeTv;
    this.generateButton = mSubmitGv;
    this.typeIcon = mTypeIv;
    this.uploadIcon = mUploadIv;
    this.uploadLayout = mUploadLayout;
    this.selectFileLayout = mUploadStyle;
  }

  /**
   * Fragments return this from onCreateView. It is the inflated layout root itself, not a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeepOriginalTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepOriginalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is
    // always left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_keep_original_text, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepOriginalTextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.m_again_upload_tv;
      TextView againUploadText = ViewBindings.findChildViewById(rootView, id);
      if (againUploadText == null) {
        break missingId;
      }

      id = R.id.m_language_en_ll;
      LinearLayout languageEnLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageEnLayout == null) {
        break missingId;
      }

      id = R.id.m_language_set_ll;
      LinearLayout languageSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSetLayout == null) {
        break missingId;
      }

      id = R.id.m_language_zh_ll;
      LinearLayout languageZhLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageZhLayout == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.m_select_en_iv;
      ImageView selectEnIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectEnIcon == null) {
        break missingId;
      }

      id = R.id.m_select_style;
      ConstraintLayout selectStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectStyleLayout == null) {
        break missingId;
      }

      id = R.id.m_select_zh_iv;
      ImageView selectZhIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectZhIcon == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.m_type_iv;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.m_upload_layout;
      ConstraintLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.m_upload_style;
      ConstraintLayout uploadStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadStyleLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentKeepOriginalTextBinding((ConstraintLayout) rootView, againUploadText,
          languageEnLayout, languageSetLayout, languageZhLayout, nameText, selectEnIcon,
          selectStyleLayout, selectZhIcon, sizeText, submitView, typeIcon, uploadIcon,
          uploadLayout, uploadStyleLayout);
    }
    // getResourceName turns the numeric id into a readable name. For example, if m_size_tv is
    // missing, id still equals R.id.m_size_tv and the message ends with "<package>:id/m_size_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
