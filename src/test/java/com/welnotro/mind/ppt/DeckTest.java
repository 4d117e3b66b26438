/*
 * Walks a deck from topic to file through the UI. PPTOutlineStreamActivity streams an outline that
 * is edited in place, and SelectTemplateActivity picks a template. PPTPreviewActivity's web page
 * is then played through Preview to trigger generation, and the resulting .pptx is unzipped to
 * read its slide text. Other tests cover the rule for deleting sections, the free-use limit that
 * sends non-members to VipCenterActivity, the download into the works folder for members only, and
 * template replacement, which rebuilds the preview fragment and resends generation with the new
 * template id. topic builds the extras for a default topic; callers add setClass to target the
 * screen they open.
 */
package com.welnotro.mind.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.PPTPreviewActivity;
import com.welnotro.mind.aiui.activity.main.ReplaceTemplateActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.fragment.PptPreviewFragment;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Preview;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.Base64DES;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import androidx.viewpager.widget.ViewPager;
import app.ui.binding.ActivityPptOutlineStreamBinding;

/** The outline is edited, a template picked, the preview page renders the deck (1046), it is downloaded; its template replaced. */
public class DeckTest extends AppTest {

    /** The extras PptTypeFragment puts when a topic is submitted with the default settings. */
    private static Intent topic(String mainIdea) {
        Intent i = new Intent();
        i.putExtra("MainIdea", mainIdea);
        i.putExtra("Sheet", "standard");
        i.putExtra("Language", "zh_hans");
        i.putExtra("Audience", "大众");
        i.putExtra("Scene", "通用");
        i.putExtra("REPORTER", "MindPPT");
        i.putExtra("isInputAll", false);
        return i;
    }

    private static void typeAndSubmit(String text) {
        // Fills the app's input dialog, which must be the latest dialog shown and hold input_cet
        // and submit_tv.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_cet)).setText(text);
        d.findViewById(R.id.submit_tv).performClick();
    }

