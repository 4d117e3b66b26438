/*
 * Builds typed references to the three RecyclerViews of the fragment_topic layout, under a
 * NestedScrollView root. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each required child by id and calls the private constructor only when all of them
 * are found. Otherwise it throws a NullPointerException that names the first missing id. The
 * fields are final, so a binding always points at the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welnotro.mind.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView courseware;

  @NonNull
  public final RecyclerView paperList;

  @NonNull
  public final RecyclerView promptList;

  /**
   * The parameters are stored by position, so renaming matters: the view under m_courseware_ppt_rv
   * becomes courseware, m_paper_ppt_rv becomes paperList, and m_workplace_ppt_rv becomes
   * promptList.
   */
  private FragmentTopicBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView coursewarePptRv,
      @NonNull RecyclerView paperPptRv, @NonNull RecyclerView workplacePptRv) {
    this.rootView = rootView;
    this.courseware = coursewarePptRv;
    this.paperList = paperPptRv;
    this.promptList = workplacePptRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    // The lookups run in a fixed order and each one overwrites id before it searches. For example,
    // if m_courseware_ppt_rv is found but m_paper_ppt_rv is not, the break leaves id at
    // m_paper_ppt_rv, m_workplace_ppt_rv is never searched, and the message names m_paper_ppt_rv.
    missingId: {
      id = R.id.m_courseware_ppt_rv;
      RecyclerView coursewarePptRv = ViewBindings.findChildViewById(rootView, id);
      if (coursewarePptRv == null) {
        break missingId;
      }

      id = R.id.m_paper_ppt_rv;
      RecyclerView paperPptRv = ViewBindings.findChildViewById(rootView, id);
      if (paperPptRv == null) {
        break missingId;
      }

      id = R.id.m_workplace_ppt_rv;
      RecyclerView workplacePptRv = ViewBindings.findChildViewById(rootView, id);
      if (workplacePptRv == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, and the cast throws
      // ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentTopicBinding((NestedScrollView) rootView, coursewarePptRv, paperPptRv,
          workplacePptRv);
    }
    // getResourceName gives the id's full resource name, so the message reads better than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
