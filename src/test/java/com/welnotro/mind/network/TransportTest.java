/*
 * Drives each request path of the network layer against StubServerProcess and checks which
 * listener branch each reply reaches: ApiRequester's retrying, aippt, tool and user-API calls,
 * ApiCommands' outline stream, UploadManager, DocumentConverter and BaiduAiApi. Reply turns
 * whichever callback fires into one prefixed string, and await blocks until one has fired, so
 * tests compare whole strings such as "fail:" plus the message. Tests that need a session call
 * signIn first. It goes through the app's own SMS-code and login flow, so UserManager holds a real
 * session. A fresh AboutActivity built before each test is the Activity passed to the calls.
 */
package com.welnotro.mind.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.aiui.activity.mine.AboutActivity;
import com.welnotro.mind.aiui.dialog.NoticeDialog;
import com.welnotro.mind.manager.BanManager;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.sse.EventSource;

/** Each transport of the network layer against the stand-in server, with the branches it takes. */
public class TransportTest extends AppTest {

    /**
     * Recreated by screen() before every test and passed as the context of each request.
     */
    private Activity activity;

    @Before
    public void screen() {
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** What a request's listener was told: "ok:<reply>", "fail:<msg>", "error:<code>:<msg>", "illegal:<words>". */
    private static final class Reply implements ApiCallback.Listener {
        /**
         * volatile because a callback may run on a different thread from the one polling in await;
         * a later callback overwrites an earlier value.
         */
        volatile String got;

        @Override
        public void onSuccess(String result) {
            got = "ok:" + result;
        }

        @Override
        public void onError(String code, String msg) {
            got = "error:" + code + ":" + msg;
        }

        @Override
        public void onFailure(String msg) {
            got = "fail:" + msg;
        }

        @Override
        public void onIllegalTexts(String code, List<String> words) {
            // Only the words are kept, not the code, so a single word yields List.toString's
            // "illegal:[word]".
            got = "illegal:" + words;
        }

        String await() {
            // Returns the first non-null value seen; code that reads got afterwards sees whatever
            // the latest callback wrote.
            Ui.waitFor("the reply", () -> got != null);
            return got;
        }
    }

    /** Signs in through the app's login (SMS code 1057, then ThirdPartyLogin 1090) with the server's code. */
    private String signIn(String phone) {
        Reply code = new Reply();
        // Asks the server to issue an SMS code for the phone. When the assertion fails, its
        // message is the reply itself.
        ApiRequester.requestWithRetry(activity, "1057", "{\"telephone\":\"" + phone + "\"}", code);
        assertTrue(code.await(), code.got.startsWith("ok:"));
        ParamsInfos p = new ParamsInfos();
        p.authtype = "phone";
        p.authunionid = phone;
        p.telephone = phone;
        // The code is read back from the server through SignIn instead of arriving by SMS.
        p.authpassword = SignIn.smsCode(phone);
        String[] result = new String[1];
        // The login uses the phone as both union id and telephone. Its listener writes into a
        // one-element array because an anonymous class cannot assign a local variable.
        LoginManager.getInstance().login(p, new LoginManager.LoginListener() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(String error) {
                result[0] = error;
            }
        });
        Ui.waitFor("the login", () -> result[0] != null);
        assertEquals("ok", result[0]);
        // The user id now held by UserManager is returned so tests can address the server's
        // per-user state.
        return UserManager.userId;
    }

    private static JsonObject json(String reply) {
        // Cuts everything up to the first colon and parses the rest as a JSON object, so
        // "ok:{"code":200}" gives {"code":200}; colons inside the JSON are kept.
        return JsonParser.parseString(reply.substring(reply.indexOf(':') + 1)).getAsJsonObject();
    }

    @Test
    public void outlineStreamDeliversItsEventsInOrderThenEnds() {
        signIn("13800000101");
        ParamsInfos p = new ParamsInfos();
        p.content = "城市垃圾分类";
        List<String> seen = new ArrayList<>();
        // Each server-sent event's data is parsed and recorded as its type, plus ":level" when its
        // data member is an object, so {"type":"stream","data":{"level":2}} becomes "stream:2".
        ApiCommands.getInstance().requestOutline(p, new ApiCallback.Callback() {
            @Override
            public void onMessage(EventSource source, String question, String id, String data) {
                JsonObject e = JsonParser.parseString(data).getAsJsonObject();
                seen.add(e.get("type").getAsString() + (e.get("data").isJsonObject()
                        ? ":" + e.getAsJsonObject("data").get("level").getAsInt() : ""));
            }

            @Override
            public void onFinish() {
                // Records whether onFinish ran on the main looper, so the final assertion fails
                // when the end is reported off the main thread.
                seen.add(Looper.myLooper() == Looper.getMainLooper() ? "end" : "end off the main thread");
            }
        });
        // Any entry starting with "end" ends the wait, including the off-thread variant, so that
        // case fails on an assertion instead of hanging.
        Ui.waitFor("the end of the stream", () -> seen.stream().anyMatch(e -> e.startsWith("end")));
        assertEquals("id", seen.get(0));
        assertEquals("stream:1", seen.get(1));
        assertEquals("stream:2", seen.get(2));
        assertEquals("end", seen.get(seen.size() - 1));
        // indexOf finds the first "end", so its equality with the last index shows there is only
        // one end and no event after it.
        assertEquals(seen.size() - 1, seen.indexOf("end"));
    }

