/*
 * Builds a two-tab screen: a TemplateListFragment and a MaterialFragment in a ViewPager under a
 * MagicIndicator, plus a search button that opens MaterialTemplateSearchActivity. initView
 * registers with RxBus, applies the immersion bar to the page container, builds the tabs and then
 * wires the button. onDestroy unregisters before calling super.
 */
package com.welnotro.mind.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.MaterialTemplateSearchActivity;
import com.welnotro.mind.aiui.adapter.BaseIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.TempIndicatorAdapter;
import com.welnotro.mind.widget.MyCommonNavigator;

import java.util.ArrayList;

import app.ui.binding.FragmentTemplateBinding;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MaterialLibraryFragment extends BaseViewBindingFragment<FragmentTemplateBinding> {
	FragmentListPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Stays null until setupTabs fills it, and its order must match the fragments list.
	 */
	String[] titles = null;

	/**
	 * The View parameter is unused; it is there so the method fits View.OnClickListener as a
	 * method reference.
	 */
	private void openSearch(View view) {
		Intent intent = new Intent();
		intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
		startActivity(intent);
	}
	
	private void setupListeners() {
		getBinding().searchButton.setOnClickListener(this::openSearch);
	}
	
	private void setupTabs() {
		// Index 0 is the template library and index 1 the material library, matching the order in
		// which the fragments are added below.
		titles =new String[] {getString(R.string.PPT模版库), getString(R.string.PPT素材库)};
		fragments.add(new TemplateListFragment());
		fragments.add(new MaterialFragment());
		pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), 1);
		pagerAdapter.setFragments(fragments);
		getBinding().viewPager.setAdapter(pagerAdapter);
		// With two pages this keeps both tabs alive, so switching tabs does not tear down the
		// other page.
		getBinding().viewPager.setOffscreenPageLimit(fragments.size());
		// Opens on the template tab.
		getBinding().viewPager.setCurrentItem(0);
		MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
		navigator.setSkimOver(true);
		BaseIndicatorAdapter indicatorAdapter = new TempIndicatorAdapter();
		indicatorAdapter.setViewPager(getBinding().viewPager);
		indicatorAdapter.setTitles(titles);
		navigator.setAdapter(indicatorAdapter);
		getBinding().magicIndicator.setNavigator(navigator);
		ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
	}

	@Override
	protected void initView() {
		RxBus.get().register(this);
		setupImmersionBar(getBinding().pageContainer, true, false);
		setupTabs();
		setupListeners();
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy so no bus event is delivered during teardown.
		RxBus.get().unregister(this);
		super.onDestroy();
	}
}
