/*
 * Binds a layout of a title include, an EditText, a RecyclerView and a TextView. inflate creates
 * R.layout.activity_txt_word and passes its root to bind. bind finds the views in that order,
 * wraps the title in an IncludeTitleBinding and builds the binding. A missing view stops bind with
 * a NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBinding;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_txt_word.
 */
public final class ActivityTxtWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested IncludeTitleBinding built from the included title view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private: bind supplies the arguments only after all lookups succeed, so none of them is null.
   */
  private ActivityTxtWordBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding titleText, @NonNull EditText searchInput,
      @NonNull RecyclerView fileList, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.fileList = fileList;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtWordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_title;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // IncludeTitleBinding.bind does its own lookups inside the included view, and any exception
      // it throws passes out of this bind uncaught.
      IncludeTitleBinding binding_titleText = IncludeTitleBinding.bind(titleText);

      id = R.id.m_search_et;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast to RecyclerView happens on assignment, so a different view type under
      // recycler_view fails here with ClassCastException.
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTxtWordBinding((LinearLayout) rootView, binding_titleText, searchInput,
          fileList, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
