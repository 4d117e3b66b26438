/*
 * Lists the grade levels from ContentDataManager, one per row, and routes a tap by the tapped
 * TextBean's id. Ids 0 to 3 open CoursewareToPptActivity with a key, a title, example data and
 * grade data, and ids 1 and 2 also pass course data. Id 4 looks up prompt sort "5" through
 * SortManager and opens PromptToPptActivity. If that sort is missing, a toast appears instead. Any
 * other id does nothing. The activity registers with RxBus in initView and unregisters in
 * onDestroy.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.CoursewarePaperAdapter;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.network.bean.TextBean;

import app.ui.binding.ActivityCoursewarePptBinding;

import java.io.Serializable;

public class CoursewarePptActivity extends BaseVBActivity<ActivityCoursewarePptBinding> {

    /**
     * Created in setupAdapter; onItemClick reads tapped items from it, so initView must build it
     * before any tap.
     */
    private CoursewarePaperAdapter adapter;

    /**
     * When SortManager has no sort for promptId, a toast naming the id is shown and nothing opens.
     * Otherwise the title, projectType, promptId and creators are forwarded. The Serializable
     * casts select the Serializable putExtra overload and throw ClassCastException if the runtime
     * object is not Serializable.
     */
    private void openPrompt(String promptId) {
        SortInfo sortInfo = SortManager.getInstance().getPromptSort(promptId);
        if (null == sortInfo) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, PromptToPptActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("projectType", sortInfo.projectType);
        intent.putExtra("promptId", sortInfo.promptId);
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        // The "examples" extra is added only when present, so the receiver finds no such key
        // rather than a null value.
        if (null != sortInfo.example) {
            intent.putExtra("examples", (Serializable) sortInfo.example);
        }

        startActivity(intent);
    }

    private void setupAdapter() {
        adapter = new CoursewarePaperAdapter(this, R.layout.item_courseware_paper_ppt);
        adapter.setData(ContentDataManager.getInstance().getGradeLevels());
        adapter.setOnItemClickListener((parent, view, position) -> onItemClick(parent, view, position));
        getBinding().recyclerView.setAdapter(adapter);
        // A grid with span count 1 lays out one item per row.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

    }

    private void onItemClick(RecyclerView parent, final View view, int position) {

        final TextBean textBean = adapter.getItem(position);

        Intent intent = new Intent();
        // Branches on the item's id, not its list position, so reordering the grade levels does
        // not change where a row leads.
        switch (textBean.id) {
            // Basic courseware: passes the basic examples and basicGrade, with no course extra.
            case 0:
                intent.putExtra("key", textBean.id);
                intent.putExtra("title", textBean.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getBasicExamples());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().basicGrade);
                intent.setClass(this, CoursewareToPptActivity.class);

                startActivity(intent);
                break;
            // Report: like case 0, but also passes reportCourse as "course".
            case 1:
                intent.putExtra("key", textBean.id);
                intent.putExtra("title", textBean.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getReportExamples());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().reportGrade);
                intent.putExtra("course", (Serializable) ContentDataManager.getInstance().reportCourse);
                intent.setClass(this, CoursewareToPptActivity.class);

                startActivity(intent);
                break;
            // Thesis: passes thesis examples, thesisGrade and thesisCourse.
            case 2:
                intent.putExtra("key", textBean.id);
                intent.putExtra("title", textBean.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getThesisExamples());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().thesisGrade);
                intent.putExtra("course", (Serializable) ContentDataManager.getInstance().thesisCourse);
                intent.setClass(this, CoursewareToPptActivity.class);

                startActivity(intent);
                break;
            // Passes the general example list and exampleGrade, with no course extra.
            case 3:
                intent.putExtra("key", textBean.id);
                intent.putExtra("title", textBean.title);
                intent.putExtra("example", (Serializable) ContentDataManager.getInstance().getExampleList());
                intent.putExtra("grade", (Serializable) ContentDataManager.getInstance().exampleGrade);
                intent.setClass(this, CoursewareToPptActivity.class);

                startActivity(intent);
                break;
            // Id 4 maps to prompt id "5", so for example a row with id 4 opens the sort that
            // SortManager returns for "5".
            case 4:
                openPrompt("5");
                break;
            // Unknown ids are ignored, and no activity starts.
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Registration is paired with unregister in onDestroy.
        RxBus.get().register(this);
        setupImmersionBar(getBinding().titleBar.titleBar, true, false);
        setTitle("课件PPT");

        // The adapter is built last, after the title bar is set up.
        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
