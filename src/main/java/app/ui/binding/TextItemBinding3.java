package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

import annotations.MaybeNull;
import annotations.NeverNull;

public final class TextItemBinding3 implements BindingSupport.RootBinding {
  @NeverNull
  private final LinearLayout rootLayout;

  @NeverNull
  public final TextView tvText;

  private TextItemBinding3(@NeverNull LinearLayout rootView,
      @NeverNull TextView tvText) {
    this.rootLayout = rootView;
    this.tvText = tvText;
  }

  @NeverNull
  public static TextItemBinding3 bind(@NeverNull View rootView) {
    final TextView tvText;
    int viewId = R.ViewIds.tv_text_lsxlit;
    tvText = BindingSupport.ViewFinder.findView(rootView, viewId);
    if (tvText == null) {
      final String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
    // here, after the child lookup has already succeeded.
    return new TextItemBinding3((LinearLayout) rootView, tvText);
  }

  @NeverNull
  public static TextItemBinding3 inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static TextItemBinding3 inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to build the root's layout params, and attaching is done by hand
    // below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_sztlos18_activity_nbfvmc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TextItemBinding3 viewBinding = bind(root);
    return viewBinding;
  }

  @Override
  public @NeverNull LinearLayout getRoot() {
    return rootLayout;
  }
}
