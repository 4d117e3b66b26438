package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.BindingRoot;

import com.welnotro.mind.R;

/**
 * The layout's root is its only view, so tvContent and the root are the same TextView.
 */
public final class ShowTipPopupBinding implements BindingRoot {
  @NeverNull
  private final TextView rootView;

  @NeverNull
  public final TextView tvContent;

  private ShowTipPopupBinding(@NeverNull TextView rootView, @NeverNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NeverNull
  public TextView getRoot() {
    return rootView;
  }

  @NeverNull
  public static ShowTipPopupBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static ShowTipPopupBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_tip_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static ShowTipPopupBinding bind(@NeverNull View rootView) {
    // With no child lookup to fail, this is the only check against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new ShowTipPopupBinding((TextView) rootView, tvContent);
  }
}
