/*
 * Wraps the views of the activity_vip_center layout in one object that has a typed, final field
 * for each required child, so callers can reach them without repeated id lookups. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each child by id in a fixed
 * order. It either returns a fully populated binding or throws an exception naming the first id it
 * could not find, so no field is ever left null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CommonTitle3Binding;

import cn.iwgang.countdownview.CountdownView;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * there and never changes afterwards.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding for the included title layout rather than a raw view, so the
   * title's own children are reached through it.
   */
  @NonNull
  public final CommonTitle3Binding includeTitle;

  @NonNull
  public final ImageView agreementIv;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponPriceTv;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final TextView equityTv;

  @NonNull
  public final GradientView payTv;

  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final TextView subscribeTipTv;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView xieYiTv;

  @NonNull
  public final ConstraintLayout payCl;

  @NonNull
  public final TextView tvCc;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTag;

  /**
   * Parameter names follow the layout ids, while the fields use other names. mChoiceIv goes to
   * agreementIv, mCouponTimeTv to countdownView and mTipTv to agreementTv, so match arguments by
   * position when editing.
   */
  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle3Binding includeTitle, @NonNull ImageView mChoiceIv,
      @NonNull LinearLayout mCouponLl, @NonNull TextView mCouponPriceTv,
      @NonNull CountdownView mCouponTimeTv, @NonNull TextView mEquityTv,
      @NonNull GradientView mPayTv, @NonNull RecyclerView mPriceRv,
      @NonNull TextView mSubscribeTipTv, @NonNull TextView mTipTv, @NonNull TextView mXieYiTv,
      @NonNull ConstraintLayout payCl, @NonNull TextView tvCc, @NonNull TextView tvPower,
      @NonNull TextView tvSelect, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.agreementIv = mChoiceIv;
    this.couponLayout = mCouponLl;
    this.couponPriceTv = mCouponPriceTv;
    this.countdownView = mCouponTimeTv;
    this.equityTv = mEquityTv;
    this.payTv = mPayTv;
    this.priceRv = mPriceRv;
    this.subscribeTipTv = mSubscribeTipTv;
    this.agreementTv = mTipTv;
    this.xieYiTv = mXieYiTv;
    this.payCl = payCl;
    this.tvCc = tvCc;
    this.tvPower = tvPower;
    this.tvSelect = tvSelect;
    this.tvTag = tvTag;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which
    // means bind always receives the inflated root. Giving parent here still lets the root's
    // layout params be resolved against it.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after any break the variable holds the view that
    // was not found. For example, if m_pay_tv is absent, the six earlier lookups succeeded and id
    // holds R.id.m_pay_tv.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout is bound immediately, so a failure inside its own bind surfaces here
      // before any of the remaining lookups run.
      CommonTitle3Binding binding_includeTitle = CommonTitle3Binding.bind(includeTitle);

      id = R.id.m_choice_iv;
      ImageView choiceIv = ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_ll;
      LinearLayout couponLl = ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView couponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      CountdownView couponTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_equity_tv;
      TextView equityTv = ViewBindings.findChildViewById(rootView, id);
      if (equityTv == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      GradientView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.m_price_rv;
      RecyclerView priceRv = ViewBindings.findChildViewById(rootView, id);
      if (priceRv == null) {
        break missingId;
      }

      id = R.id.m_subscribe_tip_tv;
      TextView subscribeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTipTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_xie_yi_tv;
      TextView xieYiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieYiTv == null) {
        break missingId;
      }

      id = R.id.pay_cl;
      ConstraintLayout payCl = ViewBindings.findChildViewById(rootView, id);
      if (payCl == null) {
        break missingId;
      }

      id = R.id.tv_cc;
      TextView tvCc = ViewBindings.findChildViewById(rootView, id);
      if (tvCc == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This is reached only when every lookup found a view. The cast requires the root passed in
      // to be a ConstraintLayout; otherwise a ClassCastException is thrown even though all
      // children exist.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, binding_includeTitle,
          choiceIv, couponLl, couponPriceTv, couponTimeTv, equityTv, payTv, priceRv,
          subscribeTipTv, tipTv, xieYiTv, payCl, tvCc, tvPower, tvSelect, tvTag);
    }
    // Turns the numeric id into its resource name, so the exception message shows the layout id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
