package com.welnotro.mind.testing;

import android.content.Intent;

import com.welnotro.mind.aiui.adapter.rv.MenuAdapter;
import com.welnotro.mind.aiui.fragment.HomeToolsFragment;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.ContentDataManager;

/** The home strip's "AI工具" page: taps a tool by its id, as the user taps its tile. */
public final class Tools {

    private Tools() {
    }

    /** The remote config as the app fetches it at start (the year-end tool is listed by it). */
    public static void fetchConfig() {
        boolean[] done = {false};
        AppConfig.getInstance().fetchConfig(() -> done[0] = true);
        Ui.waitFor("the remote config", () -> done[0]);
        // A new process builds its tool list after the config; this JVM may have built it before.
        ContentDataManager.getInstance().getAiTools().clear();
    }

    public static Intent open(int toolId) {
        HomeToolsFragment tools = Screens.homePage(HomeToolsFragment.class);
        MenuAdapter adapter = (MenuAdapter) tools.getBinding().authoringToolRv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemAt(i).id == toolId) {
                Rows.click(tools.getBinding().authoringToolRv, i);
                return Screens.next();
            }
        }
        throw new AssertionError("no AI tool " + toolId);
    }
}
