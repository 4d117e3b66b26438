/*
 * Covers the other ways of making a deck: pasted or long text, a heading or numbered or Markdown
 * outline, and a web link, plus the home grid that opens their screens. Most tests fill an input,
 * submit it, and take the PPTOutlineStreamActivity intent the app started to check its extras.
 * They then pass it to streamed, which opens the screen and waits for the outline before rows are
 * counted or titles read. The link tests serve a page from a local JDK HttpServer, or point at a
 * port where nothing listens.
 */
package com.welnotro.mind.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.DocumentToPPTActivity;
import com.welnotro.mind.aiui.activity.main.LinkToPPTActivity;
import com.welnotro.mind.aiui.activity.main.LinkToPPTResultActivity;
import com.welnotro.mind.aiui.activity.main.LongTextToPPTActivity;
import com.welnotro.mind.aiui.activity.main.OutlineToPPTActivity;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.PptHomeFragment;
import com.welnotro.mind.aiui.fragment.PptOutlineInputFragment;
import com.welnotro.mind.aiui.fragment.MarkdownOutlineInputFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.LinkToPptFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.OutlinePptFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.PptOutlineFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.ui.binding.ActivityPptOutlineStreamBinding;
import app.ui.binding.FragmentListOutlineBinding;

/** Long text, a custom outline and a web link, and the home grid of these ways (getGenerationWays). */
public class OtherWaysTest extends AppTest {

    /**
     * Three lines, each a heading sentence followed by details; the tests expect a cover plus one
     * chapter per line, so 4 rows.
     */
    private static final String TEXT = "城市垃圾分类的意义。垃圾分类能减少填埋量。也能回收资源。\n"
            + "居民参与的现状。多数小区已设置分类垃圾桶。但投放准确率不高。\n"
            + "改进的办法。加强宣传教育。完善奖励机制。\n";