    /** Picks the first template of SelectTemplateActivity's / ReplaceTemplateActivity's "全部" page. */
    private static void pickTemplate(ViewPager pager, int position) {
        Ui.waitFor("the template tabs", () -> pager.getAdapter() != null);
        // Page 1 of the pager adapter is taken as the "全部" page, so page 0 is skipped.
        PptTemplateFragment all = (PptTemplateFragment) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = all.getBinding().recyclerView;
        // Templates load asynchronously, so the wait lasts until the list has at least one row to
        // click.
        Ui.waitFor("the templates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Rows.row(list, position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the pick travels over RxBus on the main thread
    }

    /** The text of a .pptx (its slides' XML), from bytes. */
    private static String pptxText(byte[] pptx) {
        StringBuilder out = new StringBuilder();
        // A .pptx is a zip archive. Only entries whose names start with ppt/slides/slide are read,
        // and each <a:t> text run is appended on its own line, so callers can search for any
        // title.
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(pptx))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().startsWith("ppt/slides/slide")) {
                    // The pattern captures a run's raw text, so XML entities such as &amp; stay
                    // unconverted.
                    java.util.regex.Matcher t = java.util.regex.Pattern.compile("<a:t>([^<]*)</a:t>")
                            .matcher(new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                    while (t.find()) {
                        out.append(t.group(1)).append('\n');
                    }
                }
            }
        } catch (java.io.IOException e) {
            // An unreadable archive becomes an unchecked exception, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    @Test
    public void editedOutlineIsSentBackAndUsedByTheRenderedDeck() {
        SignIn.asUser();
        ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class,
                topic("新能源汽车").setClass(org.robolectric.RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)).getBinding();
        // nextText becoming enabled is taken as the sign that the outline stream has finished.
        Ui.waitFor("the outline", () -> b.nextText.isEnabled());
        // rename chapter 1
        Rows.own(Rows.row(b.recyclerView, 1), R.id.tv_title).performClick();
        // Clicking the chapter title opened the input dialog that this fills.
        typeAndSubmit("市场格局与竞争");
        // add a section after its first one and title it
        RecyclerView sections = Rows.row(b.recyclerView, 1).findViewById(R.id.recycler_view);
        // iv_edit_3 opens the section's action dialog; tv_add inserts an empty section right after
        // it, at row 1.
        Rows.row(sections, 0).findViewById(R.id.iv_edit_3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        TextView line = Rows.row(sections, 1).findViewById(R.id.tv_content);
        assertEquals(android.view.View.VISIBLE, line.getVisibility());
        line.performClick();
        typeAndSubmit("充电网络建设");
        // next sends the edited outline back and starts template selection.
        b.nextText.performClick();

        Intent select = Screens.started(SelectTemplateActivity.class);
        SelectTemplateActivity templates = Screens.open(SelectTemplateActivity.class, select);
        pickTemplate(templates.getBinding().viewPager, 0);
        templates.getBinding().confirmButton.performClick();
        Intent previewIntent = Screens.started(PPTPreviewActivity.class);
        // The outline id passes unchanged from selection into the preview intent.
        assertEquals(select.getStringExtra("OutlineId"), previewIntent.getStringExtra("OutlineId"));
        // Template 0 of the "全部" page is expected to be t101.
        assertEquals("t101", previewIntent.getStringExtra("TemplateId"));

        PPTPreviewActivity preview = Screens.open(PPTPreviewActivity.class, previewIntent);
        WebView web = Screens.fragment(preview, PptPreviewFragment.class).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(StubServerProcess.start() + "/preview/"));
        // Mode "1" has the page request generation. The deck's fileUrl points at the .pptx, whose
        // slides must contain both edits.
        JsonObject deck = Preview.play(preview, "1");
        assertEquals(200, deck.get("code").getAsInt());
        String slides = pptxText(StubServerProcess.fetch(deck.getAsJsonObject("data").get("fileUrl").getAsString()));
        assertTrue(slides, slides.contains("市场格局与竞争"));
        assertTrue(slides.contains("充电网络建设"));
        assertTrue(deck.getAsJsonObject("data").get("slides").toString().contains("市场格局与竞争")); // the page shows them
    }

    @Test
    public void aSectionWithPointsCannotBeDeletedAnEmptyOneCan() {
        SignIn.asUser();
        ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class,
                topic("校园安全").setClass(org.robolectric.RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)).getBinding();
        Ui.waitFor("the outline", () -> b.nextText.isEnabled());
        RecyclerView sections = Rows.row(b.recyclerView, 1).findViewById(R.id.recycler_view);
        Rows.row(sections, 0).findViewById(R.id.iv_edit_3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The first section has points beneath it, so deleting it is refused with this toast and
        // the count stays at 3.
        assertEquals("当前内容存在下属节点，无法删除", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, sections.getAdapter().getItemCount());

        // The action dialog still showing after the refusal adds an empty section, making 4; that
        // new one at row 1 can be deleted, which brings the count back to 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        assertEquals(4, sections.getAdapter().getItemCount());
        Rows.row(sections, 1).findViewById(R.id.iv_edit_3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(3, sections.getAdapter().getItemCount());
    }

    /** A non-member's three free uses: each finished outline counts once (the app reports it, 1043); then outline and deck are refused. */
    @Test
    public void threeFreeUsesGiveThreeOutlinesThenTheOutlineAndTheDeckAreRefused() {
        String user = SignIn.asUser();
        Intent outline = topic("乡村振兴").setClass(org.robolectric.RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class);
        // The same intent is opened three times; each finished outline spends one free use, which
        // the app reports with 1043.
        for (int use = 1; use <= 3; use++) {
            ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class, outline).getBinding();
            Ui.waitFor("outline " + use, () -> b.nextText.isEnabled());
        }
        // The report reaches the server asynchronously, so the test waits on the server's count.
        Ui.waitFor("the uses the app reported", () -> SignIn.serverUser(user).optInt("freeUses") == 0);
        Screens.clearStarted();
        // A fourth open starts VipCenterActivity and finishes itself.
        PPTOutlineStreamActivity refused = Screens.open(PPTOutlineStreamActivity.class, outline);
        Screens.started(VipCenterActivity.class);
        assertTrue(refused.isFinishing());

        Intent intent = topic("乡村振兴").setClass(org.robolectric.RuntimeEnvironment.getApplication(), PPTPreviewActivity.class);
        intent.putExtra("TemplateId", "t101");
        intent.putExtra("OutlineId", "o-none");
        PPTPreviewActivity preview = Screens.open(PPTPreviewActivity.class, intent);
        // Generation is refused too, with "次数已用完", and sends the user to the member center.
        assertEquals("次数已用完", Preview.play(preview, "1").get("message").getAsString());
        Screens.started(VipCenterActivity.class);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void renderedDeckDownloadsIntoTheWorksFolderForMembersOnly() throws Exception {
        String user = SignIn.asUser();
        // Granted so that the saved deck can be written to external storage.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Intent intent = topic("智慧农业").setClass(org.robolectric.RuntimeEnvironment.getApplication(), PPTPreviewActivity.class);
        intent.putExtra("TemplateId", "t102");
        intent.putExtra("OutlineId", "o-none");
        intent.putExtra("RemarkStage", "0");
        PPTPreviewActivity preview = Screens.open(PPTPreviewActivity.class, intent);
        JsonObject deck = Preview.play(preview, "1");
        String fileUrl = deck.getAsJsonObject("data").get("fileUrl").getAsString();
        assertEquals("下载PPT", preview.getBinding().downloadText.getText().toString());

        // As a non-member, the download click only opens the member center.
        preview.getBinding().downloadLayout.performClick();
        Screens.started(VipCenterActivity.class);

        // After SignIn.vip, the same click opens a save menu.
        SignIn.vip(user, 30);
        preview.getBinding().downloadLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 保存到手机
        WebView web = Screens.fragment(preview, PptPreviewFragment.class).getWebView();
        // Saving makes the fragment load javascript:startDownload(). The page's answer is
        // simulated by calling the bridge directly with the deck's URL.
        assertEquals("javascript:startDownload()", shadowOf(web).getLastLoadedUrl());
        ((PptPreviewFragment.JsBridge) shadowOf(web).getJavascriptInterface("trans_obj")).startDownload(fileUrl);
        // The file lands under MindPPT/works in external storage, named after the topic.
        File saved = new File(Environment.getExternalStorageDirectory(), "MindPPT/works/智慧农业.pptx");
        Ui.waitFor("the saved deck", saved::exists);
        assertTrue(pptxText(Files.readAllBytes(saved.toPath())).contains("智慧农业"));
    }

    @Test
    public void replacingTheTemplateRebuildsTheDeckWithTheNewOne() {
        SignIn.asUser();
        Intent intent = topic("社区养老服务").setClass(org.robolectric.RuntimeEnvironment.getApplication(), PPTPreviewActivity.class);
        intent.putExtra("TemplateId", "t101");
        intent.putExtra("OutlineId", "o-none");
        intent.putExtra("RemarkStage", "0");
        PPTPreviewActivity preview = Screens.open(PPTPreviewActivity.class, intent);
        preview.getBinding().templateText.performClick();
        // Before a deck has been generated, the template button only shows a wait toast.
        assertEquals("请耐心等待", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Preview.play(preview, "1");

        preview.getBinding().templateText.performClick();
        Intent replace = Screens.started(ReplaceTemplateActivity.class);
        ReplaceTemplateActivity picker = Screens.open(ReplaceTemplateActivity.class, replace);
        // Position 1 is expected to be t102, as the check at the end confirms.
        pickTemplate(picker.getBinding().viewPager, 1);
        picker.getBinding().submitText.performClick();
        assertTrue(picker.isFinishing());
        PptPreviewFragment first = Screens.fragment(preview, PptPreviewFragment.class);
        // Robolectric does not pass the picker's result back by itself, so it is handed to the
        // preview by hand; idling the looper lets the fragment swap happen.
        shadowOf(preview).receiveResult(replace, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        PptPreviewFragment rebuilt = Screens.fragment(preview, PptPreviewFragment.class);
        // Reference comparison: replacement must install a new fragment instance, not reuse the
        // old one.
        assertTrue("a new page", rebuilt != first);
        WebView web = rebuilt.getWebView();
        ((PptPreviewFragment.JsBridge) shadowOf(web).getJavascriptInterface("trans_obj")).loadJosn("1");
        Ui.waitFor("the new generation call", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The script's single argument is a JSON string literal; parsing it removes the quotes and
        // leaves the encrypted payload.
        String payload = JsonParser.parseString(script.substring("sendUserInfo(".length(), script.length() - 1)).getAsString();
        // The payload is decrypted with Base64DES, passing "1046" as the key argument, and its
        // param must carry the new template id and the original outline id.
        JsonObject param = JsonParser.parseString(Base64DES.decrypt(payload, "1046")).getAsJsonObject().getAsJsonObject("param");
        assertEquals("t102", param.get("templateId").getAsString());
        assertEquals("o-none", param.get("outlineId").getAsString());
    }
}
