/*
 * Gives typed access to the views of the link-to-PPT result layout. inflate builds the layout and
 * passes its root to bind, which finds the title include, the input field and the submit view by
 * id and keeps them in one object. The title include is bound in turn through IncludeTitleBinding.
 * If any required view is missing, binding stops with a NullPointerException that names the id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBinding;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_link_to_ppt_result.
 */
public final class ActivityLinkToPptResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView convertBtn;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private ActivityLinkToPptResultBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding titleBar, @NonNull EditText inputEt,
      @NonNull TextView convertBtn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.inputEt = inputEt;
    this.convertBtn = convertBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkToPptResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkToPptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_link_to_ppt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkToPptResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below it, so the return
    // runs only when every view has been found.
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title's children are bound by IncludeTitleBinding.bind, so a fault inside the
      // include surfaces there, not here.
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      id = R.id.m_input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // The field convertBtn is read from the m_submit_tv id, so the field name does not match the
      // id.
      id = R.id.m_submit_tv;
      TextView convertBtn = ViewBindings.findChildViewById(rootView, id);
      if (convertBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout with any other root type fails here with a
      // ClassCastException.
      return new ActivityLinkToPptResultBinding((LinearLayout) rootView, binding_titleBar, inputEt,
          convertBtn);
    }
    // The name comes in package:type/entry form, for example "com.welnotro.mind:id/m_input_et".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
