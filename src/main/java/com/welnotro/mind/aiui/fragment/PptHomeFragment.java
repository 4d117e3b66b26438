/*
 * Builds the PPT home screen: a four-column grid of generation ways is inserted above the existing
 * content, then three two-column lists of courseware, paper and prompt templates are filled from
 * ContentDataManager. Each list keeps its adapter in a field, so its click handler reads the
 * tapped TextBean by position and switches on its id. An id either opens a dedicated activity with
 * key, title and example extras, or goes through openPrompt. openPrompt resolves a prompt id
 * string through SortManager and opens PromptToPptActivity, or shows a toast when nothing is
 * found. All setup runs from initView.
 */
package com.welnotro.mind.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.main.CoursewarePptActivity;
import com.welnotro.mind.aiui.activity.main.CoursewareToPptActivity;
import com.welnotro.mind.aiui.activity.main.DocumentToPPTActivity;
import com.welnotro.mind.aiui.activity.main.LinkToPPTActivity;
import com.welnotro.mind.aiui.activity.main.LongTextToPPTActivity;
import com.welnotro.mind.aiui.activity.main.OutlineToPPTActivity;
import com.welnotro.mind.aiui.activity.main.PaperPptActivity;
import com.welnotro.mind.aiui.activity.main.PaperToPptActivity;
import com.welnotro.mind.aiui.activity.main.PromptToPptActivity;
import com.welnotro.mind.aiui.adapter.rv.MenuAdapter;
import com.welnotro.mind.aiui.adapter.rv.TopicSortAdapter;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.network.bean.ExampleBean;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.network.bean.TextBean;

import java.io.Serializable;
import java.util.List;

import app.ui.binding.FragmentTopicBinding;

public class PptHomeFragment extends BaseViewBindingFragment<FragmentTopicBinding> {


