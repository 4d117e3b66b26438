/*
 * Holds typed references to the views of the activity_speech_ppt layout, which bind looks up once
 * by ID so callers need no repeated lookups. Both inflate overloads create the layout's view tree
 * and pass its root to bind. bind checks ten child IDs in a fixed order and builds the instance
 * only if all are found; otherwise it throws, naming the first missing ID. The root must be a
 * ConstraintLayout.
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

import com.welnotro.mind.R;

/**
 * ViewBinding for <code>activity_speech_ppt.xml</code> layout file.
 *
 */
public final class ActivitySpeechPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView againUploadTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView generateButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final ImageView uploadIv;

  @NonNull
  public final LinearLayout selectLayout;

  /**
   * Parameters follow the layout IDs while fields use other names: nameTv is stored in
   * fileNameText and submitTv in generateButton. selectStyle, from m_select_style, is stored in
   * uploadLayout, and uploadStyle, from m_upload_style, in selectLayout.
   */
  private ActivitySpeechPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView againUploadTv, @NonNull ImageView backIv, @NonNull TextView nameTv,
      @NonNull LinearLayout selectStyle, @NonNull TextView submitTv,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleTv, @NonNull ImageView typeIv,
      @NonNull ImageView uploadIv, @NonNull LinearLayout uploadStyle) {
    this.root = rootView;
    this.againUploadTv = againUploadTv;
    this.backIv = backIv;
    this.fileNameText = nameTv;
    this.uploadLayout = selectStyle;
    this.generateButton = submitTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.typeIv = typeIv;
    this.uploadIv = uploadIv;
    this.selectLayout = uploadStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySpeechPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the call return the layout's own root rather than parent,
    // while parent can still supply layout params; attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_speech_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechPptBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // of the first view not found. For example, if m_back_iv is absent, id equals R.id.m_back_iv
    // and all later lookups are skipped.
    missingId: {
      id = R.id.m_again_upload_tv;
      TextView againUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (againUploadTv == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_select_style;
      LinearLayout selectStyle = ViewBindings.findChildViewById(rootView, id);
      if (selectStyle == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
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

      id = R.id.m_type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.m_upload_style;
      LinearLayout uploadStyle = ViewBindings.findChildViewById(rootView, id);
      if (uploadStyle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivitySpeechPptBinding((ConstraintLayout) rootView, againUploadTv, backIv,
          nameTv, selectStyle, submitTv, titleLayout, titleTv, typeIv, uploadIv, uploadStyle);
    }
    // Reached only through a break; the resource name turns the numeric ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
