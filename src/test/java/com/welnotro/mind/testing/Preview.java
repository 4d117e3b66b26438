package com.welnotro.mind.testing;

import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.aiui.activity.main.PPTPreviewActivity;
import com.welnotro.mind.aiui.fragment.PptPreviewFragment;

import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Plays the preview page's script (Robolectric runs no JavaScript): the app's call into the page is posted where the script posts it, the reply goes back through the bridge. */
public final class Preview {

    private Preview() {
    }

    /** The page asks for its data with loadJosn(type); answers the server's reply (data.slides: the slide titles shown). */
    public static JsonObject play(PPTPreviewActivity preview, String type) {
        ShadowWebView page = shadowOf(Screens.fragment(preview, PptPreviewFragment.class).getWebView());
        PptPreviewFragment.JsBridge js = (PptPreviewFragment.JsBridge) page.getJavascriptInterface("trans_obj");
        js.loadJosn(type);
        Ui.waitFor("the app's call into the page", () -> page.getLastEvaluatedJavascript() != null
                || String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:"));
        String call = page.getLastEvaluatedJavascript() != null ? page.getLastEvaluatedJavascript() : page.getLastLoadedUrl();
        Matcher m = Pattern.compile("^(?:javascript:)?(\\w+)\\((.*)\\)$").matcher(call);
        if (!m.find()) {
            throw new AssertionError(call);
        }
        String cmd = m.group(1).equals("sendUserInfo") ? "1046" : m.group(1).equals("getPreviewJSON") ? "1059" : "1061";
        String payload = JsonParser.parseString(m.group(2)).getAsString();
        JsonObject reply = JsonParser.parseString(StubServerProcess.post("/aippt/api/c=" + cmd + "&v=3.0&a=andmindppt", payload)).getAsJsonObject();
        int code = reply.get("code").getAsInt();
        String message = reply.get("message").getAsString();
        if (cmd.equals("1046")) {
            js.endFlow(code, message);
        } else if (code == 200) {
            js.loadSuccess(code, message);
        } else {
            js.error(code, message);
        }
        return reply;
    }
}
