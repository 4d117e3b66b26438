/*
 * Exercises the "my works" screen against StubServerProcess: a deck is generated through the aippt
 * request path, then the list screen is opened and a row is opened, renamed or deleted. makeDeck
 * blocks until the generation reply arrives, so each test starts with one deck for a freshly
 * signed-in user. openMoreMenu builds on it and leaves that row's popup menu open for the rename
 * and delete tests. Each test signs in with its own phone number, and the waits for exactly one
 * row rely on that user holding only the deck made here.
 */
package com.welnotro.mind.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welnotro.mind.R;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.MyWorkActivity;
import com.welnotro.mind.aiui.activity.main.PPTPreviewActivity;
import com.welnotro.mind.aiui.adapter.rv.WorkAdapter;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.WorkItemBean;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Preview;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MyWorkTest extends AppTest {

    /** A finished deck made for the signed-in user by the server's 1046 (pptGenerateFile). */
    private static void makeDeck(MainActivity main, String topic) {
        // A one-element array lets the anonymous listener store the reply that the lambda below
        // reads, since neither can assign a local variable.
        String[] reply = new String[1];
        // The topic is spliced into the JSON text as is, so it must not contain quotes or
        // backslashes. Only onSuccess is overridden, so any other outcome leaves reply[0] null and
        // the wait below does not end on it.
        ApiRequester.requestAippt(main, "1046", "{\"mainIdea\":\"" + topic + "\"}", 0, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }
        });
        // Only the arrival of a reply is checked here; whether the deck really exists is checked
        // later by the list.
        Ui.waitFor("the deck", () -> reply[0] != null);
    }

    @Test
    public void mineTabListsMyDecksAndOpensAFinishedOne() {
        SignIn.asUser("13800000001");
        MainActivity main = Screens.main();
        makeDeck(main, "城市绿化规划");
        // Recorded starts are cleared so that Screens.started below finds the activity launched by
        // the menu click and not one started during sign-in or deck creation.
        Screens.clearStarted();
        Rows.click(Screens.mineTab(main).getBinding().rvMenu, "我的作品");
        Intent open = Screens.started(MyWorkActivity.class);

        // The activity is built from the captured intent, so it receives whatever extras the menu
        // click put.
        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class, open).setup().get();
        WorkAdapter adapter = (WorkAdapter) works.getBinding().recyclerView.getAdapter();
        // The list loads asynchronously, so the test waits for exactly one row, the deck made
        // above.
        Ui.waitFor("the list", () -> adapter.getData().size() == 1);
        WorkItemBean deck = adapter.getItem(0);
        assertEquals("城市绿化规划", deck.getPptName());

        works.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = Screens.started(PPTPreviewActivity.class);
        assertEquals(deck.getTaskId(), preview.getStringExtra("TaskId"));
        assertTrue(preview.getStringExtra("PPTUrl").endsWith("type=2"));
        // Preview.play drives the preview page with mode "2" and returns its reply JSON. The data
        // must show the topic as the first slide and the same task id the row carried.
        JsonObject shown = Preview.play(Screens.open(PPTPreviewActivity.class, preview), "2").getAsJsonObject("data");
        assertEquals("城市绿化规划", shown.getAsJsonArray("slides").get(0).getAsString());
        assertEquals(deck.getTaskId(), shown.get("taskId").getAsString());
    }

    /** My works with the user's one deck listed; its row's "more" menu is open. */
    private static MyWorkActivity openMoreMenu(String phone, String topic) {
        SignIn.asUser(phone);
        makeDeck(Screens.main(), topic);
        // Unlike the first test, the screen is built directly with a blank intent rather than
        // reached through the mine tab's menu.
        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class, new Intent()).setup().get();
        WorkAdapter adapter = (WorkAdapter) works.getBinding().recyclerView.getAdapter();
        Ui.waitFor("the list", () -> adapter.getData().size() == 1);
        // The more icon inside row 0, not the row itself, opens the AlertDialog item menu that
        // callers then click by index.
        works.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_more_iv).performClick();
        return works;
    }

    @Test
    public void renamedDeckKeepsItsNameWhenTheListIsFetchedAgain() {
        openMoreMenu("13800000002", "季度总结");
        // Item 0 of the more menu opens the rename dialog, which is the latest dialog afterwards.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog retitle = ShadowDialog.getLatestDialog();
        ((EditText) retitle.findViewById(R.id.input_cet)).setText("第三季度总结");
        retitle.findViewById(R.id.submit_tv).performClick();

        // A second MyWorkActivity fetches the list from the server again, so the wait passes only
        // if the server stored the new name.
        MyWorkActivity again = Robolectric.buildActivity(MyWorkActivity.class, new Intent()).setup().get();
        WorkAdapter adapter = (WorkAdapter) again.getBinding().recyclerView.getAdapter();
        Ui.waitFor("the renamed deck", () -> adapter.getData().size() == 1 && "第三季度总结".equals(adapter.getItem(0).getPptName()));
    }

    @Test
    public void deletedDeckLeavesTheListAndTheServer() {
        MyWorkActivity works = openMoreMenu("13800000003", "年度预算");
        WorkAdapter adapter = (WorkAdapter) works.getBinding().recyclerView.getAdapter();
        // The id is read before deleting because the row disappears afterwards.
        String id = adapter.getItem(0).getId();
        // Item 1 of the menu deletes; it asks for confirmation in a dialog whose right-hand button
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();

        Ui.waitFor("the deck to leave the list", () -> adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, works.getBinding().emptyWork.commonEmpty.getVisibility());
        // /test/state returns the server's state as text; the quoted id must no longer occur in
        // it.
        assertFalse(StubServerProcess.testCall("/test/state").contains("\"" + id + "\""));
    }
}
