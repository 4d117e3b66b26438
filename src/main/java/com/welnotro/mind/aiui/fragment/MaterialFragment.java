/*
 * Fetches a list of categories over the network and turns each entry into one swipeable tab. Each
 * tab holds a child fragment built by CategoryFragmentFactory from the entry's cateid, and its
 * title comes from the entry's catename. The tabs are shown in a ViewPager, with a MagicIndicator
 * navigator bound to it. initView registers with RxBus and starts the request, and onDestroy
 * unregisters. The titles, officeList and fragments lists are filled side by side, so index i in
 * each describes the same category.
 */
package com.welnotro.mind.aiui.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.aiui.adapter.BaseIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.OfficeIndicatorAdapter;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.OfficeDTO;
import com.welnotro.mind.network.bean.OfficeTypeBean;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.welnotro.mind.network.ApiCallback;
import app.ui.binding.FragmentMaterialBinding;
import logging.LogUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MaterialFragment extends BaseViewBindingFragment<FragmentMaterialBinding> {
	FragmentListPagerAdapter pagerAdapter;
	private OfficeTypeBean officeType;
	private List<String> titles=new ArrayList<>();
	/**
	 * Kept in step with titles: entry i here supplies the cateid for fragments entry i.
	 */
	private List<OfficeDTO> officeList=new ArrayList<>();
	private ArrayList<Fragment> fragments=new ArrayList<>();



	private void loadOfficeTypes(){
		new HashMap<>();
		ApiRequester.requestWithRetry(BaseApplication.getAppContext(), "1118",
				"", new ApiCallback.Listener() {
			@Override
			public void onError(String code, String detail) {

			}

			@Override
			public void onFailed(String result) {

			}

			@Override
			public void onSuccess(String result) {
				// The response can arrive after the fragment has lost its activity, and
				// getChildFragmentManager and requireContext below would then throw, so the result
				// is dropped.
				if (isDetached() || getActivity() == null) {
					return;
				}
				LogUtils.save(result);

				// When parsing yields null, nothing below runs and any tabs already shown stay as
				// they are.
				officeType=GsonUtils.jsonToBean(result, OfficeTypeBean.class);

				if(officeType!=null){
					// A recreated view loads again, so the lists start over.
					titles.clear();
					officeList.clear();
					fragments.clear();

					if(officeType.getPpts()!=null){

						for (OfficeDTO list : officeType.getPpts()) {
							officeList.add(list);
							titles.add(list.getCatename());
							Log.d("getFiletype", "onSuccess: "+ GsonUtils.beanToJson(list.getCateid()));

						}
					}

					// The bound is titles.size(), which equals officeList.size() because both are
					// appended in the same loop. For example, three categories give fragments at
					// indices 0, 1 and 2.
					for (int i = 0; i < titles.size(); i++) {
						fragments.add(CategoryFragmentFactory.create(officeList.get(i).getCateid()));
					}
					// A fresh adapter is built on every successful response, replacing whatever
					// the pager held before.
					pagerAdapter  = new FragmentListPagerAdapter(getChildFragmentManager(), 1);
					pagerAdapter.setFragments(fragments);
					getBinding().viewPager.setAdapter(pagerAdapter);
					// Setting the limit to the page count keeps every category page alive once
					// created; with five categories the limit is five.
					getBinding().viewPager.setOffscreenPageLimit(fragments.size());
					getBinding().viewPager.setCurrentItem(0);
					MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
					navigator.setSkimOver(true);
					BaseIndicatorAdapter indicatorAdapter = new OfficeIndicatorAdapter();
					indicatorAdapter.setViewPager(getBinding().viewPager);
					indicatorAdapter.setTitleList(titles);
					navigator.setAdapter(indicatorAdapter);
					getBinding().magicIndicator.setNavigator(navigator);
					// Forwards the pager's scroll and selection events to the indicator, so the
					// highlighted title follows swipes as well as taps.
					ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
				}

			}
		});


	}




	private void loadData() {
		loadOfficeTypes();

	}



	@Override
	protected void initView() {
		// Paired with the unregister in onDestroy, so the bus drops its reference when the
		// fragment is destroyed.
		RxBus.get().register(this);

		loadData();


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
