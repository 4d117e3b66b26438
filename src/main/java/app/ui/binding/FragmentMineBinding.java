/*
 * Binds fragment_mine, a NestedScrollView-rooted screen with twelve required children: six text
 * views, two image views, two LinearLayouts and two RecyclerViews. inflate creates the tree, and
 * bind walks the ids in a fixed order, stopping at the first null lookup to throw
 * NullPointerException with that id's resource name. Only a fully resolved set of views reaches
 * the private constructor, so every public field of a built instance refers to a view found under
 * the root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final ImageView btnScan;

  /**
   * Holds the view with id m_ban_tv, typed TextView.
   */
  @NonNull
  public final TextView layoutBan;

  @NonNull
  public final LinearLayout btnVipCenter;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView btnRefreshVip;

  @NonNull
  public final TextView btnRecharge;

  /**
   * rvMenu holds m_main_service_rv and rvService holds m_service_rv; both are RecyclerViews, so
   * swapping the two lookups in bind would not fail at runtime.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvService;

  /**
   * Only bind calls this private constructor, after every lookup succeeded, so no argument is
   * null.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout btnUserInfo,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvId,
      @NonNull ImageView btnScan, @NonNull TextView layoutBan, @NonNull LinearLayout btnVipCenter,
      @NonNull TextView tvVipStatus, @NonNull TextView btnRefreshVip, @NonNull TextView btnRecharge,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvService) {
    this.rootView = rootView;
    this.btnUserInfo = btnUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvId = tvId;
    this.btnScan = btnScan;
    this.layoutBan = layoutBan;
    this.btnVipCenter = btnVipCenter;
    this.tvVipStatus = tvVipStatus;
    this.btnRefreshVip = btnRefreshVip;
    this.btnRecharge = btnRecharge;
    this.rvMenu = rvMenu;
    this.rvService = rvService;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no LayoutParams for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are tried in field order from m_userinfo_ll to m_service_rv; if, say, m_head_iv and
      // m_buy_tv are both absent, only m_head_iv is named.
      id = R.id.m_userinfo_ll;
      LinearLayout btnUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfo == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // m_login_tv is bound to tvNickname and m_userinfo_tv to tvId; field names and ids differ,
      // so layout changes must follow the ids.
      id = R.id.m_login_tv;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.m_userinfo_tv;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.m_scan_iv;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.m_ban_tv;
      TextView layoutBan = ViewBindings.findChildViewById(rootView, id);
      if (layoutBan == null) {
        break missingId;
      }

      // A view at m_vip_tip_ll that is not a LinearLayout throws ClassCastException at this
      // assignment rather than the missing-view error.
      id = R.id.m_vip_tip_ll;
      LinearLayout btnVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnVipCenter == null) {
        break missingId;
      }

      id = R.id.m_vip_time_tv;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.m_refresh_tv;
      TextView btnRefreshVip = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshVip == null) {
        break missingId;
      }

      id = R.id.m_buy_tv;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.m_main_service_rv;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.m_service_rv;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, btnUserInfo, ivAvatar, tvNickname,
          tvId, btnScan, layoutBan, btnVipCenter, tvVipStatus, btnRefreshVip, btnRecharge, rvMenu,
          rvService);
    }
    // Reached only by a break, so id is the lookup that failed; getResourceName yields the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
