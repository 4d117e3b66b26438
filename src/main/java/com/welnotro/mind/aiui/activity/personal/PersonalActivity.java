/*
 * Shows the personal-information collection checklist as three separate lists and opens a detail
 * screen for the tapped row. initView builds three label arrays from string resources, wraps each
 * one in its own PersonalInfoAdapter and then attaches the click listeners. Every click goes to
 * openDetail, which starts Personal2Activity with an int "type" extra. The three click handlers
 * turn each list's own row position into one running type number from 0 to 3, following the order
 * in which the rows are declared in initView.
 */
package com.welnotro.mind.aiui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.PersonalInfoAdapter;

import app.ui.binding.ActivityPersonalBinding;

public class PersonalActivity extends BaseVBActivity<ActivityPersonalBinding> {
    /**
     * There is one adapter per list, so each list numbers its rows from 0 on its own, and the
     * click handlers add an offset to get the shared type number.
     */
    PersonalInfoAdapter basicInfoAdapter;
    PersonalInfoAdapter usageRecordAdapter;
    PersonalInfoAdapter deviceInfoAdapter;

    /**
     * Filled in initView. The order of the labels in these arrays decides which type each row
     * opens, so reordering them changes which detail each row shows.
     */
    String[] basicInfoItems = null;
    String[] usageRecordItems = null;
    String[] deviceInfoItems = null;

    /**
     * 为所有列表设置点击监听器
     */
    private void setupItemClickListeners() {
        // 基本信息列表点击事件
        getBinding().basicInfoList.setOnItemClickListener((parent, view, position, id) -> {
            onBasicItemClick(parent, view, position, id);
        });

        // 使用记录列表点击事件
        getBinding().usageRecordList.setOnItemClickListener((parent, view, position, id) -> {
            // The usage list has two rows, so position 0 sends type 1 and position 1 sends type 2.
            onUsageItemClick(parent, view, position, id);
        });

        // 设备内容列表点击事件
        getBinding().deviceInfoList.setOnItemClickListener((parent, view, position, id) -> {
            // This list comes after the three rows above, so its single row at position 0 becomes
            // type 3.
            onDeviceItemClick(parent, view, position, id);
        });
    }

    /**
     * 处理基本信息列表的点击事件
     */
    private void onBasicItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 基本信息只有一项
        openDetail(0);
    }

    /**
     * 处理使用记录列表的点击事件
     */
    private void onUsageItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 索引 0 -> type 1 (使用记录)
        // 索引 1 -> type 2 (设备内容读取)
        openDetail(position + 1);
    }

    /**
     * 打开详情页面
     */
    private void openDetail(int type) {
        Intent intent = new Intent(PersonalActivity.this, Personal2Activity.class);
        // The selection reaches the detail screen only through this int extra named "type". The
        // values sent from this screen are 0, 1, 2 and 3.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 处理设备内容列表的点击事件
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 索引 0 -> type 3 (设备属性信息)
        openDetail(position + 3);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBarLight(getBinding().titleBar.backButton);
        
        // 设置标题
        getBinding().titleBar.titleText.setText(R.string.个人信息收集清单);
        

        // 基本信息列表
        basicInfoItems = new String[]{
                getString(R.string.用户基本信息),
        };
        // 使用记录列表
        usageRecordItems = new String[]{
                getString(R.string.使用记录),
                getString(R.string.设备内容读取),
        };
        // 设备内容列表
        deviceInfoItems = new String[]{
                getString(R.string.设备属性信息),
        };
        // Each list gets its own adapter, filled with its array and set to mode 1 before it is
        // attached. The listeners are added only after all three adapters are in place.
        basicInfoAdapter = new PersonalInfoAdapter(this);
        basicInfoAdapter.setData(basicInfoItems);
        basicInfoAdapter.setMode(1);
        getBinding().basicInfoList.setAdapter(basicInfoAdapter);

        usageRecordAdapter = new PersonalInfoAdapter(this);
        usageRecordAdapter.setData(usageRecordItems);
        usageRecordAdapter.setMode(1);
        getBinding().usageRecordList.setAdapter(usageRecordAdapter);

        deviceInfoAdapter = new PersonalInfoAdapter(this);
        deviceInfoAdapter.setData(deviceInfoItems);
        deviceInfoAdapter.setMode(1);
        getBinding().deviceInfoList.setAdapter(deviceInfoAdapter);
        
        // 为列表添加点击事件监听器
        setupItemClickListeners();
    }


}
