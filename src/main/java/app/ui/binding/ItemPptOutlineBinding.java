/*
 * Provides typed references to the eight views of the item_ppt_outline layout under a LinearLayout
 * root. An instance comes from inflate, which inflates the layout and calls bind, or from bind on
 * an inflated view. bind looks up seven children by id in a fixed order and constructs the binding
 * only when all seven are present. The first missing one aborts binding with a
 * NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class ItemPptOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView level;

  /**
   * tip, found under tv_tip, is an EditText, so unlike the other tv_ ids its text can be edited.
   */
  @NonNull
  public final EditText tip;

  @NonNull
  public final TextView title;

  /**
   * Arguments are assigned by position: iv_bg becomes background, iv_edit becomes edit,
   * recycler_view becomes recyclerView, and tv_head, tv_level, tv_tip and tv_title become head,
   * level, tip and title.
   */
  private ItemPptOutlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull ImageView edit, @NonNull RecyclerView recyclerView, @NonNull TextView head,
      @NonNull TextView level, @NonNull EditText tip, @NonNull TextView title) {
    this.root = rootView;
    this.background = background;
    this.edit = edit;
    this.recyclerView = recyclerView;
    this.head = head;
    this.level = level;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attachToParent true adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // For example, if every view exists except tv_level, the first four lookups succeed, the break
    // leaves id at tv_level, tv_tip and tv_title are never searched, and the message names
    // tv_level.
    missingId: {
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      EditText tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, and the cast throws
      // ClassCastException if it is not a LinearLayout.
      return new ItemPptOutlineBinding((LinearLayout) rootView, background, edit, recyclerView, head,
          level, tip, title);
    }
    // getResourceName turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
