/*
 * Builds the home screen from four independently filled sections: a seven-page tab strip of
 * generation screens in a ViewPager, an auto-rotating banner fed by ContentDataManager, four
 * hot-feature images that open CreateActivity, and a tutorial grid fetched through ApiRequester
 * with request code "1179". initView registers on RxBus, then starts the tutorial request, builds
 * the tabs, starts the banner request and wires the click listeners, and onDestroy unregisters.
 * The banner and tutorial callbacks write the shared bannerList and tutorDetails fields before
 * building their views. The "more templates" text does not switch pages itself but posts a
 * HOME_INDEX event with index 2 on the "refresh" tag.
 */
package com.welnotro.mind.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.TutorPreviewActivity;
import com.welnotro.mind.aiui.activity.tools.CreateActivity;
import com.welnotro.mind.aiui.adapter.BaseIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.HomeCreateIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.rv.TutorAdapter;
import com.welnotro.mind.aiui.fragment.ppttypefragment.DocumentPptFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.LinkToPptFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.OutlinePptFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.PptOutlineFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.PptTypeFragment;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BannerInfo;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.ExampleBean;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.network.bean.TutorDetailBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.widget.MyCommonNavigator;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import binding.FragmentHomeBinding;

import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.manager.CallbackHolder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import device.DeviceUtils;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HomeFragment extends BaseViewBindingFragment<FragmentHomeBinding> {

    //存放数据
    private List<BannerInfo> bannerList = new ArrayList<>();

    /**
     * Tab pages in the same order as tabTitles, so the page at index i is shown under
     * tabTitles[i].
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentListPagerAdapter pagerAdapter;

    // 辅导列表数据
    private List<TutorDetailBean> tutorDetails = new ArrayList<>();

    // 辅导列表适配器
    private TutorAdapter tutorAdapter;

    /**
     * Seven titles, one per page added in setupTabs, shown exactly as written, including the
     * trailing ">" on some.
     */
    private String[] tabTitles =
            new String[]{"主题生成", "文本生成>", "文档生成>",
                    "大纲生成>", "链接生成", "专题生成", "AI工具"};

    /**
     * Looks up the feature by promptId in SortManager; an unknown id only shows a toast naming
     * that id, otherwise CreateActivity is opened with the feature's title, promptId and creators
     * list.
     */
    private void openFeature(String promptId) {
        SortInfo sort = SortManager.getInstance().getSort(promptId);
        if (sort == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        //跳转编辑页
        Intent intent = new Intent();
        intent.setClass(requireContext(), CreateActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("promptId", sort.promptId);
        // Both list extras are cast to Serializable, so their runtime list types must implement it
        // for the cast to succeed.
        intent.putExtra("creaters", (Serializable) sort.creaters);
        List<ExampleBean> examples = sort.example;
        // The "examples" extra is only added when the feature has examples, so CreateActivity
        // receives no such key otherwise.
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    /**
     * Each hot image opens one fixed feature id: image 1 opens 11361, image 2 opens 11363, image 3
     * opens 11484 and image 4 opens 163.
     */
    private void setClickListeners() {
        getBinding().moreTempText.setOnClickListener(this::onTabTwoClick);
        getBinding().hotImage1.setOnClickListener(this::onHotOneClick);
        getBinding().hotImage2.setOnClickListener(this::onHotTwoClick);
        getBinding().hotImage3.setOnClickListener(this::onHotThreeClick);
        getBinding().hotImage4.setOnClickListener(this::onHotFourClick);
    }

    private void initData() {
        // 加载辅导列表
        loadTutorList();
    }

    /**
     * The event goes out on the "refresh" tag, which this fragment's own onRefresh also subscribes
     * to.
     */
    private void postHomeIndex(int index) {
        BusEventData busEvent = new BusEventData("HOME_INDEX");
        busEvent.selectedIndex = index;
        RxBus.get().post("refresh", busEvent);
    }

    private void onTabTwoClick(View view) {
        postHomeIndex(2);
    }

    /**
     * Requests only the first page of up to 10 items, with typeid sent as the string "5" and the
     * page numbers sent as integers.
     */
    private void loadTutorList() {
        Map<String, Object> data = new HashMap<>();
        data.put("page", 1);
        data.put("typeid", "5");
        data.put("pagesize", 10);
        String json = GsonUtils.beanToJson(data);
        ApiRequester.requestApi(requireContext(), "1179", json, 0, new ApiCallback.Listener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(String data) {
                // The response can arrive after the fragment has left its activity, and
                // requireActivity, requireContext and getBinding below would then fail.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                Type type = new TypeToken<BaseNetListBean<TutorDetailBean>>() {
                }.getType();
                BaseNetListBean<TutorDetailBean> listBean = GsonUtils.buildGson().fromJson(data, type);
                // A null body, null data, null list or empty list leaves the grid without any
                // adapter.
                if (listBean == null || listBean.getData() == null || listBean.getData().getList() == null ||
                        listBean.getData().getList().isEmpty()) {
                    return;
                }
                // Items are appended to the shared list, and a fresh adapter is built on each
                // successful response.
                tutorDetails.addAll(listBean.getData().getList());
                tutorAdapter = new TutorAdapter();
                tutorAdapter.setData(tutorDetails);
                tutorAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The clicked row's title and file URL are passed to the preview screen as
                    // MainIdea and DownloadLink.
                    TutorDetailBean detailBean = tutorAdapter.getItem(position);
                    Intent intent = new Intent(requireActivity(), TutorPreviewActivity.class);
                    intent.putExtra("MainIdea", detailBean.getTitle());
                    intent.putExtra("DownloadLink", detailBean.getFileurl());
                    startActivity(intent);
                });
                // Tablets get 4 columns and phones get 2; for example, 10 items fill 5 full rows
                // on a phone and 3 rows on a tablet, the last holding 2.
                int count;
                if (DeviceUtils.isTablet(requireActivity())) {
                    count = 4;
                } else {
                    count = 2;
                }
                getBinding().tutorRecycler.setLayoutManager(new GridLayoutManager(requireContext(), count));
                getBinding().tutorRecycler.setAdapter(tutorAdapter);
            }

            // A banned response changes nothing on screen.
            @Override
            public void onBanned(String data) {

            }

            // Errors are not reported, so the tutorial grid simply stays empty.
            @Override
            public void onError(String code, String message) {

            }
        });
    }

    /**
     * Called once the banner data arrives; with no entries, the banner view is hidden instead of
     * being configured.
     */
    private void setupBanner() {
        if (bannerList.isEmpty()) {
            // Banner控件
            getBinding().banner.setVisibility(View.GONE);
            return;
        }
        // The two icons are the unselected dot and the selected dot.
        getBinding().banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}); // 设置当前的点点显示方式
        getBinding().banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        getBinding().banner.setPages(new CBViewHolderCreator() {
                                         @Override
                                         public int getLayoutId() {
                                             return R.layout.banner_items;
                                         }

                                         @Override
                                         public Holder createHolder(View view) {
                                             return new BannerViewHolder(view);
                                         }
                                     }, bannerList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only entries whose clickType parses to 2 react; their clickContent must
                        // be a fully qualified activity class name, which is resolved by
                        // reflection.
                        if (Integer.parseInt(bannerList.get(position).clickType) == 2) {
                            //打开对应页面
                            Intent mintent = new Intent();
                            try {
                                mintent.setClass(requireActivity(), Class.forName(bannerList.get(position).clickContent));
                                startActivity(mintent);
                            } catch (ClassNotFoundException e) {
                                // An unknown class name only prints the stack trace, and no screen
                                // opens.
                                e.printStackTrace();
                            }
                        }
                    }
                }).setCanLoop(true)
                .startTurning(3000L);
        // With looping on, the banner advances every 3000 ms, starting from the first entry.
        getBinding().banner.setCurrentItem(0, true);
        getBinding().banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    private void onHotFourClick(View view) {
        openFeature("163");
    }

    private void loadBanners() {
        ContentDataManager.getInstance().loadBanners(new CallbackHolder.DataCallback<List<BannerInfo>>() {
            @Override
            public void onSuccess(List<BannerInfo> data) {
                // The field is replaced rather than filled, and the click handler reads bannerList
                // at click time, so positions index this latest list.
                bannerList = data;
                setupBanner();
            }
        });
    }

    private void setupTabs() {
        fragments.add(new PptTypeFragment());
        fragments.add(new PptOutlineFragment());
        fragments.add(new DocumentPptFragment());
        fragments.add(new OutlinePptFragment());
        fragments.add(new LinkToPptFragment());
        fragments.add(new PptHomeFragment());
        fragments.add(new HomeToolsFragment());
        // Pages are created once here and handed to the adapter as a prebuilt list.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Keeps all seven tab pages alive so swiping never destroys and recreates them.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still means only the visible page reaches the
        // resumed state.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // Starts on the first tab, "主题生成".
        getBinding().viewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        // The indicator adapter holds the ViewPager and the titles, so it can switch pages when a
        // title is tapped.
        BaseIndicatorAdapter baseIndicatorAdapter = new HomeCreateIndicatorAdapter();
        baseIndicatorAdapter.setViewPager(getBinding().viewPager);
        baseIndicatorAdapter.setTitles(tabTitles);
        commonNavigator.setAdapter(baseIndicatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Forwards the ViewPager's scrolling and selection to the indicator, so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }

    private void onHotTwoClick(View view) {
        openFeature("11363");
    }

    private void onHotThreeClick(View view) {
        openFeature("11484");
    }

    private void onHotOneClick(View view) {
        openFeature("11361");
    }

    @Override
    protected void initView() {
        // Registration comes first so that events posted during the setup below already reach
        // onRefresh.
        RxBus.get().register(this);
        initData();
        setupTabs();
        loadBanners();
        setClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops calling this fragment once it
        // is destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * Events posted on the "refresh" tag are delivered on the main thread; only the two types
     * checked below are singled out.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData event) {
        String type = event.type;
        if ("refresh_the_collection".equals(type)) {

        } else if ("isShow".equals(type)) {

        }
    }

    /**
     * An inner class, so updateUI can reach the fragment's getActivity for Glide; the banner
     * creates one holder per page from the banner_items layout.
     */
    public class BannerViewHolder extends Holder<BannerInfo> {
        private ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.m_banner_iv);
            // FIT_XY stretches each image to fill the view without keeping its aspect ratio.
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(BannerInfo data) {
            // Loads the entry's bannerUrl as a bitmap into the page's image view, with the request
            // tied to the host activity's lifecycle.
            Glide.with(getActivity()).asBitmap().load(data.bannerUrl).into(bannerImage);
        }

    }
}
