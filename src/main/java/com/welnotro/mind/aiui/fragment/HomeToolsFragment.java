/*
 * Home tools screen with two three-column grids, one for AI writing tools and one for format
 * conversions, each filled from ContentDataManager in initView. A click on an AI tool is routed by
 * the item's id, not its position. It either opens a dedicated activity directly or goes through
 * openSort, which looks an id string up in SortManager and launches CreateActivity with that
 * sort's data. A click on a format-conversion item opens FormatConversionActivity with the item's
 * id as the "key" extra. Both click handlers read from the adapters created in initView, so they
 * depend on initView having run first.
 */
package com.welnotro.mind.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.main.SpeechPptActivity;
import com.welnotro.mind.aiui.activity.tools.AiOutlinePPTActivity;
import com.welnotro.mind.aiui.activity.tools.CreateActivity;
import com.welnotro.mind.aiui.activity.tools.DocumentSummaryActivity;
import com.welnotro.mind.aiui.activity.tools.FormatConversionActivity;
import com.welnotro.mind.aiui.activity.tools.OriginalActivity;
import com.welnotro.mind.aiui.activity.tools.YearEndSpecialTopicActivity;
import com.welnotro.mind.aiui.adapter.rv.MenuAdapter;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.network.bean.ExampleBean;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.utils.UmengUtil;

import java.io.Serializable;
import java.util.List;

import app.ui.binding.FragmentToolsBinding;

public class HomeToolsFragment extends BaseViewBindingFragment<FragmentToolsBinding> {
    private MenuAdapter homeToolsAdapter;
    private MenuAdapter aiToolsAdapter;

    /**
     * The position indexes homeToolsAdapter's current data, which is the adapter this handler is
     * registered on in initView.
     */
    private void onFormatConversionClick(RecyclerView rv, View view, int position) {
        TextBean textBean = homeToolsAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(requireActivity(), FormatConversionActivity.class);
        intent.putExtra("key", textBean.id);
        startActivity(intent);
    }

    private void openSort(String sortId) {
        SortInfo sortInfo = SortManager.getInstance().getSort(sortId);
        // If no sort matches the id, the user sees a message with the id appended and nothing is
        // launched.
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + sortId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), CreateActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // creaters is always put, while examples is added only when it is non-null, so
        // CreateActivity may receive no "examples" extra at all.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> examples = sortInfo.example;
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    private void onAiToolClick(RecyclerView rv, View view, int position) {
        TextBean item = aiToolsAdapter.getItem(position);
        // Ids 0 to 9 each log an analytics event and then open an activity or go through openSort;
        // any other id does nothing. For example, id 2 logs its event and calls openSort("11062"),
        // which launches CreateActivity only if SortManager knows that sort.
        switch (item.id) {
            case 0:
                UmengUtil.useEvent("", "进入智能提纲");
                startActivity(new Intent(requireContext(), AiOutlinePPTActivity.class));
                break;
            case 1:
                UmengUtil.useEvent("", "进入AI写作");
                openSort("11001");
                break;
            case 2:
                UmengUtil.useEvent("", "进入AI润色");
                openSort("11062");
                break;
            case 3:
                UmengUtil.useEvent("", "进入AI改写");
                startActivity(new Intent(requireContext(), OriginalActivity.class));
                break;
            case 4:
                UmengUtil.useEvent("", "进入文章续写");
                openSort("11032");
                break;
            case 5:
                UmengUtil.useEvent("", "进入文档总结");
                startActivity(new Intent(requireContext(), DocumentSummaryActivity.class));
                break;
            case 6:
                UmengUtil.useEvent("", "进入文章总结");
                openSort("208");
                break;
            case 7:
                UmengUtil.useEvent("", "进入年终总结");
                startActivity(new Intent(getActivity(), YearEndSpecialTopicActivity.class));
                break;
            case 8:
                UmengUtil.useEvent("", "进入AI教案");
                openSort("11154");
                break;
            case 9:
                UmengUtil.useEvent("", "进入PPT演讲稿");
                startActivity(new Intent(requireContext(), SpeechPptActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        // 事件总线
        RxBus.get().register(this);
        // The whole root view is passed as the title bar, and keyboardEnable is false here, unlike
        // the true default of the shorter overloads.
        setupImmersionBar(getBinding().root, true, false);

        // 初始化AI功能
        aiToolsAdapter = new MenuAdapter(requireContext());
        aiToolsAdapter.setNewData(ContentDataManager.getInstance().getAiTools());
        // Each listener is set before its adapter is attached to its RecyclerView, and each
        // handler reads items back from its own adapter by position.
        aiToolsAdapter.setOnItemClickListener(this::onAiToolClick);
        getBinding().authoringToolRv.setAdapter(aiToolsAdapter);
        getBinding().authoringToolRv.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        // 初始化工具栏
        homeToolsAdapter = new MenuAdapter(requireContext());
        homeToolsAdapter.setNewData(ContentDataManager.getInstance().getFormatConversions());
        homeToolsAdapter.setOnItemClickListener(this::onFormatConversionClick);
        getBinding().toolsRv.setAdapter(homeToolsAdapter);
        getBinding().toolsRv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }
}