    /**
     * The three adapters are kept as fields so each click handler reads items from the same
     * adapter that its list is bound to.
     */
    private TopicSortAdapter coursewareAdapter;
    private TopicSortAdapter promptAdapter;
    private TopicSortAdapter paperAdapter;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupGenerationWays();
        setupCoursewareList();
        setupPaperList();
        setupPromptList();
        // The section headers' "more" entries open the full lists.
        getBinding().getRoot().findViewWithTag("more_paper").setOnClickListener(v -> startActivity(new Intent(requireContext(), PaperPptActivity.class)));
        // Both lookups expect the layout to hold views tagged "more_paper" and "more_courseware".
        // findViewWithTag returns null when no view has the tag, and setting the listener on null
        // would throw.
        getBinding().getRoot().findViewWithTag("more_courseware").setOnClickListener(v -> startActivity(new Intent(requireContext(), CoursewarePptActivity.class)));
    }

    /**
     * The other ways to a PPT (ContentDataManager.getGenerationWays: 0 document, 1 text, 2 outline,
     * 3 link), a grid above the others; a tile opens the screen of its id.
     */
    private void setupGenerationWays() {
        MenuAdapter waysAdapter = new MenuAdapter(requireContext());
        waysAdapter.setNewData(ContentDataManager.getInstance().getGenerationWays());
        Class<?>[] screens = {DocumentToPPTActivity.class, LongTextToPPTActivity.class, OutlineToPPTActivity.class, LinkToPPTActivity.class};
        waysAdapter.setOnItemClickListener((rv, v, position) -> {
            TextBean way = waysAdapter.getItem(position);
            // way.id indexes the screens array directly, so ids must lie in 0 to 3. For example,
            // id 3 opens LinkToPPTActivity, while an id of 4 would throw
            // ArrayIndexOutOfBoundsException.
            startActivity(new Intent(requireActivity(), screens[way.id]));
        });
        // The grid is built in code and added at index 0 of the prompt list's parent, so it comes
        // before every child that parent already holds.
        RecyclerView ways = new RecyclerView(requireContext());
        // With four columns, the four ways fill one row.
        ways.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        ways.setAdapter(waysAdapter);
        ((android.view.ViewGroup) getBinding().promptList.getParent()).addView(ways, 0);
    }

    /**
     * PPT模板选取
     */
    private void setupPaperList() {
        paperAdapter = new TopicSortAdapter(requireContext());
        paperAdapter.setData(ContentDataManager.getInstance().getPaperTemplates());
        paperAdapter.setOnItemClickListener(this::onPaperItemClick);
        getBinding().paperList.setAdapter(paperAdapter);
        getBinding().paperList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    /**
     * ai快捷指令选取
     */
    private void setupPromptList() {
        promptAdapter = new TopicSortAdapter(requireContext());
        promptAdapter.setData(ContentDataManager.getInstance().getWorkplaceTemplates());
        promptAdapter.setOnItemClickListener(this::onPromptItemClick);
        getBinding().promptList.setAdapter(promptAdapter);
        getBinding().promptList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    /**
     * 课件模板选择
     */
    private void setupCoursewareList() {
        coursewareAdapter = new TopicSortAdapter(requireContext());
        coursewareAdapter.setData(ContentDataManager.getInstance().getCoursewares());
        coursewareAdapter.setOnItemClickListener(this::onCoursewareItemClick);
        getBinding().courseware.setAdapter(coursewareAdapter);
        getBinding().courseware.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void onPromptItemClick(RecyclerView adapter, View v, int position) {
        TextBean item = promptAdapter.getItem(position);
        // Item ids map to prompt ids that do not follow their order: 0 to "1", 1 to "3", 2 to "0",
        // 3 to "4". Any other id matches no case, and the tap does nothing.
        switch (item.id) {
            case 0:
                openPrompt("1");
                break;
            case 1:
                openPrompt("3");
                break;
            case 2:
                openPrompt("0");
                break;
            case 3:
                openPrompt("4");
                break;
        }
    }

    /**
     * 打开ai指令页面
     *
     * @param promptId id
     */
    private void openPrompt(String promptId) {
        // A null lookup means no prompt entry exists for this id. The user gets a toast naming the
        // id, and no screen opens.
        SortInfo promptSort = SortManager.getInstance().getPromptSort(promptId);
        if (promptSort == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PromptToPptActivity.class);
        // The extras come from the resolved SortInfo, so the promptId passed on is
        // promptSort.promptId, not the argument string.
        intent.putExtra("title", promptSort.title);
        intent.putExtra("projectType", promptSort.projectType);
        intent.putExtra("promptId", promptSort.promptId);
        // putExtra has no List overload, so the cast selects the Serializable one. The runtime
        // list must implement Serializable, or the cast throws ClassCastException.
        intent.putExtra("creaters", (Serializable) promptSort.creaters);
        List<ExampleBean> example = promptSort.example;
        // The examples extra is added only when the sort has examples, so PromptToPptActivity must
        // cope with its absence.
        if (example != null) {
            intent.putExtra("examples", (Serializable) example);
        }
        startActivity(intent);
    }

    private void onCoursewareItemClick(RecyclerView adapter, View v, int position) {
        TextBean paper = coursewareAdapter.getItem(position);
        Intent intent = new Intent();
        // Ids 0 to 3 all open CoursewareToPptActivity and differ only in their example list and
        // grade source. Ids 1 and 2 also pass a course list. Id 4 hands off to prompt "5", leaving
        // the new Intent unused, and other ids do nothing.
        switch (paper.id) {
            case 0:
                // The item id is passed as "key" so the shared target screen can tell which of the
                // four kinds it is showing.
                intent.putExtra("key", paper.id);
                intent.putExtra("title", paper.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getBasicExamples());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().basicGrade);
                intent.setClass(requireActivity(), CoursewareToPptActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent.putExtra("key", paper.id);
                intent.putExtra("title", paper.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getReportExamples());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().reportGrade);
                intent.putExtra("course", (Serializable) ContentDataManager.getInstance().reportCourse);
                intent.setClass(requireActivity(), CoursewareToPptActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.putExtra("key", paper.id);
                intent.putExtra("title", paper.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getThesisExamples());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().thesisGrade);
                intent.putExtra("course", (Serializable) ContentDataManager.getInstance().thesisCourse);
                intent.setClass(requireActivity(), CoursewareToPptActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent.putExtra("key", paper.id);
                intent.putExtra("title", paper.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getExampleList());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().exampleGrade);
                intent.setClass(requireActivity(), CoursewareToPptActivity.class);
                startActivity(intent);
                break;
            case 4:
                openPrompt("5");
                break;
        }
    }

    private void onPaperItemClick(RecyclerView adapter, View view, int position) {
        TextBean paper = paperAdapter.getItem(position);
        // Ids 0 to 2 share one path into PaperToPptActivity, told apart only by the "key" and
        // "title" extras. Id 3 goes to prompt "2" instead, and any other id is ignored.
        switch (paper.id) {
            case 0:
            case 1:
            case 2:
                Intent intent = new Intent();
                intent.putExtra("key", paper.id);
                intent.putExtra("title", paper.title);
                intent.setClass(requireActivity(), PaperToPptActivity.class);
                startActivity(intent);
                break;
            case 3:
                openPrompt("2");
                break;
        }
    }
}
