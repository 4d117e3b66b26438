/*
 * Sets up a light title bar titled "我的收藏" and fills fl_container with a PptTemplateFragment built
 * from fixed arguments.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;

import binding.ActivityMyCollectBinding;

public class MyCollectActivity extends BaseVBActivity<ActivityMyCollectBinding> {

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().titleBinding.titleBar);
        setTitle("我的收藏");
        // The arguments null, null, null, 1 and 0 are passed to newInstance unchanged.
        PptTemplateFragment collectFragment = PptTemplateFragment.newInstance(null, null, null, 1, 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,collectFragment).commit();
    }
}
