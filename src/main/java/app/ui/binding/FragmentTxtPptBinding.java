/*
 * Wraps the fragment_txt_ppt layout. Its NestedScrollView root holds an EditText, an ImageView and
 * a TextView. inflate inflates the layout and passes the root to bind. bind finds input_et,
 * submit_tv and tv_size in that order, casts the root, and calls the private constructor. It
 * throws a NullPointerException with the resource name of the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTxtPptBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final TextView counterTv;

  /**
   * Parameters are mapped by position with renames: submitTv, found under submit_tv, becomes
   * sendBtn, and tvSize, found under tv_size, becomes counterTv.
   */
  private FragmentTxtPptBinding(@NonNull NestedScrollView rootView, @NonNull EditText inputEt,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView submitTv,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.nestedScrollView = nestedScrollView;
    this.sendBtn = submitTv;
    this.counterTv = tvSize;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtPptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_txt_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtPptBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so the error after the block can name the first
    // child that was not found.
    int id;
    missingId: {
      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // The root view itself is the nested scroll view.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.submit_tv;
      ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView and nestedScrollView end up as the same object, so getRoot() and nestedScrollView
      // are interchangeable.
      return new FragmentTxtPptBinding((NestedScrollView) rootView, inputEt, nestedScrollView,
          submitTv, tvSize);
    }
    // For example, if tv_size is the only missing child, input_et and submit_tv were found, id
    // equals tv_size, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
