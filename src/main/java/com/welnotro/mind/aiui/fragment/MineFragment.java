/*
 * Builds the "mine" screen: the user header, a vertical list of service rows, and a three-column
 * shortcut grid, each of which opens another screen or dialog. initView registers the fragment on
 * RxBus, fills the service list, binds the views and click handlers, and then draws the header
 * from UserManager, CommonSetting and BanManager. Later refreshes come in as RxBus "refresh"
 * events, which are delayed through a Handler and end in updateUserView. A free-count row is kept
 * at index 0 of serviceList only while the user is logged in and not a member, so the adapter is
 * notified whenever that row is added or removed.
 */
package com.welnotro.mind.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.fenvero.common.utils.DateUtils;
import com.bl.baseutils.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.SdkManager;
import com.snowplowanalytics.snowplow.Snowplow;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.PCActivity;
import com.welnotro.mind.aiui.activity.main.MyCollectActivity;
import com.welnotro.mind.aiui.activity.main.MyWorkActivity;
import com.welnotro.mind.aiui.activity.mine.AboutActivity;
import com.welnotro.mind.aiui.activity.mine.BillsActivity;
import com.welnotro.mind.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welnotro.mind.aiui.activity.mine.FeedBackActivity;
import com.welnotro.mind.aiui.activity.mine.MyCaptureActivity;
import com.welnotro.mind.aiui.activity.mine.ReportActivity;
import com.welnotro.mind.aiui.activity.mine.SetActivity;
import com.welnotro.mind.aiui.activity.mine.UserInfoActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.adapter.rv.MineMenuAdapter;
import com.welnotro.mind.aiui.adapter.rv.ShortcutAdapter;
import com.welnotro.mind.aiui.dialog.RedeemDialog;
import com.welnotro.mind.aiui.dialog.SynthesisDialog;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.BanManager;
import com.welnotro.mind.manager.CoinManager;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.manager.MineRouter;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.bean.BanInfo;
import com.welnotro.mind.network.BanApi;
import com.welnotro.mind.network.bean.BanBean;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.CommonSetting;
import com.welnotro.mind.utils.CountdownTimerWrapper;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FragmentMineBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welnotro.mind.network.ApiCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.LogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class MineFragment extends BaseViewBindingFragment<FragmentMineBinding> implements OnLoginProcessListener {

    /**
     * Backs the vertical service list; setupMenuLists hands it serviceList itself, so changing the
     * list and then notifying this adapter is how rows appear or vanish.
     */
    private MineMenuAdapter serviceAdapter = new MineMenuAdapter();
    /**
     * Rows are told apart by TextBean.id rather than by position, because the optional free-count
     * row at index 0 shifts every other row down by one.
     */
    private List<TextBean> serviceList = new ArrayList<>();
    private ShortcutAdapter menuAdapter = new ShortcutAdapter();

    /**
     * What codes the handler handles; onRefresh posts each of them with a one-second delay.
     */
    private static final int MSG_USERINFO = 2;
    private static final int MSG_LOGINING = 4;
    private static final int MSG_LOGIN_COMPLETE = 5;
    private static final int MSG_REFRESH_MEMBER = 6;

    /**
     * Created on the first MSG_LOGINING message and set back to null once dismissed, so the next
     * login gets a fresh dialog.
     */
    SynthesisDialog loadingDialog;
    /**
     * Set true while the login dialog is up and false when the handler dismisses it.
     */
    private boolean loginDialogShowing = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_USERINFO:
                    Utils.createDirectory();
                    updateUserView();
                    break;
                case MSG_LOGINING:
                    loginDialogShowing = true;
                    // Reuses a dialog that is already open, so several "logining" events show only
                    // one dialog.
                    if (loadingDialog == null) {
                        loadingDialog = new SynthesisDialog(getActivity(), getString(R.string.登录中));
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.displayDialog();
                    break;
                case MSG_LOGIN_COMPLETE:
                    // Only a dialog that is showing gets dismissed and cleared; a dialog that
                    // exists but is hidden is kept for reuse.
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loginDialogShowing = false;
                            loadingDialog = null;
                        }
                    }
                    updateUserView();
                    break;
                // Only closes the login dialog; unlike MSG_LOGIN_COMPLETE it does not redraw the
                // header.
                case MSG_REFRESH_MEMBER:
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loginDialogShowing = false;
                            loadingDialog = null;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void scanQrCode() {
        // Without camera permission, the rationale text and the permission name go to
        // Utils.goPermission and the method returns, so the user has to tap scan again after
        // granting it.
        if (!PermissionUtils.checkPermission(requireContext(), "android.permission.CAMERA")) {
            ArrayList<String> records = new ArrayList<>();
            records.add("相机权限用于拍照模块打开相机进行扫码");
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.CAMERA");
            Utils.goPermission(requireActivity(), records, permission);
            return;
        }

        // The integrator is built from the host activity, so the scan result goes back to that
        // activity rather than to this fragment.
        IntentIntegrator integrator = new IntentIntegrator(requireActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setBeepEnabled(true);
        integrator.setPrompt("请扫描二维码");
        integrator.setCameraId(0);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setCaptureActivity(MyCaptureActivity.class);
        integrator.initiateScan();
    }

    private void onVipCenterClick(View v) {
        startActivity(new Intent(requireActivity(), VipCenterActivity.class));
    }

    private void onRefreshVipClick(View v) {
        startRefreshCountdown();
    }

    private void onRechargeClick(View v) {
        // Does nothing when logged out; the recharge button is hidden in that state anyway.
        if (UserManager.getInstance().isLogin()) {
            MineRouter.getInstance().openRecharge(getContext(), UserManager.getInstance().userId);
        }
    }

    /**
     * A single timer is created lazily and reused on every refresh tap.
     */
    private CountdownTimerWrapper refreshTimer;
    /**
     * The free-count row, built in initServiceList; updateUserView rewrites its text and adds it
     * to or removes it from serviceList.
     */
    private TextBean freeCountBean;
    /**
     * The last status read from CommonSetting: empty, "1" (member with an end time), or any other
     * value, which is treated like empty.
     */
    private String vipStatus;

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void updateUserView() {
        // The user id and session id are pushed into the SDK config, and that config, serialised
        // to JSON, becomes the Snowplow tracker's app id; any exception is only logged, so the
        // views below still update.
        try {
            SdkManager.getInstance().getConfig().setUserid(UserManager.getInstance().userId);
            SdkManager.getInstance().getConfig().setSid(UserManager.getInstance().sid);
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(
                        GsonUtils.beanToJson(SdkManager.getInstance().getConfig()));
            } else {
                LogUtils.warn("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception e) {
            LogUtils.debug(e.getMessage());
        }

        if (UserManager.getInstance().isLogin()) {
            getBinding().btnRefreshVip.setVisibility(View.VISIBLE);
            getBinding().btnScan.setVisibility(View.VISIBLE);
            if (freeCountBean != null) {
                freeCountBean.text = "剩余次数" + CoinManager.getInstance().getHalfCoinBalance() + "次";
            } else {
                LogUtils.warn("mRemainingTrialCount is null");
            }
            // notifyItemChanged(0) is right only because the free-count row, when present, is
            // always inserted at index 0.
            if (serviceList.contains(freeCountBean) && isAdded() && !isDetached() && serviceAdapter != null) {
                serviceAdapter.notifyItemChanged(0);
            }

            // Only for the "xiaomi2" channel, and only when MiCommplatform has no login info, a
            // login is started; its result comes back in finishLoginProcess.
            if ("xiaomi2".equals(ApiConstants.channel)) {
                if (MiCommplatform.getInstance().getLoginInfo() == null) {
                    try {
                        MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", UserManager.getInstance().userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Name fallback: the nickname unless it is empty or the literal "null", then userName,
            // then mobile; if all are empty the label keeps its previous text.
            if (StringUtil.isNotEmpty(UserManager.getInstance().nickname) && !UserManager.getInstance().nickname.equals("null")) {
                getBinding().tvNickname.setText(UserManager.getInstance().nickname);
            } else if (StringUtil.isNotEmpty(UserManager.getInstance().userName)) {
                getBinding().tvNickname.setText(UserManager.getInstance().userName);
            } else if (StringUtil.isNotEmpty(UserManager.getInstance().mobile)) {
                getBinding().tvNickname.setText(UserManager.getInstance().mobile);
            }

            getBinding().tvId.setVisibility(View.VISIBLE);
            getBinding().btnRecharge.setVisibility(View.VISIBLE);
            getBinding().tvId.setText(String.format("ID：%s", UserManager.getInstance().userId));
            // Only when the ban check is on does this set ApiConstants.sessionFlag: true for a
            // stored ban state of "1", false for any other state or no stored info. When the check
            // is off, the flag is left alone.
            if (BanManager.getInstance().isBanCheckEnabled()) {
                BanInfo info = BanManager.getInstance().getBanInfo(UserManager.getInstance().userId);
                if (info != null) {
                    if (info.state.equals("1")) {
                        ApiConstants.sessionFlag = true;
                        getBinding().layoutBan.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().layoutBan.setVisibility(View.GONE);
                        ApiConstants.sessionFlag = false;
                    }
                } else {
                    getBinding().layoutBan.setVisibility(View.GONE);
                    ApiConstants.sessionFlag = false;
                }
            }
            getBinding().tvVipStatus.setVisibility(View.VISIBLE);

            String avatarUrl = UserManager.getInstance().avatarUrl;
            // A null, empty or literal "null" URL leaves the current avatar in place.
            if (avatarUrl != null && !avatarUrl.isEmpty() && !avatarUrl.equals("null")) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(avatarUrl).into(getBinding().ivAvatar);
            }
            vipStatus = CommonSetting.instance().getVipStatus();
            // An empty status means not a member: the prompt text is shown and the free-count row
            // is put back at the top if it is missing.
            if (StringUtil.isEmpty(vipStatus)) {
                getBinding().tvVipStatus.setText(R.string.开通会员尊享高级特权);
                if (!serviceList.contains(freeCountBean)) {
                    serviceList.add(0, freeCountBean);
                    if (isAdded() && !isDetached() && serviceAdapter != null) {
                        serviceAdapter.notifyDataSetChanged();
                    }
                }
            } else if (vipStatus.equals("1")) {
                String vipEndTime = CommonSetting.instance().getVipEndTime();
                if (!StringUtil.isEmpty(vipEndTime)) {
                    // At least ten characters are required, so substring(0, 10) cannot throw; the
                    // first four characters are parsed as the year and compared with the current
                    // year taken from the epoch seconds.
                    if (vipEndTime.length() > 9) {
                        int year = Integer.parseInt(vipEndTime.substring(0, 4));
                        int year2 = Integer.parseInt(DateUtils.formatTimestamp("" + System.currentTimeMillis() / 1000, "yyyy"));
                        // an expiry more than 30 years ahead is shown as lifetime membership
                        if (year - year2 > 30) {
                            getBinding().tvVipStatus.setText(R.string.终身会员);
                        } else {
                            // The date text is the first ten characters of the end time; for
                            // example, a value starting with "YYYY-MM-DD" shows just that part.
                            getBinding().tvVipStatus.setText(getString(R.string.会员到期时间) + vipEndTime.substring(0, 10));
                        }
                        // Members lose the free-count row, but only when the end time passes the
                        // length check above; an empty or short end time leaves the row and the
                        // status text unchanged.
                        if (serviceList.contains(freeCountBean)) {
                            serviceList.remove(freeCountBean);
                            if (isAdded() && !isDetached() && serviceAdapter != null) {
                                serviceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Once a member is seen, this flag stays true for every later complaint tap in
                // case 5 of the service listener, because no code here sets it back to false.
                SPUtils.put("ShowComplaintsAndReports", true);
            } else {
                getBinding().tvVipStatus.setText(getString(R.string.开通会员尊享高级特权));
                if (!serviceList.contains(freeCountBean)) {
                    serviceList.add(0, freeCountBean);
                    if (isAdded() && !isDetached() && serviceAdapter != null) {
                        serviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Logged out: the free-count row is removed and every member-only control is hidden,
            // so a later login must show them again through the branch above.
            if (serviceList.contains(freeCountBean)) {
                serviceList.remove(freeCountBean);
                if (isAdded() && !isDetached() && serviceAdapter != null) {
                    serviceAdapter.notifyDataSetChanged();
                }
            }
            getBinding().tvNickname.setText(R.string.请登录);
            getBinding().tvId.setVisibility(View.GONE);
            getBinding().btnRecharge.setVisibility(View.GONE);
            getBinding().tvVipStatus.setVisibility(View.GONE);
            getBinding().layoutBan.setVisibility(View.GONE);
            getBinding().btnRefreshVip.setVisibility(View.GONE);
            getBinding().btnScan.setVisibility(View.GONE);
            getBinding().ivAvatar.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    private void loadBanStatus() {
        // Only the success callback is handled. When the first user in the response has status
        // "0", BanManager is told to update the stored state for the current user, which
        // updateUserView reads on its next run.
        if (BanManager.getInstance().isBanCheckEnabled()) {
            BanApi banApi = new BanApi();
            banApi.getBanStatus(new ApiCallback.Listener() {
                @Override
                public void onSuccess(String s) {
                    BanBean banBean = GsonUtils.jsonToBean(s, BanBean.class);
                    BanBean.UsersDTO usersDTO = banBean.getUsers().get(0);
                    if ("0".equals(usersDTO.getStatus())) {
                        BanManager.getInstance().updateBanStatus(UserManager.getInstance().userId);
                    }
                }
            });
        }
    }

    private void setupMenuLists() {
        // Handing serviceList to the adapter lets the add and remove calls in updateUserView act
        // on the same list the adapter draws.
        serviceAdapter.setNewInstance(serviceList);
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TextBean item = serviceAdapter.getItem(position);
                Intent intent = new Intent();
                // Each id matches one row built in initServiceList; id 0 exists only on the
                // free-count row, so only that row opens the member center.
                switch (item.id) {
                    case 0: {
                        intent.setClass(requireActivity(), VipCenterActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1: {
                        RedeemDialog redeemDialog = new RedeemDialog(requireActivity());
                        redeemDialog.show();
                        break;
                    }
                    case 2: {
                        intent.setClass(requireActivity(), SetActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 3: {
                        intent.setClass(requireActivity(), AboutActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 4: {
                        // When customer service is open, Utils.goService takes over and login is
                        // not checked; otherwise a logged-in user gets the contact screen and a
                        // logged-out user is sent to login.
                        if (AppConfig.getInstance().isCustomerServiceOpen()) {
                            Utils.goService(0, requireActivity());
                            return;
                        }
                        if (UserManager.getInstance().isLogin()) {
                            startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    }
                    case 5: {
                        if (!UserManager.getInstance().isLogin()) {
                            ToastUtils.show(requireActivity(), "请先登录");
                            return;
                        }

                        // A non-member who has never been marked as a member gets the complaint
                        // feedback form; a current member, or anyone whose flag was set earlier,
                        // gets the report screen.
                        Boolean value = (Boolean) SPUtils.get("ShowComplaintsAndReports", false);
                        //如果不是会员
                        if (!VipManager.getInstance().isVip() && !value) {
                            intent.setClass(requireActivity(), FeedBackActivity.class);
                            intent.putExtra("key", "我要投诉");
                            startActivity(intent);
                        } else {
                            intent.setClass(requireActivity(), ReportActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case 6: {
                        if (!UserManager.getInstance().isLogin()) {
                            ToastUtils.show(requireActivity(), "请先登录");
                            return;
                        }
                        intent.setClass(requireActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
        getBinding().rvService.setAdapter(serviceAdapter);
        getBinding().rvService.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        // Ids 1 to 3 are matched in the listener below; 1 and 2 require login.
        menuAdapter.addData(new TextBean(1, "我的作品", R.mipmap.ic_my_work));
        menuAdapter.addData(new TextBean(2, "我的收藏", R.mipmap.ic_my_collect));
        menuAdapter.addData(new TextBean(3, "电脑版", R.mipmap.ic_pc));

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TextBean item = menuAdapter.getItem(position);
                Intent intent = new Intent();
                switch (item.id) {
                    case 1: {
                        if (!UserManager.getInstance().isLogin()) {
                            Utils.goLogin(requireActivity());
                            return;
                        }
                        intent.setClass(requireActivity(), MyWorkActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        if (!UserManager.getInstance().isLogin()) {
                            Utils.goLogin(requireActivity());
                            return;
                        }
                        intent.setClass(requireActivity(), MyCollectActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3: {
                        intent.setClass(requireActivity(), PCActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
        getBinding().rvMenu.setAdapter(menuAdapter);
        // Three columns, one per shortcut.
        getBinding().rvMenu.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        // The header is redrawn here even though initView already drew it, so the free-count row
        // is placed again now that the adapter is attached; the ban status is then fetched for the
        // next redraw.
        updateUserView();
        loadBanStatus();
    }

    private void onUserInfoClick(View view) {
        openUserInfo();
    }

    @SuppressLint("SetTextI18n")
    private void startRefreshCountdown() {
        // Turning off clicks blocks new refreshes until onCountdownEnd turns them back on, so at
        // most one refresh runs every ten seconds.
        getBinding().btnRefreshVip.setClickable(false);
        long countdownTimeMillis = 10 * 1000;
        if (refreshTimer == null) {
            refreshTimer = new CountdownTimerWrapper(countdownTimeMillis, 1000);
        }
        refreshTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
            @Override
            public void onProgress(long millisUntilFinished) {
                // Shows whole seconds left by integer division; for example, 7400 ms left shows 7.
                getBinding().btnRefreshVip.setText(getString(R.string.已刷新) + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onCountdownEnd() {
                getBinding().btnRefreshVip.setText(R.string.刷新会员);
                getBinding().btnRefreshVip.setClickable(true);
            }
        }, "refresh_vip");
        // MainActivity re-reads the user (and membership) on "login".
        RxBus.get().post("refresh", new BusEventData("login"));
        loadBanStatus();
        // The empty string and null are passed straight through to fetchBalance; the log line
        // below prints the balance UserManager holds at this moment.
        CoinManager2.getInstance(requireActivity()).fetchBalance("", null);
        LogUtils.debug("coins = " + UserManager.getInstance().getCoinBalance());
    }

    private void openUserInfo() {
        Intent intent = new Intent();
        if (UserManager.getInstance().isLogin()) {
            intent.setClass(requireActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    private void initServiceList() {
        // The first text uses the free_times_format resource; updateUserView later swaps it for
        // its own count text, both built from the half-coin balance.
        String freeTimesText = String.format(getString(R.string.free_times_format), CoinManager.getInstance().getHalfCoinBalance());
        freeCountBean = new TextBean(getString(R.string.免费次数), freeTimesText, 0, R.mipmap.ic_service_000);
        // At build time the free-count row is added only for non-members; updateUserView later
        // adds or removes it as the status changes.
        if (!VipManager.getInstance().isVip()) {
            serviceList.add(freeCountBean);
        }
        // Display order differs from id order: redeem 1, contact 4, bills 6, about 3, settings 2,
        // complaint 5.
        serviceList.add(new TextBean(getString(R.string.兑换码), null, 1, R.mipmap.ic_service_002));
        serviceList.add(new TextBean("联系我们", null, 4, R.mipmap.ic_service_005));
        serviceList.add(new TextBean("消费记录", null, 6, R.mipmap.ic_service_007));
        serviceList.add(new TextBean(getString(R.string.关于我们), null, 3, R.mipmap.ic_service_004));
        serviceList.add(new TextBean(getString(R.string.账户设置), null, 2, R.mipmap.ic_service_003));
        serviceList.add(new TextBean("我要投诉", "我要投诉问题！", 5, R.mipmap.ic_service_006));
    }

    private void bindClickListeners() {
        getBinding().btnVipCenter.setOnClickListener(this::onVipCenterClick);
        getBinding().btnUserInfo.setOnClickListener(this::onUserInfoClick);
        getBinding().btnRefreshVip.setOnClickListener(this::onRefreshVipClick);
        getBinding().btnRecharge.setOnClickListener(this::onRechargeClick);
        getBinding().btnScan.setOnClickListener(this::onScanClick);
    }

    private void onScanClick(View view) {
        scanQrCode();
    }

    @Override
    public void finishLoginProcess(int returnCode, @Nullable MiAccountInfo miAccountInfo) {
        // Only -3007 stores anything: the account uid is saved under "xiaomi_uid" while the
        // activity is not finishing; -4002 and other codes are only logged.
        switch (returnCode) {
            case -4002:
                LogUtils.debug("参数错误");
                break;
            case -3007:
                if (!getActivity().isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            default:
                LogUtils.debug("返回码:" + returnCode);
                break;
        }
    }

    @Override
    protected void initView() {
        // Registering before the list is built means refresh events that arrive during setup are
        // already queued on the handler, with their one-second delay.
        RxBus.get().register(this);
        // The list must exist before updateUserView and setupMenuLists, which both read and change
        // serviceList and freeCountBean.
        initServiceList();
        updateUserView();
        setupMenuLists();
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops new events, and clearing the handler drops delayed ones, so nothing
        // redraws the destroyed views.
        RxBus.get().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
        }
    }

    @Subscribe(
            tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(BusEventData refresh) {
        // Every type is delayed by one second. "userinfo" queues MSG_LOGIN_COMPLETE before
        // MSG_USERINFO with the same delay, so they run in that order and the header is redrawn
        // twice. Unknown types are ignored.
        String type = refresh.type;
        if (type.equals("userinfo")) {
            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
            handler.sendEmptyMessageDelayed(MSG_USERINFO, 1000);
        } else if (type.equals("logining")) {
            handler.sendEmptyMessageDelayed(MSG_LOGINING, 1000);
        } else if (type.equals("login_complete")) {
            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
        } else if (type.equals("hide_logining")) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_MEMBER, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-members have the balance fetched again each time the screen resumes; members skip
        // this.
        if (!VipManager.getInstance().isVip()) {
            CoinManager2.getInstance(requireActivity()).fetchBalance("", null);
        }
    }
}
