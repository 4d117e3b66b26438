/*
 * Wraps the fragment_doc_ppt layout, whose root is a NestedScrollView. bind looks up four children
 * by id and also stores the root itself in the nestedScrollView field, so getRoot and that field
 * return the same object. If a child is missing, it throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentDocPptBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * fileNameText and fileIcon are bound from m_file_name_tv and m_icon_iv; generateButton holds
   * the ImageView found at submit_tv.
   */
  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView fileIcon;

  /**
   * Not looked up: this is the root view, so it has no id to report if it is wrong.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView generateButton;

  private FragmentDocPptBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llAdd,
      @NonNull TextView fileNameTv, @NonNull ImageView iconIv,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView submitTv) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.fileNameText = fileNameTv;
    this.fileIcon = iconIv;
    this.nestedScrollView = nestedScrollView;
    this.generateButton = submitTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The root is attached by hand below when requested,
    // which needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_doc_ppt, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDocPptBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.m_file_name_tv;
      TextView fileNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.m_icon_iv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // This cast runs before the submit_tv lookup, so a root that is not a NestedScrollView
      // throws ClassCastException even if submit_tv is also missing.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.submit_tv;
      ImageView submitTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      return new FragmentDocPptBinding((NestedScrollView) rootView, llAdd, fileNameTv, iconIv,
          nestedScrollView, submitTv);
    }
    // If submit_tv is absent, id is R.id.submit_tv here, because the root cast between the lookups
    // assigns no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
