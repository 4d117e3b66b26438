/*
 * Drives the document-to-deck flows end to end under Robolectric. A text file written to emulated
 * external storage before each test is picked through TextWordActivity and returned to the main
 * screen as an activity result. Depending on the setting chosen in the tab's dialog, the file is
 * then either uploaded and passed to template selection, or streamed into an outline. The helpers
 * build on each other: pickReportAndSet switches to the document tab before calling pickReport,
 * then reopens the settings. Other tests cover a failed upload, a screen torn down mid-upload, and
 * a file arriving from WeChat's mini program through WXEntryActivity.
 */
package com.welnotro.mind.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonParser;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.DocumentToPPTActivity;
import com.welnotro.mind.aiui.activity.main.MyWorkActivity;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.rv.PptOutlineAdapter;
import com.welnotro.mind.aiui.extract.TextWordActivity;
import com.welnotro.mind.aiui.fragment.HomeFragment;
import com.welnotro.mind.aiui.fragment.PptOutlineFragment;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;
import com.welnotro.mind.aiui.fragment.ppttypefragment.DocumentPptFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.binding.FragmentDocPptBinding;
import app.ui.binding.FragmentKeepOriginalTextBinding;

/** A deck from a document in the phone's storage; a document from WeChat's mini program. */
public class DocumentDeckTest extends AppTest {

    /**
     * Three lines, each a heading sentence followed by details. The detailed test expects a cover
     * plus one chapter per line, so 4 rows, with the cover titled by the text before the first 。.
     * The upload test compares the fetched bytes with this exact string.
     */
    private static final String REPORT = "年度销售工作总结。今年销售额比去年增长百分之二十。\n"
            + "市场拓展情况。新开拓华东和华南两个区域市场。重点客户数量增加。\n"
            + "明年工作计划。继续扩大线上渠道。加强团队培训。\n";

    private File report;

    @Before
    public void aDocumentInStorage() throws Exception {
        // Granting the permission on the shadow application before any screen is built lets code
        // that checks it see it as held, with no runtime prompt involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The Documents folder is created under the emulated external storage root; a false result
        // from mkdirs on an existing folder is harmless, since the write below only needs the
        // folder to exist.
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        // pickReport asserts that this exact file name is what the tab shows after the pick.
        report = new File(docs, "销售总结.txt");
        // Files.write creates or truncates the file, so each test starts with the full report
        // encoded as UTF-8.
        Files.write(report.toPath(), REPORT.getBytes(StandardCharsets.UTF_8));
    }

    /** The document tab's picker: opens TextWordActivity for a result, picks the report there, hands it back. */
    private static FragmentDocPptBinding pickReport(MainActivity main) {
        // The tab's binding is taken from the live fragment, so the views clicked here are the
        // ones the app actually updates.
        FragmentDocPptBinding tab = Screens.fragment(main, DocumentPptFragment.class).getBinding();
        // The add area is expected to start TextWordActivity; Screens.started returns that intent,
        // which is reused both to open the picker and to match the result delivered at the end.
        tab.llAdd.performClick();
        Intent pick = Screens.started(TextWordActivity.class);
        TextWordActivity picker = Screens.open(TextWordActivity.class, pick);
        androidx.recyclerview.widget.RecyclerView files = picker.getBinding().fileList;
        // The picker fills its list asynchronously, so the click waits for at least one row. The
        // setup writes only the report into Documents, which is why row 0 is taken to be it.
        Ui.waitFor("the documents of the storage", () -> files.getAdapter().getItemCount() > 0);
        Rows.row(files, 0).performClick();
        // Confirming is what sets the picker's result code and result intent, which are read on
        // the next line.
        picker.getBinding().confirmButton.performClick();
        // Robolectric does not route results between activities by itself, so the picker's result
        // is handed to main by hand, paired with the original request intent.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling the main looper runs any UI work posted while handling the result before the file
        // name is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("销售总结.txt", tab.fileNameText.getText().toString());
        return tab;
    }

