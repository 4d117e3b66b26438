/*
 * Turns the activity_pc layout into a binding with typed view fields. inflate builds the view
 * tree, adds it to a parent on request and passes it to bind, which looks up the title include, a
 * label, a text input and a submit view in that order. bind is the only caller of the private
 * constructor, so a binding exists only when all four lookups succeed; otherwise bind throws
 * NullPointerException naming the first id that failed.
 */
package app.ui.binding;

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
 * Holds typed references to the views of R.layout.activity_pc.
 */
public final class ActivityPcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not the raw view but the binding that IncludeTitleBinding.bind makes from the view with
   * R.id.include_title, so the title's views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final TextView pcLabel;

  @NonNull
  public final EditText urlInput;

  /**
   * Looked up from R.id.m_submit_tv as a TextView; if the layout puts another view class there,
   * the generic assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView sendButton;

  private ActivityPcBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar,
      @NonNull TextView pcLabel, @NonNull EditText urlInput, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pcLabel = pcLabel;
    this.urlInput = urlInput;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this labeled block and skips the return, so the constructor
    // never sees a partial set of views.
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      id = R.id.m_pc_name_tv;
      TextView pcLabel = ViewBindings.findChildViewById(rootView, id);
      if (pcLabel == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPcBinding((LinearLayout) rootView, binding_titleBar, pcLabel, urlInput,
          sendButton);
    }
    // Example: if only R.id.input_et is absent, id still holds it here and the message ends with
    // id/input_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
