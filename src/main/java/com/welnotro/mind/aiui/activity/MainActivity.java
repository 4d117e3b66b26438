/*
 * Hosts the main screen, a ViewPager of four fragments that the user can reach by swiping or by
 * four bottom tab views, with selectTab keeping the tab icons, currentTab and the pager in step.
 * initView builds the pager, the back handling and the tab clicks, resets day-scoped preferences
 * when the date changes, and starts SDKs and storage setup. The activity stays registered on RxBus
 * from initView until onDestroy, and onRefresh handles "refresh" events by setting up storage,
 * finishing, logging in again or switching tabs. onActivityResult sends scanned QR contents to the
 * server, and onResume runs the version check each time the screen returns.
 */
package com.welnotro.mind.aiui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvero.common.utils.DateUtils;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.dialog.CommonDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.aiui.fragment.HomeFragment;
import com.welnotro.mind.aiui.fragment.MaterialLibraryFragment;
import com.welnotro.mind.aiui.fragment.TutorMainFragment;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.AppUpdater;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.CommonSetting;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;

import databinding.ActivityMainBinding;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.welnotro.mind.network.ApiCallback;

import logging.LogUtils;

import org.json.JSONException;

import androidx.annotation.Nullable;

/**
 * Implements OnAlertListener so it can be passed to the Xiaomi platform in initXiaomiSdk, and
 * onAlert ignores every alert it gets.
 */
