/*
 * Connects the item_vip_default layout to typed fields for its root FrameLayout and eight child
 * views. Callers either inflate the layout through one of the two inflate methods, which then call
 * bind, or pass an already inflated root view to bind. bind looks up each child by ID and fails on
 * the first one it cannot find, so an instance exists only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * Holds final references to the views found under the root, so callers can reach them without
 * repeated findViewById lookups.
 */
public final class ItemVipDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomLifeEnjoy;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mPriceTv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView mUnitTv;

  @NonNull
  public final FrameLayout mVipFl;

  @NonNull
  public final ImageView recommendIv;

  private ItemVipDefaultBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomLifeEnjoy,
      @NonNull LinearLayout layout, @NonNull TextView mPriceTv, @NonNull TextView mTimeTv,
      @NonNull TextView mTipTv, @NonNull TextView mUnitTv, @NonNull FrameLayout mVipFl,
      @NonNull ImageView recommendIv) {
    this.rootView = rootView;
    this.bottomLifeEnjoy = bottomLifeEnjoy;
    this.layout = layout;
    this.mPriceTv = mPriceTv;
    this.mTimeTv = mTimeTv;
    this.mTipTv = mTipTv;
    this.mUnitTv = mUnitTv;
    this.mVipFl = mVipFl;
    this.recommendIv = recommendIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the eight children in a fixed order, from bottom_life_enjoy to recommend_iv; the
   * first one that is absent ends the lookup.
   */
  @NonNull
  public static ItemVipDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call; id still holds the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.bottom_life_enjoy;
      TextView bottomLifeEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLifeEnjoy == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView mUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mUnitTv == null) {
        break missingId;
      }

      id = R.id.m_vip_fl;
      FrameLayout mVipFl = ViewBindings.findChildViewById(rootView, id);
      if (mVipFl == null) {
        break missingId;
      }

      id = R.id.recommend_iv;
      ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException even
      // when every child was found.
      return new ItemVipDefaultBinding((FrameLayout) rootView, bottomLifeEnjoy, layout, mPriceTv,
          mTimeTv, mTipTv, mUnitTv, mVipFl, recommendIv);
    }
    // Turns the numeric ID into its resource name, so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVipDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params that depend on a parent are not generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the layout root, not the parent, is returned; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_vip_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
