/*
 * Wraps the dialog_use_coupon layout. inflate creates it, and bind looks up 16 required children
 * one after another under the LinearLayout root. The binding is built only if every lookup returns
 * a view; otherwise the id of the first absent one goes into a NullPointerException message.
 * Several public fields are named differently from their ids, so a field's id must be read from
 * the lookup that feeds its constructor argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class DialogUseCouponBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final LinearLayout couponAmountLayout;

  @NonNull
  public final LinearLayout lifeMemberLayout;

  @NonNull
  public final ImageView mAlipayIv;

  @NonNull
  public final LinearLayout mAlipayLl;

  /**
   * Renamed fields: buyText holds m_buy_tv, choiceIcon m_choice_iv, closeIcon m_close_iv,
   * discountPriceText m_discount_price_tv, payLayout m_pay_ll, priceText m_price_tv, wechatIcon
   * m_wechat_iv and xieyiText m_xieyi_tv. mAlipayIv, mAlipayLl, mOldPriceTv and mWechatLl keep
   * names that match their ids.
   */
  @NonNull
  public final TextView buyText;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView mOldPriceTv;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final LinearLayout mWechatLl;

  @NonNull
  public final TextView xieyiText;

  /**
   * Bound from original_price_layout, the last id checked, so it is reported only when every other
   * view was found.
   */
  @NonNull
  public final LinearLayout originalPriceLayout;

  /**
   * Parameters follow the lookup order in bind: seven LinearLayout, five TextView and four
   * ImageView parameters. Swapping two of the same type still compiles, so keep this list in step
   * with the call in bind.
   */
  private DialogUseCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout choiceLayout, @NonNull LinearLayout couponAmountLayout,
      @NonNull LinearLayout lifeMemberLayout, @NonNull ImageView mAlipayIv,
      @NonNull LinearLayout mAlipayLl, @NonNull TextView mBuyTv, @NonNull ImageView mChoiceIv,
      @NonNull ImageView mCloseIv, @NonNull TextView mDiscountPriceTv,
      @NonNull TextView mOldPriceTv, @NonNull LinearLayout mPayLl, @NonNull TextView mPriceTv,
      @NonNull ImageView mWechatIv, @NonNull LinearLayout mWechatLl, @NonNull TextView mXieyiTv,
      @NonNull LinearLayout originalPriceLayout) {
    this.root = rootView;
    this.choiceLayout = choiceLayout;
    this.couponAmountLayout = couponAmountLayout;
    this.lifeMemberLayout = lifeMemberLayout;
    this.mAlipayIv = mAlipayIv;
    this.mAlipayLl = mAlipayLl;
    this.buyText = mBuyTv;
    this.choiceIcon = mChoiceIv;
    this.closeIcon = mCloseIv;
    this.discountPriceText = mDiscountPriceTv;
    this.mOldPriceTv = mOldPriceTv;
    this.payLayout = mPayLl;
    this.priceText = mPriceTv;
    this.wechatIcon = mWechatIv;
    this.mWechatLl = mWechatLl;
    this.xieyiText = mXieyiTv;
    this.originalPriceLayout = originalPriceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the inflated root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported after the block.
    int id;
    // break missingId skips the return and lands on the throw below. Each lookup searches only the
    // descendants of rootView, never rootView itself.
    missingId: {
      id = R.id.choice_layout;
      LinearLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.coupon_amount_layout;
      LinearLayout couponAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountLayout == null) {
        break missingId;
      }

      id = R.id.life_member_layout;
      LinearLayout lifeMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifeMemberLayout == null) {
        break missingId;
      }

      id = R.id.m_alipay_iv;
      ImageView mAlipayIv = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayIv == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_buy_tv;
      TextView mBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (mBuyTv == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_discount_price_tv;
      TextView mDiscountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView mOldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mOldPriceTv == null) {
        break missingId;
      }

      id = R.id.m_pay_ll;
      LinearLayout mPayLl = ViewBindings.findChildViewById(rootView, id);
      if (mPayLl == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_wechat_iv;
      ImageView mWechatIv = ViewBindings.findChildViewById(rootView, id);
      if (mWechatIv == null) {
        break missingId;
      }

      id = R.id.m_wechat_ll;
      LinearLayout mWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (mWechatLl == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (mXieyiTv == null) {
        break missingId;
      }

      id = R.id.original_price_layout;
      LinearLayout originalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLayout == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new DialogUseCouponBinding((LinearLayout) rootView, choiceLayout, couponAmountLayout,
          lifeMemberLayout, mAlipayIv, mAlipayLl, mBuyTv, mChoiceIv, mCloseIv, mDiscountPriceTv,
          mOldPriceTv, mPayLl, mPriceTv, mWechatIv, mWechatLl, mXieyiTv, originalPriceLayout);
    }
    // Example: if m_pay_ll is the first missing view, the ten lookups before it succeed, id stays
    // R.id.m_pay_ll, and the message ends in id/m_pay_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