    /** The document tab (文档生成) with the report picked, and a choice made in its settings (the tab's title tapped again). */
    private static FragmentDocPptBinding pickReportAndSet(MainActivity main, int choice) {
        binding.FragmentHomeBinding homeView = Screens.fragment(main, HomeFragment.class).getBinding();
        // Index 2 of the CommonNavigator's titles is the document tab; the navigator cast is
        // needed to reach getPagerTitleView.
        View docTitle = (View) ((CommonNavigator) homeView.magicIndicator.getNavigator()).getPagerTitleView(2);
        // The first click selects the tab so its fragment is the one pickReport finds.
        docTitle.performClick();
        FragmentDocPptBinding tab = pickReport(main);
        // The second click on the already selected title opens the tab's settings dialog.
        docTitle.performClick();
        // Idling ensures the dialog is showing before ShadowDialog.getLatestDialog is asked for
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // choice is a view id inside that dialog, such as R.id.m_original_ll or R.id.m_detail_ll
        // as the tests pass; R.id.tv_confirm then applies it.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return tab;
    }

    @Test
    public void aDocumentKeptAsWrittenBecomesADeckTaskInMyWorks() {
        String user = SignIn.asVip();
        MainActivity main = Screens.main();
        FragmentDocPptBinding tab = pickReportAndSet(main, R.id.m_original_ll); // 原文结构
        tab.generateButton.performClick();

        // With the original-structure choice, generate goes to template selection rather than to
        // outline streaming.
        Intent select = Screens.started(SelectTemplateActivity.class);
        String content = select.getStringExtra("CONTENT");
        // CONTENT must be a file tag with a .txt name followed by a url tag under the stub
        // server's /files/ path. The base address is quoted so its dots and colon match literally.
        assertTrue(content, content.matches("< file>[^<]+\\.txt< /file><url>" + java.util.regex.Pattern.quote(StubServerProcess.start()) + "/files/.+\\.txt</url>"));
        String uploaded = content.replaceAll("^.*<url>|</url>$", "");
        // Fetching the upload back and decoding it as UTF-8 proves the file reached the server
        // byte for byte.
        assertEquals(REPORT, new String(StubServerProcess.fetch(uploaded), StandardCharsets.UTF_8));
        SelectTemplateActivity templates = Screens.open(SelectTemplateActivity.class, select);
        // The works are counted before confirming, so the final +1 is due to this task alone.
        int works = worksOnServer();
        androidx.viewpager.widget.ViewPager pager = templates.getBinding().viewPager;
        // The template pager gets its adapter asynchronously, and the fragment at page index 1 is
        // read only once it exists.
        Ui.waitFor("the template tabs", () -> pager.getAdapter() != null);
        PptTemplateFragment all = (PptTemplateFragment) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(1);
        Ui.waitFor("the templates", () -> all.getBinding().recyclerView.getAdapter().getItemCount() > 0);
        Rows.row(all.getBinding().recyclerView, 0).performClick();
        // Idling lets the row's selection take effect before confirm is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        templates.getBinding().confirmButton.performClick();
        // Confirming goes to MyWorkActivity; the toast and the server's work count then show that
        // a task was created.
        Screens.started(MyWorkActivity.class);
        assertEquals("任务创建成功，请稍后刷新列表", ShadowToast.getTextOfLatestToast());
        assertEquals(works + 1, worksOnServer());
    }