    @Test
    public void aipptRequestTravelsEncryptedWithTheSessionAndTheServerDecryptsIt() {
        signIn("13800000102");
        Reply reply = new Reply();
        // Page 1 of 1050 through requestAippt, which relies on the session signIn set up.
        ApiRequester.requestAippt(activity, "1050", "{\"pageNo\":1,\"pageSize\":10}", 0, reply);
        assertEquals(200, json(reply.await()).get("code").getAsInt());
        JsonObject state = JsonParser.parseString(StubServerProcess.testCall("/test/state")).getAsJsonObject();
        // The server records how the last request body arrived; "encrypted" shows requestAippt did
        // not send plain JSON.
        assertEquals("encrypted", state.get("lastEnvelope").getAsString());
    }

    @Test
    public void aServerErrorOfPptApiReachesTheFailureBranchWithItsText() {
        Reply reply = new Reply();
        // No sign-in is needed: the server rejects the malformed phone, and its message reaches
        // onFailure, not onError.
        ApiRequester.requestWithRetry(activity, "1057", "{\"telephone\":\"12345\"}", reply);
        assertEquals("fail:手机号格式不正确", reply.await());
    }

    @Test
    public void aBannedUserGetsCode406AndTheBanDialog() {
        String user = signIn("13800000103");
        // Sets the server's ban flag for this user; the finally block clears it even when an
        // assertion fails.
        StubServerProcess.testCall("/test/ban?user=" + user + "&banned=1");
        try {
            Reply reply = new Reply();
            ApiRequester.requestAippt(activity, "1050", "{\"pageNo\":2}", 0, reply);
            // A banned reply reaches onFailure with an empty message, while the app shows a
            // NoticeDialog and BanManager stores state "1" for the user.
            assertEquals("fail:", reply.await());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
            assertEquals("1", BanManager.getInstance().getBanInfo(user).state);
        } finally {
            StubServerProcess.testCall("/test/ban?user=" + user + "&banned=0");
        }
    }

