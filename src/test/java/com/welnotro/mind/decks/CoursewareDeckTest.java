/*
 * Tests the courseware-to-deck form. Grade and course are picked from dialogs, teaching purpose
 * and content are typed, and submit starts PPTOutlineStreamActivity with a ParamsInfos under
 * "CoursewareToPpt". universityForm builds the form directly with the university extras, and pick
 * answers whichever picker dialog is newest. The tests follow the path from the deck home page,
 * check that an empty course blocks submission until one is typed, and check the login and
 * membership gates on submit.
 */
package com.welnotro.mind.decks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.CoursewarePptActivity;
import com.welnotro.mind.aiui.activity.main.CoursewareToPptActivity;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.adapter.rv.PptOutlineAdapter;
import com.welnotro.mind.aiui.fragment.PptHomeFragment;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

/** A teaching-courseware deck from the grade and course form. */
public class CoursewareDeckTest extends AppTest {

    /** The intent PptHomeFragment's university tile puts: grades to pick, the course typed. */
    private static CoursewareToPptActivity universityForm() {
        // The extras come from ContentDataManager's example list and grade data, each cast to
        // Serializable so putExtra takes it as one value.
        ContentDataManager data = ContentDataManager.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursewareToPptActivity.class);
        intent.putExtra("key", 3);
        intent.putExtra("title", "大学课件");
        intent.putExtra("example", (Serializable) data.getExampleList());
        intent.putExtra("grade", (Serializable) data.exampleGrade);
        return Robolectric.buildActivity(CoursewareToPptActivity.class, intent).setup().get();
    }

    private static void pick(int position) {
        // A row is chosen by position in the newest dialog's list and confirmed with m_submit_gv,
        // so the form must have opened its picker just before.
        Dialog picker = ShadowDialog.getLatestDialog();
        Rows.click((RecyclerView) picker.findViewById(R.id.m_recycler_view), position);
        picker.findViewById(R.id.m_submit_gv).performClick();
    }

    @Test
    public void moreCoursewareLeadsToAGradeFormWhoseOutlineStreams() {
        SignIn.asVip("13712150151");
        PptHomeFragment home = Screens.homePage(PptHomeFragment.class);
        home.getView().findViewWithTag("more_courseware").performClick();
        Intent list = Screens.next();
        assertEquals(CoursewarePptActivity.class.getName(), list.getComponent().getClassName());
        CoursewarePptActivity grades = Robolectric.buildActivity(CoursewarePptActivity.class, list).setup().get();
        Rows.click(grades.getBinding().recyclerView, 1); // 小学
        Intent formIntent = Screens.next();
        assertEquals(CoursewareToPptActivity.class.getName(), formIntent.getComponent().getClassName());
        CoursewareToPptActivity form = Robolectric.buildActivity(CoursewareToPptActivity.class, formIntent).setup().get();

        form.getBinding().gradeLayout.performClick();
        // For primary school, grade row 2 and course row 1 come out as "三年级" and "数学", as the
        // ParamsInfos checks below confirm.
        pick(2);
        form.getBinding().courseLayout.performClick();
        pick(1);
        form.getBinding().teachingPurposeEdit.setText("会计算两位数乘法");
        form.getBinding().teachingContentEdit.setText("乘法竖式与口算练习");
        form.getBinding().submitView.performClick();

        Intent outline = Screens.next();
        assertEquals(PPTOutlineStreamActivity.class.getName(), outline.getComponent().getClassName());
        ParamsInfos p = (ParamsInfos) outline.getSerializableExtra("CoursewareToPpt");
        assertEquals("小学", p.period);
        assertEquals("三年级", p.grade);
        assertEquals("数学", p.course);
        assertEquals("乘法竖式与口算练习", p.teachingContent);
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, outline).setup().get();
        // The test waits for nextText to become enabled, and only then reads the streamed outline.
        Ui.waitFor("the outline", () -> stream.getBinding().nextText.isEnabled());
        PptOutlineAdapter shown = (PptOutlineAdapter) stream.getBinding().recyclerView.getAdapter();
        // The outline opens with an item titled by the course, then the period section, and ends
        // with the teaching content.
        assertEquals("数学", shown.getData().get(0).getTitle());
        assertEquals("学段", shown.getData().get(1).getTitle());
        assertEquals("教学内容", shown.getData().get(shown.getData().size() - 1).getTitle());
    }

    @Test
    public void aCourseLeftEmptyIsRefusedUntilTyped() {
        SignIn.asVip("13712150152");
        CoursewareToPptActivity form = universityForm();
        form.getBinding().gradeLayout.performClick();
        // On the university form, grade row 1 gives "大二". The course is still empty, so submit
        // shows the incomplete-content toast and starts nothing.
        pick(1);
        form.getBinding().teachingPurposeEdit.setText("掌握快速排序");
        form.getBinding().teachingContentEdit.setText("划分与递归");
        form.getBinding().submitView.performClick();
        assertEquals("请输入完整内容", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());

        // The university form takes a typed course in courseEdit; once it is filled, the same
        // submit goes through.
        form.getBinding().courseEdit.setText("算法设计");
        form.getBinding().submitView.performClick();
        ParamsInfos p = (ParamsInfos) Screens.next().getSerializableExtra("CoursewareToPpt");
        assertEquals("大二", p.grade);
        assertEquals("算法设计", p.course);
    }

    @Test
    public void aGuestIsSentToLoginAndANonMemberToTheVipCentre() {
        // The form's fields are empty here, yet submit goes to login and then to the VIP centre,
        // so both gates are checked before field validation.
        SignIn.signOut();
        CoursewareToPptActivity form = universityForm();
        form.getBinding().submitView.performClick();
        assertEquals(PreLoginActivity.class.getName(), Screens.next().getComponent().getClassName());

        SignIn.asUser("13712150153");
        form.getBinding().submitView.performClick();
        assertEquals(VipCenterActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
    }
}
