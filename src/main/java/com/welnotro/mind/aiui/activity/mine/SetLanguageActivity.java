/*
 * Language picker with three rows: follow system, Chinese and English. initView builds the labels
 * and adapter and hooks up item clicks. A click stores the chosen code under "language", posts a
 * "refresh" event carrying "reset", then starts SplashActivity and finishes this screen.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.adapter.LanguageAdapter;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.SPUtils;


import app.ui.binding.ActivitySetLanguageBinding;

public class SetLanguageActivity extends BaseVBActivity<ActivitySetLanguageBinding> {
    LanguageAdapter adapter;
    /**
     * The order of this array fixes the meaning of each list position, which must match the cases
     * in onLanguageSelected.
     */
    String[] languageItems;
    private void bindItemClickListener() {
        getBinding().languageList.setOnItemClickListener((parent, view, position, id) ->
                onLanguageSelected(parent, view, position, id));
    }

    private void onLanguageSelected(AdapterView parent, View view, int position, long id) {
        // Position 0 stores "zh-CN", 1 stores "zh" and 2 stores "en". A position outside 0..2
        // stores nothing but still posts the event and restarts from the splash screen.
        switch (position) {
            case 0:
                // Every system language, including "zh" and "en", is stored as "zh-CN", which
                // SetActivity reads as follow system.
                SPUtils.put("language", "zh-CN");
                break;
            case 1:
                SPUtils.put("language", "zh");
                break;
            case 2:
                SPUtils.put("language", "en");
                break;
        }
        // The event and the splash launch happen on every click, including a click on the language
        // already selected.
        RxBus.get().post("refresh", new BusEventData("reset"));
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText(getString(R.string.语言设置));

        languageItems = new String[]{getString(R.string.跟随系统), getString(R.string.中文), getString(R.string.英语)};
        adapter = new LanguageAdapter(this);
        adapter.setData(languageItems);
        getBinding().languageList.setAdapter(adapter);
        bindItemClickListener();
    }
}