    @Test
    public void aSensitiveWordIsNamedByTheServerAndThenRefusedBeforeSending() {
        signIn("13800000104");
        Reply first = new Reply();
        ApiRequester.requestAippt(activity, "1078", "{\"content\":\"关于违禁词的报告\"}", 0, first);
        // The server names the banned word in its reply, and the app remembers it.
        assertEquals("illegal:[违禁词]", first.await());

        Reply second = new Reply();
        ApiRequester.requestAippt(activity, "1078", "{\"content\":\"再谈违禁词\"}", 0, second);
        // A second text with the remembered word fails with an empty message and a toast naming
        // the word.
        assertEquals("fail:", second.await());
        assertEquals("请检查敏感词[违禁词]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadedDocumentIsSummarisedByTheToolApi() throws Exception {
        signIn("13800000105");
        File doc = new File(activity.getCacheDir(), "notes.txt");
        Files.write(doc.toPath(), "垃圾分类能减少填埋。分类后的纸张可以回收再造。厨余垃圾可以制成堆肥。".getBytes(StandardCharsets.UTF_8));
        Reply upload = new Reply();
        UploadManager.getInstance(activity).uploadFile(activity, doc.getPath(), "notes", upload);
        // The upload's success reply is the file's URL, served under the stub server's /files/
        // path.
        String url = upload.await().substring("ok:".length());
        assertTrue(url, url.startsWith(StubServerProcess.start() + "/files/"));

        Reply summary = new Reply();
        // The tool API receives the uploaded file's URL as its content, and its summary must
        // repeat a phrase from the file.
        ApiRequester.requestToolApi(activity, "1066", "{\"content\":\"" + url + "\"}", 0, summary);
        String results = json(summary.await()).getAsJsonObject("data").get("results").getAsString();
        assertTrue(results, results.contains("堆肥"));
    }

    @Test
    public void theUserApiAnswersTutorialCategoriesRaw() {
        Reply reply = new Reply();
        // requestApi hands back the server's body unwrapped, and no sign-in is done first.
        ApiRequester.requestApi(activity, "1178", "{}", 0, reply);
        JsonObject body = json(reply.await());
        assertEquals("入门", body.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void theDocumentConverterTurnsAnUploadedTextIntoAPdf() throws Exception {
        File doc = new File(activity.getCacheDir(), "plan.txt");
        Files.write(doc.toPath(), "第一步：准备材料。\n第二步：动手制作。".getBytes(StandardCharsets.UTF_8));
        Reply upload = new Reply();
        UploadManager.getInstance(activity).uploadFile(activity, doc.getPath(), "plan", upload);
        String source = upload.await().substring("ok:".length());

        String[] result = new String[1];
        // Each of the converter's three outcomes becomes a distinct string; only a URL starts with
        // "http".
        DocumentConverter.convertDocument(source, "txt", new DocumentConverter.ConvertCallback() {
            @Override
            public void onNetworkError(String msg) {
                result[0] = "network:" + msg;
            }

            @Override
            public void onError(String status, String msg) {
                result[0] = "error:" + msg;
            }

            @Override
            public void onSuccess(String url) {
                result[0] = url;
            }
        });
        Ui.waitFor("the conversion", () -> result[0] != null);
        assertTrue(result[0], result[0].startsWith("http"));
        try (InputStream in = new URL(result[0]).openStream()) {
            // Every PDF file begins with the bytes "%PDF", so reading four bytes shows the
            // converter produced a PDF.
            assertEquals("%PDF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    /** A Baidu AI token as Utils.initAccessToken gets it (BaiduAiApi.requestAccessToken). */
    private String baiduToken() {
        Reply token = new Reply();
        // The token comes back through the same listener type; dropping "ok:" leaves the token
        // itself.
        new BaiduAiApi(activity).requestAccessToken(token);
        return token.await().substring("ok:".length());
    }

    @Test
    public void baiduKeywordsAreTheTextsWordsMostFrequentFirst() {
        Reply reply = new Reply();
        new BaiduAiApi(activity).extractKeywords(baiduToken(), "人工智能的应用。教育和人工智能。教育的未来。", reply);
        JsonArray results = json(reply.await()).getAsJsonArray("results");
        // Words are ranked by frequency, so "人工智能", which occurs twice, comes first; the check on
        // index 3 pins where "未来" falls.
        assertEquals("人工智能", results.get(0).getAsJsonObject().get("word").getAsString());
        assertEquals("未来", results.get(3).getAsJsonObject().get("word").getAsString());
    }

    @Test
    public void baiduTextCensorNamesTheSensitiveWordsOfTheText() {
        String token = baiduToken();
        Reply bad = new Reply();
        new BaiduAiApi(activity).checkTextCensor(token, "关于违禁词的报告", bad);
        JsonObject body = json(bad.await());
        assertEquals("不合规", body.get("conclusion").getAsString());
        // The matched word sits at data[0].hits[0].words[0] of the censor reply.
        assertEquals("违禁词", body.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("hits")
                .get(0).getAsJsonObject().getAsJsonArray("words").get(0).getAsString());
        Reply good = new Reply();
        new BaiduAiApi(activity).checkTextCensor(token, "关于垃圾分类的报告", good);
        assertEquals("合规", json(good.await()).get("conclusion").getAsString());
    }

    @Test
    public void baiduImageCensorPassesADecodableImageAndRefusesOtherBytes() throws Exception {
        String token = baiduToken();
        byte[] png;
        // A real PNG is fetched from the stub server's /cover.png.
        try (InputStream in = new URL(StubServerProcess.start() + "/cover.png").openStream()) {
            png = in.readAllBytes();
        }
        Reply image = new Reply();
        // The image goes as Base64 and then URL-encoded. The second call sends Base64 of plain
        // text, not URL-encoded, and expects error_code 216201.
        new BaiduAiApi(activity).checkImageCensor(token, URLEncoder.encode(Base64.getEncoder().encodeToString(png), "UTF-8"), image);
        assertEquals("合规", json(image.await()).get("conclusion").getAsString());
        Reply text = new Reply();
        new BaiduAiApi(activity).checkImageCensor(token, Base64.getEncoder().encodeToString("不是图片".getBytes(StandardCharsets.UTF_8)), text);
        assertEquals(216201, json(text.await()).get("error_code").getAsInt());
    }

    @Test
    public void baiduNewsSummaryKeepsTheTextsLeadingSentencesWithinTheLength() {
        Reply reply = new Reply();
        new BaiduAiApi(activity).summarizeNews(baiduToken(), "垃圾分类能减少填埋。分类后的纸张可以回收再造。厨余垃圾可以制成堆肥。今天天气很好。", reply);
        String summary = json(reply.await()).get("summary").getAsString();
        // The summary must keep words from the leading sentences and drop the last sentence about
        // the weather.
        assertTrue(summary, summary.contains("垃圾") && !summary.contains("天气"));
    }
}
