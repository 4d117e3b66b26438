/*
 * Binds the dialog_cash_coupon layout into typed fields: a LinearLayout root, an ImageView, an
 * EditText and a TextView. inflate builds the view tree and passes it to bind, which finds the
 * children in the order m_close_iv, m_coupon_et, m_pay_tv and constructs the binding only when all
 * three exist. The first absent one ends the search with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class DialogCashCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The fields drop the m prefix of their ids: closeIv is m_close_iv, couponEt is m_coupon_et and
   * payTv is m_pay_tv.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText couponEt;

  @NonNull
  public final TextView payTv;

  private DialogCashCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull EditText mCouponEt, @NonNull TextView mPayTv) {
    this.root = rootView;
    this.closeIv = mCloseIv;
    this.couponEt = mCouponEt;
    this.payTv = mPayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only with attachToParent false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cash_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_et;
      EditText mCouponEt = ViewBindings.findChildViewById(rootView, id);
      if (mCouponEt == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      TextView mPayTv = ViewBindings.findChildViewById(rootView, id);
      if (mPayTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogCashCouponBinding((LinearLayout) rootView, mCloseIv, mCouponEt, mPayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