    /** Streams the outline of a stream screen's intent; returns the screen's rows. */
    private static RecyclerView streamed(Intent outline) {
        ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class, outline).getBinding();
        // nextText becoming enabled marks the end of the stream, so the returned rows are
        // complete.
        Ui.waitFor("the outline", () -> b.nextText.isEnabled());
        return b.recyclerView;
    }

    private static String title(RecyclerView rows, int position) {
        // Reads the tv_title TextView found inside the row view at that position.
        return ((android.widget.TextView) Rows.own(Rows.row(rows, position), com.welnotro.mind.R.id.tv_title)).getText().toString();
    }

    @Test
    public void theHomeGridOpensTheFourOtherWays() {
        MainActivity main = Screens.main();
        // The grid has no field of its own here; it is reached as child 0 of promptList's parent,
        // so reordering that parent's children breaks the lookup.
        RecyclerView ways = (RecyclerView) ((ViewGroup) Screens.fragment(main, PptHomeFragment.class).getBinding().promptList.getParent()).getChildAt(0);
        // The array order must match the grid's order, since row i is expected to open screens[i].
        Class<?>[] screens = {DocumentToPPTActivity.class, LongTextToPPTActivity.class, OutlineToPPTActivity.class, LinkToPPTActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Rows.row(ways, i).performClick();
            // The raw Class cast satisfies Screens.started's generic parameter, and the started
            // component's class name is compared with the expected screen.
            assertEquals(screens[i].getName(), Screens.started((Class) screens[i]).getComponent().getClassName());
        }
    }

    @Test
    public void pastedTextNeedsLoginAndMembershipThenStreamsAnOutlineByParagraph() {
        MainActivity main = Screens.main();
        app.ui.binding.FragmentTxtPptBinding tab = Screens.fragment(main, PptOutlineFragment.class).getBinding();
        tab.inputEt.setText(TEXT);
        tab.sendBtn.performClick();
        // Without a signed-in user, send goes to the login screen.
        Screens.started(PreLoginActivity.class);
        String user = SignIn.asUser();
        tab.sendBtn.performClick();
        // A signed-in user without membership is sent to the VIP centre; only after SignIn.vip
        // does send start the stream.
        Screens.started(VipCenterActivity.class);
        SignIn.vip(user, 30);
        tab.sendBtn.performClick();

        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        // The pasted text travels unchanged in the LongText extra.
        assertEquals(TEXT, outline.getStringExtra("LongText"));
        RecyclerView rows = streamed(outline);
        assertEquals("cover and a chapter per paragraph", 4, rows.getAdapter().getItemCount());
        // Row 2 is the second paragraph's chapter, titled by the text before its first 。.
        assertEquals("居民参与的现状", title(rows, 2));
    }

    @Test
    public void textBeyondTenThousandCharactersIsCutOff() {
        // 10001 characters is one over the limit.
        String tooLong = "字".repeat(10001);
        MainActivity main = Screens.main();
        app.ui.binding.FragmentTxtPptBinding tab = Screens.fragment(main, PptOutlineFragment.class).getBinding();
        tab.inputEt.setText(tooLong);
        assertEquals(10000, tab.inputEt.getText().length());
        // The counter shows the current length over the limit.
        assertEquals("10000/10000", tab.counterTv.getText().toString());

        // The grid's long-text screen enforces the same cap separately from the home tab.
        LongTextToPPTActivity screen = Robolectric.buildActivity(LongTextToPPTActivity.class).setup().get();
        screen.getBinding().inputEt.setText(tooLong);
        assertEquals(10000, screen.getBinding().inputEt.getText().length());
    }

    @Test
    public void longTextKeptInItsOriginalStructureStreamsFromTheGridScreen() {
        SignIn.asVip();
        LongTextToPPTActivity screen = Robolectric.buildActivity(LongTextToPPTActivity.class).setup().get();
        screen.getBinding().inputEt.setText(TEXT);
        screen.getBinding().submitGv.performClick();
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        // IsOriginal defaults to false in the getter, so the assertion needs the app to set it
        // true.
        assertTrue(outline.getBooleanExtra("IsOriginal", false));
        RecyclerView rows = streamed(outline);
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCustomOutlineKeepsItsHeadings() {
        SignIn.asVip();
        MainActivity main = Screens.main();
        app.ui.binding.FragmentOutlinePptBinding tab = Screens.fragment(main, OutlinePptFragment.class).getBinding();
        // One # title, two ## chapters and ### subsections; the expected 3 rows are the cover and
        // the two ## headings, with the ### lines not getting rows of their own.
        tab.inputEdit.setText("# 新员工入职培训\n## 公司介绍\n### 发展历程\n### 组织架构\n## 岗位职责\n### 日常工作\n");
        tab.submitButton.performClick();
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        // The getter's default is true, so this passes only when the app sets HasContent to false.
        assertFalse(outline.getBooleanExtra("HasContent", true));
        RecyclerView rows = streamed(outline);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("新员工入职培训", title(rows, 0));
        assertEquals("公司介绍", title(rows, 1));
    }

    @Test
    public void aNumberedOutlineKeepsItsLevelsUnderItsTitle() {
        SignIn.asVip();
        OutlineToPPTActivity screen = Robolectric.buildActivity(OutlineToPPTActivity.class).setup().get();
        FragmentListOutlineBinding list = Screens.fragment(screen, PptOutlineInputFragment.class).getBinding();
        list.sampleButton.performClick(); // "大学生心理健康与压力管理", then "1 …", "1.1 …", "1.1.1 …"
        list.submitButton.performClick();
        RecyclerView rows = streamed(Screens.started(PPTOutlineStreamActivity.class));
        // 5 rows are the sample's title as cover plus its four numbered top-level chapters.
        assertEquals("cover and the four chapters", 5, rows.getAdapter().getItemCount());
        assertEquals("大学生心理健康与压力管理", title(rows, 0));
        assertEquals("压力的来源与影响", title(rows, 2));
    }

    @Test
    public void aMarkdownOutlineMustStartWithAHeadingAndStreamsWithContent() {
        SignIn.asVip();
        OutlineToPPTActivity screen = Robolectric.buildActivity(OutlineToPPTActivity.class).setup().get();
        binding.FragmentMarkdownOutlineBinding markdown = Screens.fragment(screen, MarkdownOutlineInputFragment.class).getBinding();
        // Text with no heading is rejected with this toast.
        markdown.inputEditText.setText("心理健康");
        markdown.submitButton.performClick();
        assertEquals("大纲格式不正确！", ShadowToast.getTextOfLatestToast());

        markdown.sampleButton.performClick();
        markdown.secondTab.performClick(); // with content
        markdown.submitButton.performClick();
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        // The default here is false, so the extra must be set true by the content tab.
        assertTrue(outline.getBooleanExtra("HasContent", false));
        RecyclerView rows = streamed(outline);
        assertEquals("cover and the four chapters", 5, rows.getAdapter().getItemCount());
        assertEquals("压力的来源与影响", title(rows, 2));
    }

    @Test
    public void aWebPageBecomesTheTextOfAnOutline() throws Exception {
        // The head holds a style and a script, and the body has indentation. The expected text
        // keeps only the h1 and p contents joined by one newline.
        byte[] html = "<html><head><style>p{color:red}</style><script>var x = 1;</script></head><body><h1>校园新闻</h1>\n  <p>图书馆延长开放时间。</p></body></html>".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() for the link.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same page, so the /news/1.html path in the link is arbitrary; the
        // length header is the byte count.
        site.createContext("/", ex -> {
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        site.start();
        SignIn.asVip();
        MainActivity main = Screens.main();
        app.ui.binding.FragmentLinkPptBinding tab = Screens.fragment(main, LinkToPptFragment.class).getBinding();
        tab.inputEditText.setText("http://127.0.0.1:" + site.getAddress().getPort() + "/news/1.html");
        tab.extractButton.performClick();
        Intent result = Screens.started(LinkToPPTResultActivity.class);
        // The server is needed only for the extraction, so it is stopped at once; the later
        // conversion works from the extracted text.
        site.stop(0);
        assertEquals("校园新闻\n图书馆延长开放时间。", result.getStringExtra("content"));

        LinkToPPTResultActivity edit = Screens.open(LinkToPPTResultActivity.class, result);
        edit.getBinding().convertBtn.performClick();
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        assertTrue(outline.getBooleanExtra("IsOriginal", false));
        // Only more than one row is required, since the outline of this short page is not pinned
        // down.
        assertTrue(streamed(outline).getAdapter().getItemCount() > 1);
    }

    @Test
    public void aLinkTheServerCannotReachEndsInItsMessage() {
        SignIn.asVip();
        LinkToPPTActivity screen = Robolectric.buildActivity(LinkToPPTActivity.class).setup().get();
        // The stub server, not the app, fetches the link, so the failure shows as the server's
        // message in a toast.
        screen.getBinding().inputEt.setText("http://127.0.0.1:1/news/1.html"); // no server on port 1
        screen.getBinding().extractBtn.performClick();
        Ui.waitFor("the failure", () -> "链接无法访问".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.wasStarted(LinkToPPTResultActivity.class));
    }
}
