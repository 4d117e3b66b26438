/*
 * Collects a grade, a course, a teaching purpose and teaching content, then passes them to
 * PPTOutlineStreamActivity inside a ParamsInfos extra. initView copies the launching intent's
 * "title", "grade", "course" and "example" extras into the period string and three lists. It then
 * builds the pickers, the example marquee, the view states and the click listeners, in that order,
 * because each later step reads the lists and pickers made by earlier ones. The course list sets
 * the input mode: when it is empty, a free-text field replaces the picker, and view setup, the
 * marquee handler and submit all branch on that same check.
 */
package com.welnotro.mind.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.sunfusheng.marqueeview.MarqueeView;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.GradeAndCourseDialog;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.CoursewareBean;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.ActivityCoursewareToPptBinding;

public class CoursewareToPptActivity extends BaseVBActivity<ActivityCoursewareToPptBinding> {
    /**
     * Raw "title" extra; it is also sent as ParamsInfos.period and used in the analytics label.
     */
    private String period;

    /**
     * Marquee item positions index straight into this list, so its order must match the marquee's
     * items.
     */
    private List<CoursewareBean> examples = new ArrayList<>();
    /**
     * Only String elements of the "grade" extra land here; the first entry is the picker's
     * starting position.
     */
    private List<String> grades = new ArrayList<>();
    /**
     * An empty list switches the screen to free-text course entry instead of a picker.
     */
    private List<String> courses = new ArrayList<>();
    /**
     * Stays null when there are no grades, and showGradePicker then does nothing.
     */
    private GradeAndCourseDialog gradePicker;
    private GradeAndCourseDialog coursePicker;
    @SuppressLint("ClickableViewAccessibility")
    private void setupViewStates() {
        // With exactly one grade, the row is hidden and its value prefilled, so submit's
        // empty-grade check passes without any user choice. With no grades, the row stays visible
        // but has no picker behind it.
        if (grades.size() == 1){
            getBinding().gradeLayout.setVisibility(View.GONE);
            getBinding().gradeText.setText(grades.get(0));
        }else {
            getBinding().gradeLayout.setVisibility(View.VISIBLE);
        }
        if (courses.isEmpty()) {
            getBinding().courseText.setVisibility(View.GONE);
            getBinding().courseEdit.setVisibility(View.VISIBLE);
        } else {
            getBinding().courseText.setVisibility(View.VISIBLE);
            getBinding().courseEdit.setVisibility(View.GONE);
        }

        // Let the multi-line inputs scroll themselves instead of the enclosing scroll view
        getBinding().teachingPurposeEdit.setOnTouchListener(new
                                                                    View.OnTouchListener() {
                                                                        @Override
                                                                        public boolean onTouch(View v, MotionEvent
                                                                                event) {
                                                                            // While this field's text can scroll, the parent is
                                                                            // told not to intercept the gesture, so a drag
                                                                            // scrolls the text rather than the page. On
                                                                            // ACTION_UP the parent is released for the next
                                                                            // gesture. Returning false lets the EditText still
                                                                            // handle the event itself.
                                                                            if (v.getId() == R.id.m_teachingPurpose_et) {
                                                                                if (Utils.canVerticalScroll(getBinding().teachingPurposeEdit)) {
                                                                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                                                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                                                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                                                                    }
                                                                                }
                                                                            }
                                                                            return false;
                                                                        }
                                                                    });
        // Same touch handling as the purpose field, applied to the content field.
        getBinding().teachingContentEdit.setOnTouchListener(new
                                                                    View.OnTouchListener() {
                                                                        @Override
                                                                        public boolean onTouch(View v, MotionEvent
                                                                                event) {
                                                                            if (v.getId() == R.id.m_teachingContent_et) {
                                                                                if (Utils.canVerticalScroll(getBinding().teachingContentEdit)) {
                                                                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                                                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                                                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                                                                    }
                                                                                }
                                                                            }
                                                                            return false;
                                                                        }
                                                                    });
    }
    private void bindClickListeners() {
        getBinding().gradeLayout.setOnClickListener(this::onGradeClick);
        getBinding().courseLayout.setOnClickListener(this::onCourseClick);
        getBinding().submitView.setOnClickListener(this::onSubmitClick);
    }
    private void onGradeClick(View view) {
        showGradePicker();
    }

    private void onCourseClick(View view) {
        showCoursePicker();
    }

    private void onSubmitClick(View view) {
        submit();
    }
    private void setGradeText(int position) {
        // The position comes from the picker built on this same list, so it falls within the
        // list's range.
        String choice = grades.get(position);
        getBinding().gradeText.setText(choice);
    }

    private void setCourseText(int position) {
        String choice = courses.get(position);
        getBinding().courseText.setText(choice);
    }

    private void showGradePicker() {
        if (gradePicker != null) {
            gradePicker.show();
        }
    }

    private void showCoursePicker() {
        // The courses check keeps the picker hidden in free-text mode.
        if (!courses.isEmpty() && coursePicker != null) {
            coursePicker.show();
        }
    }
    @Override
    protected void initView() {
        RxBus.get().register(this);
        ImmersionBar.with(this)
                .titleBar(getBinding().titleBar.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        period = getIntent().getStringExtra("title");
        // A "课件" suffix is added to the title only when period lacks it, so the title never shows
        // it twice.
        if (period != null && period.contains("课件")) {
            setTitle(period);
        } else {
            setTitle(period + "课件");
        }
        // getSerializableExtra returns Object, so the instanceof filters below skip a missing
        // extra, a non-list value or elements of the wrong type instead of throwing
        // ClassCastException.
        Object yearsObj = getIntent().getSerializableExtra("grade");
        Object subjectsObj = getIntent().getSerializableExtra("course");
        Object exampleObj = getIntent().getSerializableExtra("example");
        if (yearsObj instanceof List) {
            for (Object obj : (List<?>) yearsObj) {
                if (obj instanceof String) {
                    grades.add((String) obj);
                }
            }
        }
        if (subjectsObj instanceof List) {
            for (Object obj : (List<?>) subjectsObj) {
                if (obj instanceof String) {
                    courses.add((String) obj);
                }
            }
        }
        if (exampleObj instanceof List) {
            for (Object obj : (List<?>) exampleObj) {
                if (obj instanceof CoursewareBean) {
                    examples.add((CoursewareBean) obj);
                }
            }
        }
        // The pickers must exist before initExampleMarquee, whose click handler updates their
        // selection.
        initGradePicker();
        initCoursePicker();
        initExampleMarquee(examples);
        setupViewStates();
        bindClickListeners();
    }

    private void initGradePicker() {
        if (!grades.isEmpty()) {
            gradePicker = new GradeAndCourseDialog(CoursewareToPptActivity.this, 0);
            gradePicker.setData(grades);
            gradePicker.setSelectedPosition(0);
            // Picking an item only writes its text into gradeText; submit reads the grade back
            // from that view.
            gradePicker.setOnSelectListener(position ->setGradeText(position)
            );
        }
    }

    private void initCoursePicker() {
        if (!courses.isEmpty()) {
            // Built only when courses is non-empty, which is what lets the marquee handler call
            // coursePicker without a null check.
            coursePicker = new GradeAndCourseDialog(CoursewareToPptActivity.this, 1);
            coursePicker.setData(courses);
            coursePicker.setSelectedPosition(0);
            coursePicker.setOnSelectListener(position ->setCourseText(position));
        }
    }

    private void submit() {
        // Checks run in this order: login, VIP, grade, course, then purpose and content. The first
        // failure shows a message, or opens login or the VIP screen, and returns, so later checks
        // never run.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        if (getBinding().gradeText.getText().toString().isEmpty()) {
            showToast("请选择年级");
            return;
        }
        // The course check follows the same mode as the views: in free-text mode the edit field
        // must be filled, otherwise the picked text must be.
        if (courses.isEmpty()) {
            if (getBinding().courseEdit.getText().toString().isEmpty()) {
                showToast("请输入完整内容");
                return;
            }
        } else {
            if (getBinding().courseText.getText().toString().isEmpty()) {
                showToast("请选择学科");
                return;
            }
        }
        if (getBinding().teachingPurposeEdit.getText().toString().isEmpty() || getBinding().teachingContentEdit.getText().toString().isEmpty()) {
            showToast("请输入完整内容");
            return;
        }
        // Every value below is read from the views themselves, so text typed in, chosen in a
        // picker or filled from an example is all treated the same way.
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.period = period;
        paramsInfos.grade = getBinding().gradeText.getText().toString();
        if (courses.isEmpty()) {
            // The emptiness checks above already called toString on this same getText, so
            // requireNonNull adds a guard without changing the result.
            paramsInfos.course = Objects.requireNonNull(getBinding().courseEdit.getText()).toString();
        } else {
            paramsInfos.course = getBinding().courseText.getText().toString();
        }
        paramsInfos.teachingPurpose = Objects.requireNonNull(getBinding().teachingPurposeEdit.getText()).toString();
        paramsInfos.teachingContent = Objects.requireNonNull(getBinding().teachingContentEdit.getText()).toString();
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("CoursewareToPpt", paramsInfos);
        // The "isInputAll" flag is always true from this screen.
        intent.putExtra("isInputAll", true);
        startActivity(intent);
        // The event label joins a fixed prefix, the period and a suffix, so each period is counted
        // separately.
        UmengUtil.useEvent("", "课件PPT-使用" + period + "课件");
    }


    private void initExampleMarquee(List<CoursewareBean> examples) {
        List<String> items = new ArrayList<>();
        // One title per example, in the same order, so a clicked marquee position is also an index
        // into examples.
        for (CoursewareBean bean : examples) {
            String fileName = bean.title;
            items.add(fileName);
        }
        getBinding().exampleMarquee.startWithList(items, com.sunfusheng.marqueeview.R.anim.anim_bottom_in,
                com.sunfusheng.marqueeview.R.anim.anim_top_out);
        getBinding().exampleMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Clicking an example fills every field. Each picker's selection is synced with
                // indexOf and falls back to 0 when the value isn't listed. For example, with
                // grades [A, B] and an example grade "C", the index is -1, so position 0 is
                // selected while the text still shows "C".
                getBinding().gradeText.setText(examples.get(position).grade);
                String curGrade = getBinding().gradeText.getText().toString();
                int index = grades.indexOf(curGrade);
                if (gradePicker != null) {
                    gradePicker.setSelectedPosition(index == -1 ? 0 : index);
                }
                if (courses.isEmpty()) {
                    // In free-text mode the example's course goes into the edit field and there is
                    // no picker to sync.
                    getBinding().courseEdit.setText(examples.get(position).course);
                } else {
                    getBinding().courseText.setText(examples.get(position).course);
                    String curCourse = getBinding().courseText.getText().toString();
                    int index2 = courses.indexOf(curCourse);
                    // coursePicker is non-null here because this branch runs only when courses is
                    // non-empty.
                    coursePicker.setSelectedPosition(index2 == -1 ? 0 : index2);
                }
                getBinding().teachingPurposeEdit.setText(examples.get(position).teachingPurpose);
                getBinding().teachingContentEdit.setText(examples.get(position).teachingContent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so the bus drops this activity before it is
        // destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
