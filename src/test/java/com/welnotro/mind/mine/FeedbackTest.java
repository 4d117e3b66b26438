/*
 * Exercises the feedback paths of the Mine tab and About page: free-text feedback with an uploaded
 * picture, the complaint row for members and non-members, a reported problem under its type, and
 * the star rating. Each path ends with a request to the test server. The tests then read the
 * server's recorded feedback back through feedback() and look for entries that start with the user
 * and the kind of feedback.
 */
package com.welnotro.mind.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.AboutActivity;
import com.welnotro.mind.aiui.activity.mine.EvaActivity;
import com.welnotro.mind.aiui.activity.mine.FeedBackActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.activity.mine.ReportActivity;
import com.welnotro.mind.aiui.activity.mine.ReportDetailsActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class FeedbackTest extends AppTest {

    /** The feedback the server took, each as "user:title:content[:picture urls]". */
    private static String feedback() {
        // (?s) lets . cross line breaks; the greedy prefix is dropped and only the bracketed array
        // after "feedback": is kept. For {"a":1,"feedback":["x"]} the result is ["x"]. With no
        // "feedback" key the whole answer is returned unchanged.
        return StubServerProcess.testCall("/test/state").replaceAll("(?s).*\"feedback\":(\\[.*?\\]).*", "$1");
    }

    @Test
    public void feedbackFromAboutRefusesEmptyTextThenSendsTheTextWithAnUploadedPicture() throws Exception {
        String user = SignIn.asUser("13800000030");
        MineFragment mine = Screens.mineTab(Screens.main());
        Screens.clearStarted();
        Rows.click(mine.getBinding().rvService, "关于我们");
        Screens.openStarted(AboutActivity.class).getBinding().feedbackRow.performClick();
        FeedBackActivity feedback = Screens.openStarted(FeedBackActivity.class);

        // Sending with no text shows a toast and keeps the screen open.
        feedback.getBinding().commitTv.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // Writes a small file into the cache directory to act as the chosen picture.
        File shot = new File(feedback.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        feedback.getBinding().picImageView.performClick();
        // The picture button asks for content with ACTION_GET_CONTENT; the test answers that
        // request with RESULT_OK and the file's Uri.
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));

        feedback.getBinding().feedbackEt.setText("导出的PPT字体太小");
        feedback.getBinding().commitTv.performClick();
        // The screen finishes once sending succeeds, so isFinishing marks the end of the request.
        Ui.waitFor("the feedback to be sent", feedback::isFinishing);
        String sent = feedback();
        // The entry must hold the user, the feedback kind, the text and then an uploaded picture
        // URL starting with "http".
        assertTrue(sent, sent.contains(user + ":意见反馈:导出的PPT字体太小:http"));
        assertTrue(sent, sent.contains(".png"));
    }

    @Test
    public void complaintRowSendsANonMemberToFeedbackAndAMemberToTheReportList() {
        String user = SignIn.asUser("13800000031");
        MainActivity main = Screens.main();
        Screens.clearStarted();
        Rows.click(Screens.mineTab(main).getBinding().rvService, "我要投诉");
        // A non-member lands on the feedback screen, with the row's own label passed in the "key"
        // extra.
        assertEquals("我要投诉", Screens.started(FeedBackActivity.class).getStringExtra("key"));

        // Grants the user 30 days of membership on the test server, then signs in again and opens
        // a fresh Mine tab before the same tap.
        StubServerProcess.testCall("/test/vip?user=" + user + "&days=30");
        SignIn.asUser("13800000031");
        Rows.click(Screens.mineTab(Screens.main()).getBinding().rvService, "我要投诉");
        Screens.started(ReportActivity.class);
    }

    @Test
    public void reportedProblemReachesTheServerUnderItsType() {
        String user = SignIn.asUser("13800000032");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()).setup().get();
        RecyclerView types = report.getBinding().recyclerView;
        // Uses the first type shown rather than a fixed name, then clicks the row with that title.
        String type = ((TextBean) ((BaseQuickAdapter<?, ?>) types.getAdapter()).getItem(0)).title;
        Screens.clearStarted();
        Rows.click(types, type);
        ReportDetailsActivity details = Screens.openStarted(ReportDetailsActivity.class);

        details.getBinding().feedbackEt.setText("模板预览一直加载");
        details.getBinding().commitTv.performClick();
        Ui.waitFor("the complaint to be sent", details::isFinishing);
        // The report is recorded under the complaint kind, followed by the text typed in.
        assertTrue(feedback().contains(user + ":投诉举报:模板预览一直加载"));
    }

    private static void rate(EvaActivity eva) {
        View stars = eva.getBinding().ratingBar;
        // Touches one pixel inside the bar's right end, with a press and a release, which picks
        // the top rating. The rating test expects it to be sent as 5.0.
        float x = stars.getWidth() - 1;
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void ratingNeedsStarsAndASignedInUserThenReachesTheServer() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup().get();
        Screens.clearStarted();
        about.getBinding().evaluationRow.performClick();
        EvaActivity eva = Screens.openStarted(EvaActivity.class);

        // Submitting without stars shows a toast and keeps the screen open.
        eva.getBinding().submitButton.performClick();
        assertEquals("请给满意度打分", ShadowToast.getTextOfLatestToast());
        rate(eva); // stars, no comment
        eva.getBinding().submitButton.performClick();
        // With stars but signed out, submitting leads to PreLoginActivity.
        Screens.started(PreLoginActivity.class);

        String user = SignIn.asUser("13800000033");
        // After signing in, the same screen submits again and must finish once the rating is sent.
        eva.getBinding().submitButton.performClick();
        Ui.waitFor("the rating to be sent", eva::isFinishing);
        // The entry ends in "5.0|" followed by the closing quote, since no comment follows the
        // bar.
        assertTrue(feedback(), feedback().contains(user + ":满意度测评:5.0|\""));
    }
}
