package com.welnotro.mind.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.activity.mine.AboutActivity;
import com.welnotro.mind.aiui.activity.mine.ContactActivity;
import com.welnotro.mind.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welnotro.mind.aiui.activity.mine.LogActivity;
import com.welnotro.mind.aiui.activity.mine.PublicityActivity;
import com.welnotro.mind.aiui.activity.personal.Personal2Activity;
import com.welnotro.mind.aiui.activity.personal.PersonalActivity;
import com.welnotro.mind.aiui.adapter.PersonalInfoAdapter;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import logging.LogUtils;

public class AboutTest extends AppTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, MineScreens.started(screen)).setup().get();
    }

    /** The text of a personal-data category: every row's label and what was recorded for it. */
    private static String category(PersonalActivity personal, ListView list) {
        MineScreens.clearStarted();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ListView rows = open(Personal2Activity.class).getBinding().infoList;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            text.append(((PersonalInfoAdapter) rows.getAdapter()).getItem(i).getContent()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void personalDataListsTheDeviceReadAtConsentAndThePhoneUsedToSignIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MineScreens.started(MainActivity.class)).setup().get();
        MineScreens.signIn("13800000040");

        MineScreens.clickRow(MineScreens.mineTab(main).getBinding().rvService, "关于我们");
        open(AboutActivity.class).getBinding().personalRow.performClick();
        PersonalActivity personal = open(PersonalActivity.class);

        assertTrue(category(personal, personal.getBinding().basicInfoList).contains("手机号：13800000040"));
        assertTrue(category(personal, personal.getBinding().deviceInfoList).contains("AndroidID：" + BaseApplication.getAppDeviceId()));
    }

    @Test
    public void aboutLeadsToTheSavedLogTheOppoAlgorithmFilingAndCustomerService() {
        MineScreens.signIn("13800000041");
        LogUtils.save("导出完成 report.pptx");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup().get();
        MineScreens.clearStarted();
        about.getBinding().logRow.performClick();
        LogActivity log = open(LogActivity.class);
        Ui.waitFor("the log", () -> log.getBinding().contentTv.getText().toString().contains("导出完成 report.pptx"));

        // This build is the oppo channel's, whose About page shows the algorithm filing.
        assertEquals(View.VISIBLE, about.getBinding().publicityRow.getVisibility());
        about.getBinding().publicityRow.performClick();
        assertEquals("算法备案公示", open(PublicityActivity.class).getBinding().includeTitle.titleText.getText().toString());

        about.getBinding().contactRow.performClick();
        open(ContactActivity.class).getBinding().linearLayout2.performClick();
        MineScreens.started(ContactCustomerServiceActivity.class);
    }
}
