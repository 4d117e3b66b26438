/*
 * Exercises the About page reached from the Mine tab: the personal-data screens, the saved log,
 * the algorithm filing page, the third-party SDK list and the way to customer service. Each screen
 * is reached by clicking a row and opening the activity that click started. The SDK list is
 * fetched from the test server by the URL passed to HelpActivity and checked as text.
 */
package com.welnotro.mind.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.AboutActivity;
import com.welnotro.mind.aiui.activity.mine.ContactActivity;
import com.welnotro.mind.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.aiui.activity.mine.LogActivity;
import com.welnotro.mind.aiui.activity.mine.PublicityActivity;
import com.welnotro.mind.aiui.activity.personal.Personal2Activity;
import com.welnotro.mind.aiui.activity.personal.PersonalActivity;
import com.welnotro.mind.aiui.adapter.PersonalInfoAdapter;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import logging.LogUtils;

public class AboutTest extends AppTest {

    /** The text of a personal-data category: every row's label and what was recorded for it. */
    private static String category(PersonalActivity personal, ListView list) {
        // Clears the record of started screens first, so the Personal2Activity opened next is the
        // one this click started.
        Screens.clearStarted();
        // Clicks the list's first row, which opens that category's detail screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ListView rows = Screens.openStarted(Personal2Activity.class).getBinding().infoList;
        StringBuilder text = new StringBuilder();
        // Joins each row's recorded content, one per line, so callers can search for a single
        // "label：value" pair.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            text.append(((PersonalInfoAdapter) rows.getAdapter()).getItem(i).getContent()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void personalDataListsTheDeviceReadAtConsentAndThePhoneUsedToSignIn() {
        MainActivity main = Screens.start();
        // Signs in after MainActivity is started, and the basic-info category must then show the
        // number used to sign in.
        SignIn.asUser("13800000040");

        Rows.click(Screens.mineTab(main).getBinding().rvService, "关于我们");
        Screens.openStarted(AboutActivity.class).getBinding().personalRow.performClick();
        PersonalActivity personal = Screens.openStarted(PersonalActivity.class);

        assertTrue(category(personal, personal.getBinding().basicInfoList).contains("手机号：13800000040"));
        // The device category must show the AndroidID, the same value
        // BaseApplication.getAppDeviceId returns.
        assertTrue(category(personal, personal.getBinding().deviceInfoList).contains("AndroidID：" + BaseApplication.getAppDeviceId()));
    }

    @Test
    public void aboutLeadsToTheSavedLogTheOppoAlgorithmFilingTheSdkListAndCustomerService() {
        SignIn.asUser("13800000041");
        // Saves a log line before the About page is opened, and the log screen must then show it.
        LogUtils.save("导出完成 report.pptx");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup().get();
        Screens.clearStarted();
        about.getBinding().logRow.performClick();
        LogActivity log = Screens.openStarted(LogActivity.class);
        // The log text is polled, since it need not be there as soon as LogActivity opens.
        Ui.waitFor("the log", () -> log.getBinding().contentTv.getText().toString().contains("导出完成 report.pptx"));

        // This build is the oppo channel's, whose About page shows the algorithm filing.
        assertEquals(View.VISIBLE, about.getBinding().publicityRow.getVisibility());
        // The filing row must open PublicityActivity, whose title bar carries the filing title.
        about.getBinding().publicityRow.performClick();
        assertEquals("算法备案公示", Screens.openStarted(PublicityActivity.class).getBinding().includeTitle.titleText.getText().toString());

        about.getBinding().thirdPartySdkRow.performClick();
        // HelpActivity receives the list's address in its "url" extra; the page is fetched from
        // the test server and decoded as UTF-8, and the whole page becomes the failure message.
        String sdkList = new String(StubServerProcess.fetch(Screens.started(HelpActivity.class).getStringExtra("url")), StandardCharsets.UTF_8);
        assertTrue(sdkList, sdkList.contains("<title>第三方SDK共享清单</title>"));

        about.getBinding().contactRow.performClick();
        // Customer service is two clicks deep: the contact row opens ContactActivity, whose
        // linearLayout2 then opens ContactCustomerServiceActivity.
        Screens.openStarted(ContactActivity.class).getBinding().linearLayout2.performClick();
        Screens.started(ContactCustomerServiceActivity.class);
    }
}
