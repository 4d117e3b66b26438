/*
 * Gives typed access to the four views of one sub-chapter row in the PPT outline list. inflate
 * builds the row layout and hands it to bind, which finds each view by id below the root and then
 * calls the private constructor. If any view is absent, bind throws naming that id, so a returned
 * binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

public final class ItemPptOutlineSubChapterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivEdit3;

  @androidx.annotation.NonNull
  public final ImageView ivPoint;

  @androidx.annotation.NonNull
  public final TextView tvContent;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private ItemPptOutlineSubChapterBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView ivEdit3, @androidx.annotation.NonNull ImageView ivPoint,
      @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEdit3 = ivEdit3;
    this.ivPoint = ivPoint;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPptOutlineSubChapterBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemPptOutlineSubChapterBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ppt_outline_sub_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPptOutlineSubChapterBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id still holding that view's id, so checks run in order
    // iv_edit_3, iv_point, tv_content, tv_title, and the first missing one is reported.
    missingId: {
      id = R.id.iv_edit_3;
      ImageView ivEdit3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEdit3 == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemPptOutlineSubChapterBinding((LinearLayout) rootView, ivEdit3, ivPoint,
          tvContent, tvTitle);
    }
    // Converts the failing numeric id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
