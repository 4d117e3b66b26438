/*
 * Binds the adapter_bill layout's six text views to public fields so callers reach them without
 * repeated lookups. The inflate methods build the view tree, optionally attach it to a parent,
 * then pass the root to bind. bind looks up each child by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find.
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
 * 用于与常量 R.layout.adapter_bill 一起使用。
 */
public final class AdapterBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView problemTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tradeTv;

  @NonNull
  public final TextView typeTv;

  private AdapterBillBinding(@NonNull LinearLayout rootView, @NonNull TextView mCoinsTv,
      @NonNull TextView mDescTv, @NonNull TextView mProblemTv, @NonNull TextView mTimeTv,
      @NonNull TextView mTradeTv, @NonNull TextView mTypeTv) {
    this.rootView = rootView;
    this.coinsTv = mCoinsTv;
    this.descTv = mDescTv;
    this.problemTv = mProblemTv;
    this.timeTv = mTimeTv;
    this.tradeTv = mTradeTv;
    this.typeTv = mTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, so no parent layout params are applied to
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that attaching happens only through the explicit addView
    // below; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_bill, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBillBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.m_coins_tv;
      TextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.m_desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.m_problem_tv;
      TextView problemTv = ViewBindings.findChildViewById(rootView, id);
      if (problemTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.m_trade_tv;
      TextView tradeTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeTv == null) {
        break missingId;
      }

      id = R.id.m_type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterBillBinding((LinearLayout) rootView, coinsTv, descTv, problemTv, timeTv,
          tradeTv, typeTv);
    }
    // Reached only through a break, so id holds the last id assigned. For example, if descTv is
    // absent, id is m_desc_tv and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