public class MainActivity extends BaseVBActivity<ActivityMainBinding> implements OnAlertListener {
    FragmentListPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Selected page index from 0 to 3, in the order the fragments are added in initView; selectTab
     * and onNewIntent are the only writers.
     */
    int currentTab = 0;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * can only warn.
     */
    private long lastBackPressTime = 0;
    public static final long exitIntervalMillis = 2000;
    private AppUpdater versionChecker;
    @Override
    protected void initView() {
        // Registering before the post below puts this activity among the subscribers of that
        // "login" event; onDestroy undoes it.
        RxBus.get().register(this);
        // Each start re-reads the signed-in user ("login" below), so the server's membership shows.
        RxBus.get().post("refresh", new BusEventData("login"));
        initXiaomiSdk();
        fragments.add(new HomeFragment());
        fragments.add(new MaterialLibraryFragment());
        fragments.add(new TutorMainFragment());
        fragments.add(new MineFragment());

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every fragment alive instead of destroying
        // pages more than one step away.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(currentTab);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Home (0) posts isShow true and mine (3) posts false; pages 1 and 2 post nothing,
                // so whatever flag was last posted still holds there.
                if (0 == position) {
                    BusEventData rxEvent = new BusEventData("isShow");
                    rxEvent.setShow(true);
                    RxBus.get().post("refresh", rxEvent);
                } else {
                    if (3 == position) {
                        BusEventData rxEvent = new BusEventData("isShow");
                        rxEvent.setShow(false);
                        RxBus.get().post("refresh", rxEvent);
                    }
                }
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Config setup runs only when the folder at getConfPath is missing.
        if (!FileUtil.isExistFolder(CommonConfig.getConfPath())) {
            LoginManager.getInstance().initConfig(this);
        }

        //判断新的一天到来了，优惠券,积分下载信号置空
        String preDate = CommonSetting.instance().getIsTodayFirst();
        // Dividing by 1000 passes seconds to DateUtils.format; the "yyyy-MM-dd" pattern gives one
        // key per calendar day, so all starts on the same day compare equal.
        String currDate = DateUtils.format(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        // On the first start of a new day, the coupon flags and both download counters are
        // cleared, then today is stored so the reset happens once per day.
        if (!currDate.equals(preDate)) {
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            SPUtils.put("template_downloads_limit", 0);
            SPUtils.put("material_downloads_limit", 0);
            CommonSetting.instance().setIsTodayFirst(currDate);
        }
        //判断次日留存
        String amountOrDate = CommonSetting.instance().getIsRetainFirst();
        // A stored "0" means no day was recorded yet, so today is saved and no dialog shows; any
        // other differing value shows the retain dialog, and this method leaves the stored day
        // unchanged in that branch.
        if (!currDate.equals(amountOrDate)) {
            if (amountOrDate.equals("0")) {
                CommonSetting.instance().setIsRetainFirst(currDate);
            } else {
                if (StringUtil.isEmpty(ApiConstants.appChannel)) {
                    ApiConstants.appChannel = Utils.getAppChannel();
                }
                LoginManager.getInstance().showRetainDialog(this);
            }

        }

        Utils.initAccessToken();
        Unicorn.initSdk();
        // Two presses within 2000 ms exit: a press at 10000 ms warns, one at 11500 ms finishes
        // (gap 1500), but one at 12500 ms would warn again (gap 2500) and restart the window.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long currentTime = System.currentTimeMillis();
                if (lastBackPressTime == 0 || currentTime - lastBackPressTime > exitIntervalMillis) {
                    lastBackPressTime = currentTime;
                    // 提示用户再次点击退出
                    showToast("再按一次退出程序");
                } else {
                    MainActivity.this.finish();
                }
            }
        });
        // Also reached from onRefresh on an "init_sdcard" event.
        initStorage();
        bindTabClickListeners();
    }

    private void onCreatorTabClick(View v) {
        selectTab(0);
    }

    private void onTutorTabClick(View v) {
        selectTab(2);
    }

    private void onTemplateTabClick(View v) {
        selectTab(1);
    }

    /**
     * Each tab passes the page index matching the fragment order: creator 0, template 1, tutor 2,
     * mine 3.
     */
    private void bindTabClickListeners() {
        getBinding().creatorTab.setOnClickListener(v -> onCreatorTabClick(v));
        getBinding().templateTab.setOnClickListener(v -> onTemplateTabClick(v));
        getBinding().tutorTab.setOnClickListener(v -> onTutorTabClick(v));
        getBinding().mineTab.setOnClickListener(v -> onMineTabClick(v));
    }

    private void initXiaomiSdk() {
        // Every channel other than "xiaomi2" skips the SDK setup entirely.
        if (!"xiaomi2".equals(ApiConstants.appChannel)) {
            return;
        }
        MiCommplatform.setApplication(getApplication());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // The init callback ignores its error code and message, so a failed init is not reported
        // here.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int errorcode, @Nullable String msg) {
            }
        });
        // SDK toasts and alert dialogs are turned off and alerts are routed to onAlert on this
        // activity.
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    @Override
    public void onAlert(int resultCode, @Nullable String data, @Nullable String msgBody) {

    }

    private void onMineTabClick(View view) {
        selectTab(3);
    }


    /**
     * The parameter shadows the field, so it is copied into the field first.
     */
    private void selectTab(int currentTab) {
        this.currentTab = currentTab;
        // Only the icon whose index matches is set to checked; for example 2 checks the tutor icon
        // and unchecks the other three.
        getBinding().creatorIcon.setImageResource(currentTab == 0 ? R.mipmap.icon_creator_checked :
                R.mipmap.icon_creator_unchecked);

        getBinding().templateIcon.setImageResource(currentTab == 1 ? R.mipmap.icon_template_checked :
                R.mipmap.icon_template_unchecked);

        getBinding().tutorIcon.setImageResource(currentTab == 2 ? R.mipmap.icon_tutor_checked :
                R.mipmap.icon_tutor_unchecked);

        getBinding().mineIcon.setImageResource(currentTab == 3 ? R.mipmap.icon_mine_checked :
                R.mipmap.icon_mine_unchecked);
        // Passing false switches pages without the scroll animation.
        getBinding().viewPager.setCurrentItem(currentTab, false);
    }


    private void initStorage() {
        // The directory is created only when PermissionUtils reports MANAGE_EXTERNAL_STORAGE as
        // granted; the user and coin setup below runs either way.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Utils.createDirectory();
        }
        UserManager.getInstance();
        // Coin info is requested with an empty string and no callback, so the result is not
        // handled here.
        CoinManager2.getInstance(this).getCoinInfo("", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // IntentIntegrator returns null for request codes that are not its scan request, which
        // sends those results to super below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // 获得解析结果
        LogUtils.log("onActivityResult:" + scanningResult);
        if (scanningResult != null) {
            // A scan result with null contents, as after a cancelled scan, is dropped without
            // calling super.
            if (scanningResult.getContents() != null) {
                String sceneId = scanningResult.getContents();
                // Gson turns the map into a body like {"scene_id":"<scanned
                // text>","type":"scanUpdate"}; each outcome only shows a toast.
                HashMap map = new HashMap();
                map.put("scene_id", sceneId);
                map.put("type", "scanUpdate");
                ApiRequester.requestWithRetry(this, "1159", new Gson().toJson(map), new ApiCallback.Listener() {

                    @Override
                    public void onFailure(String errCode, String errString) {
                        showToast("扫码登录失败");
                    }

                    @Override
                    public void onError(String errString) {
                        showToast(errString);
                    }

                    @Override
                    public void onSuccess(String resultString) {
                        showToast("扫码登录成功");
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to page 0 when the intent carries no "index" extra.
        int index = intent.getIntExtra("index", 0);
        selectTab(index);
        currentTab = index;
        getBinding().viewPager.setCurrentItem(index, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(BusEventData refresh) throws JSONException {
        // Types are matched exactly, and any other type is ignored.
        String type = refresh.type;
        if (type.equals("init_sdcard")) {
            initStorage();
        } else if (type.equals("reset")) {
            MainActivity.this.finish();
        } else if (type.equals("login")) {
            // Login is redone only for a user already marked as logged in, filling appChannel
            // first if it is empty.
            if (UserManager.getInstance().isLogin) {
                if (StringUtil.isEmpty(ApiConstants.appChannel)) {
                    ApiConstants.appChannel = Utils.getAppChannel();
                }
                LoginManager.getInstance().login(this);
            }
        } else if (type.equals("HOME_INDEX")) {
            //选择主页面的索引
            selectTab(refresh.selectedIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A new AppUpdater is built on each resume.
        versionChecker = new AppUpdater(this);
        Boolean valiedVersion = versionChecker.shouldSkipUpdate();
        // When the update cannot be skipped, confirming the dialog ends the process with
        // System.exit(0), and cancelling does nothing.
        if (!valiedVersion) {
            DialogHelper.showMessage(this, new CommonDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    System.exit(0);//关闭,退出应用
                }

                @Override
                public void onCancel() {

                }
            }, getString(R.string.invalid_version));
        }
        // Runs whether or not the dialog above was shown.
        versionChecker.checkUpdate(1);
    }
}
