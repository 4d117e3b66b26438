/*
 * Holds the root LinearLayout of one inflated layout and the single TextView it requires. Both
 * inflate overloads end in bind, which finds the TextView by id and either builds the holder or
 * throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 用于与 inflate 中加载的布局常量一起使用。
 */
public final class MindpptComWelnotroMindFamhum12ActivityBxraac2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance exists only once bind has found the child.
   */
  private MindpptComWelnotroMindFamhum12ActivityBxraac2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTextZjeqxl) {
    this.rootView = rootView;
    this.textView = tvTextZjeqxl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindpptComWelnotroMindFamhum12ActivityBxraac2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is attached to nothing and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindpptComWelnotroMindFamhum12ActivityBxraac2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true the next step adds it,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_famhum12_activity_bxraac2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindpptComWelnotroMindFamhum12ActivityBxraac2Binding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_text_zjeqxl;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new MindpptComWelnotroMindFamhum12ActivityBxraac2Binding((LinearLayout) rootView, textView);
    }
    // getResourceName turns the numeric id into its qualified name, of the form
    // package:id/tv_text_zjeqxl, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
