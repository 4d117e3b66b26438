package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.BindingRoot;
import app.ui.binding.ViewFinder;

import com.welnotro.mind.R;

/**
 * Binds a LinearLayout root that must contain one TextView, tvTextShot.
 */
public final class TextShotBinding implements BindingRoot {
  @NeverNull
  private final LinearLayout rootView;

  @NeverNull
  public final TextView tvTextShot;

  private TextShotBinding(@NeverNull LinearLayout rootView, @NeverNull TextView tvTextShot) {
    this.rootView = rootView;
    this.tvTextShot = tvTextShot;
  }

  @Override
  @NeverNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static TextShotBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static TextShotBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_ckmziab26_activity_zbzehb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static TextShotBinding bind(@NeverNull View rootView) {
    // The id is kept outside the block so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.tv_text_shotav;
      TextView tvTextShot = (TextView) ViewFinder.findView(rootView, id);
      if (tvTextShot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new TextShotBinding((LinearLayout) rootView, tvTextShot);
    }
    // Reached only when tvTextShot is absent. The root's resources turn that id into its name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
