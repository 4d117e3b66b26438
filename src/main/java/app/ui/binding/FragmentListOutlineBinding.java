/*
 * Binds fragment_list_outline: inflate builds the layout and passes the new view to bind, which
 * resolves eight required children in a fixed order and wraps them with the LinearLayout root. If
 * any lookup returns null, bind leaves its labeled block and throws NullPointerException naming
 * that view, so a partly filled binding is never built. Every reference is set once in the private
 * constructor and never changes afterwards.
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

import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.fragment_list_outline.
 */
public final class FragmentListOutlineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView withoutContentButton;

  @NonNull
  public final TextView withContentButton;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final TextView loadSavedButton;

  @NonNull
  public final TextView sampleButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView submitButton;

  /**
   * Only bind calls this private constructor, and only after every lookup returned a view, so no
   * argument is null.
   */
  private FragmentListOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView withoutContentButton, @NonNull TextView withContentButton,
      @NonNull EditText inputEditText, @NonNull LinearLayout placeholderLayout,
      @NonNull TextView loadSavedButton, @NonNull TextView sampleButton,
      @NonNull TextView clearButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.withoutContentButton = withoutContentButton;
    this.withContentButton = withContentButton;
    this.inputEditText = inputEditText;
    this.placeholderLayout = placeholderLayout;
    this.loadSavedButton = loadSavedButton;
    this.sampleButton = sampleButton;
    this.clearButton = clearButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentListOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOutlineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each step assigns id before its lookup, so a break carries the id that failed; for example,
    // if m_tip_ll is absent the exception names it even when later views such as m_submit_tv are
    // also missing.
    missingId: {
      id = R.id.m_first_tag;
      TextView withoutContentButton = ViewBindings.findChildViewById(rootView, id);
      if (withoutContentButton == null) {
        break missingId;
      }

      id = R.id.m_second_tag;
      TextView withContentButton = ViewBindings.findChildViewById(rootView, id);
      if (withContentButton == null) {
        break missingId;
      }

      id = R.id.m_outline_ppt_edit;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.m_continue_ll;
      // The view at m_continue_ll is typed TextView here, so a different widget class at that id
      // fails this assignment with ClassCastException instead of the missing-view error.
      TextView loadSavedButton = ViewBindings.findChildViewById(rootView, id);
      if (loadSavedButton == null) {
        break missingId;
      }

      id = R.id.m_example_tv;
      TextView sampleButton = ViewBindings.findChildViewById(rootView, id);
      if (sampleButton == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentListOutlineBinding((LinearLayout) rootView, withoutContentButton,
          withContentButton, inputEditText, placeholderLayout, loadSavedButton, sampleButton,
          clearButton, submitButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
