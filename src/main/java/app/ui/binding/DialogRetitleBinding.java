/*
 * Gives the dialog_retitle layout's views as typed final fields: an image, two text views, a
 * ClearEditText and a LinearLayout, all under a ConstraintLayout root. The inflate methods create
 * the layout and hand it to bind, and bind can also take a view that is already inflated. bind
 * looks up the five children by id in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bl.baseutils.widget.ClearEditText;
import com.welnotro.mind.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogRetitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the ImageView found under id bg_iv; the field name differs from the id, so look for
   * bg_iv in the layout when changing it.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ClearEditText inputCet;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so the only way to get an instance is through bind, once every view has been found.
   */
  private DialogRetitleBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv,
      @NonNull TextView cancelTv,
      @NonNull ClearEditText inputCet,
      @NonNull LinearLayout inputLl,
      @NonNull TextView submitTv) {
    this.root = rootView;
    this.backgroundImage = bgIv;
    this.cancelTv = cancelTv;
    this.inputCet = inputCet;
    this.inputLl = inputLl;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRetitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetitleBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-suited layout params but
    // returns the root itself; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_retitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetitleBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed; reaching the return means
    // all five views were found.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings
          .findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.input_cet;
      ClearEditText inputCet = (ClearEditText) ViewBindings
          .findChildViewById(rootView, id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings
          .findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      return new DialogRetitleBinding((ConstraintLayout) rootView, bgIv, cancelTv, inputCet,
          inputLl, submitTv);
    }
    // For example, if the submit_tv lookup comes back null, id is R.id.submit_tv and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
