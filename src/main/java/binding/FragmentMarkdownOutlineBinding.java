/*
 * Binds the outline input layout under a LinearLayout root: two tab TextViews, an EditText for the
 * outline, and a footer LinearLayout with four TextView actions. inflate() creates the tree from
 * R.layout.fragment_markdown_outline, and bind() resolves the eight views by id, stopping at the
 * first one absent. All fields are final, so one binding matches one inflated tree for its whole
 * life.
 */
package binding;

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
 * Holds typed references to the views of R.layout.fragment_markdown_outline.
 */
public final class FragmentMarkdownOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  /**
   * Found under id m_outline_ppt_edit; it is the only editable view in this binding.
   */
  @NonNull
  public final EditText inputEditText;

  /**
   * Found under id m_bottom_ll, the same id name FragmentHomeBinding uses for its bottom
   * LinearLayout. The lookups do not clash, because each bind() searches only its own root.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Found under id m_continue_ll and typed as TextView. The view with that id must be a TextView
   * or a subclass, or bind() throws ClassCastException.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView sampleButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView submitButton;

  private FragmentMarkdownOutlineBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTab,
      @NonNull TextView secondTab, @NonNull EditText inputEditText,
      @NonNull LinearLayout footerLayout, @NonNull TextView backButton,
      @NonNull TextView sampleButton, @NonNull TextView clearButton,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.inputEditText = inputEditText;
    this.footerLayout = footerLayout;
    this.backButton = backButton;
    this.sampleButton = sampleButton;
    this.clearButton = clearButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkdownOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkdownOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_markdown_outline, parent, false);
    // Attached before bind(), so if a view is missing, the root is already in parent when the
    // exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkdownOutlineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and a break leaves id at the one that failed. For example, with
    // both tabs present but m_outline_ppt_edit missing, the message names m_outline_ppt_edit, and
    // none of the five ids after it is tried.
    missingId: {
      id = R.id.m_first_tag;
      TextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.m_second_tag;
      TextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.m_outline_ppt_edit;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.m_continue_ll;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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
      return new FragmentMarkdownOutlineBinding((LinearLayout) rootView, firstTab, secondTab,
          inputEditText, footerLayout, backButton, sampleButton, clearButton, submitButton);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name, and that
    // exception would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