    @Test
    public void aDetailedSummaryOfADocumentStreamsItsOutline() {
        SignIn.asVip();
        MainActivity main = Screens.main();
        // With the detailed choice, generate skips template selection and goes straight to outline
        // streaming.
        pickReportAndSet(main, R.id.m_detail_ll).generateButton.performClick(); // 详细
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        // isInputAll defaults to false here, so the assertion only passes when the app sets it.
        assertTrue(outline.getBooleanExtra("isInputAll", false));
        app.ui.binding.ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class, outline).getBinding();
        // nextText becoming enabled marks the end of the stream.
        Ui.waitFor("the outline", () -> b.nextText.isEnabled());
        // 4 is the cover plus the report's three lines.
        assertEquals("cover and a chapter per paragraph", 4, b.recyclerView.getAdapter().getItemCount());
        // The first row's title is the report's first sentence without its 。.
        assertEquals("年度销售工作总结", ((PptOutlineAdapter) b.recyclerView.getAdapter()).getData().get(0).getTitle());
    }

    @Test
    public void anUploadFailureReachesItsMessage() {
        SignIn.asVip();
        MainActivity main = Screens.main();
        // The report is picked without opening the settings dialog, so the tab's default setting
        // applies.
        FragmentDocPptBinding tab = pickReport(main);
        // The delete must succeed, proving the file existed at pick time and is now missing when
        // the upload reads it.
        assertTrue(report.delete());
        tab.generateButton.performClick();
        // The failure toast arrives asynchronously, so the test polls for the exact message.
        Ui.waitFor("the upload's failure", () -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Screens.wasStarted(SelectTemplateActivity.class) && !Screens.wasStarted(PPTOutlineStreamActivity.class));
    }

    @Test
    public void leavingTheAppWhileTheDocumentUploadsStartsNothingLater() {
        SignIn.asVip();
        // An ActivityController is used instead of Screens.main so the test can drive the
        // lifecycle itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        pickReport(screen.get()).generateButton.performClick();
        // The screen is torn down while the upload may still be in flight.
        screen.pause().stop().destroy();
        // Settling gives any late upload callback time to run; the check below then requires that
        // it opened neither next screen.
        Ui.settle(2000);
        assertTrue(!Screens.wasStarted(SelectTemplateActivity.class) && !Screens.wasStarted(PPTOutlineStreamActivity.class));
    }

    private static int worksOnServer() {
        // Reads the stub server's /test/state JSON and counts the entries of its works array.
        return JsonParser.parseString(StubServerProcess.testCall("/test/state")).getAsJsonObject().getAsJsonArray("works").size();
    }

    /** WeChat as the SDK finds it installed: the package com.tencent.mm signed with WeChat's (public) certificate. */
    private static void weChatInstalled() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The Signature(String) constructor takes the certificate as hex text, which is the form
        // WECHAT_CERT is kept in.
        wx.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        // Registering the package with the shadow package manager is all that makes the app see
        // WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** What WeChat sends back to the app's WXEntryActivity when the mini program has taken a file. */
    private static Intent miniProgramResult(String extMsg) {
        // extMsg carries the JSON the test passes in, which the app reads as the mini program's
        // file details.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        Bundle extras = new Bundle();
        // toBundle writes the response's own fields; the extras added after it describe the
        // sender.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x28000000);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content string, SDK version and package name put
        // in the extras just above, so changing any of them means passing the new value here too.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", 19);
        // The intent targets WXEntryActivity explicitly, so building that activity with it
        // delivers the response.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }

    @Test
    public void aFileFromWeChatIsTakenByTheDocumentScreen() {
        SignIn.asVip();
        // The document screen is built on its own rather than reached from the main screen.
        DocumentToPPTActivity screen = Robolectric.buildActivity(DocumentToPPTActivity.class).setup().get();
        FragmentKeepOriginalTextBinding original = Screens.fragment(screen, PptOutlineFragment.class).getBinding();
        original.generateButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_wx_upload_ll).performClick();
        // Before WeChat is installed, choosing the WeChat upload only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        weChatInstalled();
        original.generateButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_wx_upload_ll).performClick();
        // The file is posted straight to the stub server, as the mini program would upload it, and
        // the returned url is what extMsg reports.
        String uploaded = JsonParser.parseString(StubServerProcess.post("/upload?type=wx", REPORT)).getAsJsonObject().get("url").getAsString();
        // size is the UTF-8 byte count of REPORT, not its character count, since each Chinese
        // character takes three bytes.
        Robolectric.buildActivity(WXEntryActivity.class, miniProgramResult(
                "{\"upUrl\":\"" + uploaded + "\",\"name\":\"微信文件.txt\",\"size\":" + REPORT.getBytes(StandardCharsets.UTF_8).length + "}")).setup();
        // Idling lets the file details from WXEntryActivity reach the document fragment before its
        // name is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("微信文件.txt", original.fileNameText.getText().toString());
        original.generateButton.performClick();
        Intent select = Screens.started(SelectTemplateActivity.class);
        // The file tag takes the last path segment of the uploaded url, not the name from extMsg.
        // The greedy pattern strips up to the final slash, e.g. "…/files/a.txt" gives "a.txt".
        assertEquals("< file>" + uploaded.replaceAll("^.*/", "") + "< /file><url>" + uploaded + "</url>", select.getStringExtra("CONTENT"));
    }

    /**
     * Hex text handed to the Signature constructor in weChatInstalled.
     */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
