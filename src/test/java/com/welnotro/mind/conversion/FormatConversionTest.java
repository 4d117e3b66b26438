/*
 * Tests the document conversion tools opened from the home tab's tools page. The flow picks a
 * file, submits it to the stub server and opens FormatConversionResultActivity with the returned
 * WorksFileBean. Exporting saves the result into the works folder and records it in the database.
 * Before each test, device grants storage and prepares the documents that Picks serves to the
 * system picker. Source files are generated in memory with PDFBox and POI, and outputs are read
 * back with the same libraries. Other tests cover the login and membership gates, a lapsed
 * member's single free conversion per type, a wrong file type and an empty upload.
 */
package com.welnotro.mind.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.activity.tools.FormatConversionActivity;
import com.welnotro.mind.aiui.activity.tools.FormatConversionResultActivity;
import com.welnotro.mind.aiui.fragment.HomeFragment;
import com.welnotro.mind.aiui.fragment.HomeToolsFragment;
import com.welnotro.mind.greendao.WorksDaoHelper;
import com.welnotro.mind.greendao.WorksFileBeanDao;
import com.welnotro.mind.network.bean.WorksFileBean;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.CommonConfig;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;
import java.io.File;
import java.io.FileInputStream;

/** The home tools grid → conversion → result → export into the works folder. */
public class FormatConversionTest extends AppTest {

    @Before
    public void device() {
        Picks.grantStorage();
        Picks.installDocuments();
    }

    @Test
    public void pdfToWordIsConvertedByTheServerAndExportedIntoTheWorksFolder() throws Exception {
        // Each test signs in with its own number; a VIP account lets both conversion and export
        // pass the membership check.
        SignIn.asVip("13800000351");
        Uri pdf = Picks.document("report.pdf", pdf("Quarterly sales grew by ten percent"));

        FormatConversionActivity convert = openFromHomeTools("PDF转Word");
        // pick taps the select area and answers the picker; the chosen file's name then appears in
        // updateText.
        pick(convert, pdf);
        assertEquals("report.pdf", convert.getBinding().updateText.getText().toString());
        convert.getBinding().submitText.performClick();
        // The progress layout shows as soon as submit is tapped, before the result screen has been
        // started.
        assertEquals(View.VISIBLE, convert.getBinding().progressLayout.getVisibility());

        // The result screen's intent carries the converted file as a parcelable WorksFileBean
        // under "key". Its name keeps the base and takes the target extension, so report.pdf
        // becomes report.docx.
        Intent result = Screens.started(FormatConversionResultActivity.class);
        WorksFileBean work = result.getParcelableExtra("key");
        assertEquals("report.docx", work.getFileName());
        FormatConversionResultActivity shown = Robolectric.buildActivity(FormatConversionResultActivity.class, result).setup().get();
        assertEquals("report.docx", shown.getBinding().fileNameText.getText().toString());

        // Export writes the converted file into CommonConfig.getWorksPath(), so the test waits for
        // the file to exist before POI reads its text.
        shown.getBinding().exportButton.performClick();
        File saved = new File(CommonConfig.getWorksPath(), "report.docx");
        Ui.waitFor("the download", saved::isFile);
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(saved))) {
            assertTrue(new XWPFWordExtractor(doc).getText().contains("Quarterly sales grew by ten percent"));
        }
        // The database row is awaited separately rather than assumed once the file exists. It must
        // hold the saved absolute path and a fileSwitchResult of 2.
        Ui.waitFor("the stored record", () -> {
            WorksFileBean row = WorksDaoHelper.getInstance().getDao().queryBuilder()
                    .where(WorksFileBeanDao.Properties.FileName.eq("report.docx")).unique();
            return row != null && saved.getAbsolutePath().equals(row.getFilePath()) && row.getFileSwitchResult() == 2;
        });
    }

    @Test
    public void wordToPdfAndPdfToImagesUseTheServersOtherConverters() throws Exception {
        SignIn.asVip("13800000356");
        Uri docx = Picks.document("minutes.docx", docx("会议纪要：Meeting minutes"));
        Uri pdf = Picks.document("slides.pdf", pdf("Slides"));

        // Every tile opens FormatConversionActivity; the title picks the server converter and
        // output extension, e.g. minutes.docx gives minutes.pdf and slides.pdf gives slides.zip.
        FormatConversionActivity toPdf = openFromHomeTools("Word转PDF");
        pick(toPdf, docx);
        toPdf.getBinding().submitText.performClick();
        WorksFileBean pdfResult = Screens.started(FormatConversionResultActivity.class).getParcelableExtra("key");
        assertEquals("minutes.pdf", pdfResult.getFileName());
        // StubServerProcess.fetch reads the result's download address directly, so the converted
        // content is checked without going through export.
        try (PDDocument made = Loader.loadPDF(StubServerProcess.fetch(pdfResult.getDownloadFile()))) {
            assertTrue(new PDFTextStripper().getText(made).contains("会议纪要：Meeting minutes"));
        }

        FormatConversionActivity toImages = openFromHomeTools("PDF转图片");
        pick(toImages, pdf);
        toImages.getBinding().submitText.performClick();
        WorksFileBean zipResult = Screens.started(FormatConversionResultActivity.class).getParcelableExtra("key");
        assertEquals("slides.zip", zipResult.getFileName());
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(StubServerProcess.fetch(zipResult.getDownloadFile())))) {
            assertEquals("page1.png", zip.getNextEntry().getName());
        }
    }

    @Test
    public void pickingAFileNeedsALoginAndThenMembership() throws Exception {
        Uri pdf = Picks.document("plan.pdf", pdf("Plan"));
        FormatConversionActivity convert = openFromHomeTools("PDF转Word");

        // Signed out, tapping the select area opens PreLoginActivity. Once signed in without
        // membership, the same tap toasts and opens VipCenterActivity instead of the picker.
        convert.getBinding().updateLayout.performClick();
        Screens.started(PreLoginActivity.class);
        String user = SignIn.asUser("13800000354");
        convert.getBinding().updateLayout.performClick();
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        Screens.started(VipCenterActivity.class);
        // pickerRequest finds no ACTION_GET_CONTENT request, proving that no system picker was
        // asked for.
        assertNull(pickerRequest(convert));

        // Once the server grants 30 days of membership, the same screen opens the picker and
        // accepts plan.pdf.
        SignIn.vip(user, 30);
        pick(convert, pdf);
        assertEquals("plan.pdf", convert.getBinding().updateText.getText().toString());
    }

    @Test
    public void aLapsedMemberHasOneFreeConversionPerTypeAndCannotExport() throws Exception {
        // Three screens are prepared while still a VIP: two PDF-to-Word and one PDF-to-Excel, all
        // holding memo.pdf. Membership is then ended with vip(user, 0).
        String user = SignIn.asVip("13800000355");
        Uri pdf = Picks.document("memo.pdf", pdf("Memo"));
        FormatConversionActivity word = openFromHomeTools("PDF转Word");
        pick(word, pdf);
        FormatConversionActivity wordAgain = openFromHomeTools("PDF转Word");
        pick(wordAgain, pdf);
        FormatConversionActivity excel = openFromHomeTools("PDF转Excel");
        pick(excel, pdf);
        SignIn.vip(user, 0);

        // The first Word conversion runs as that type's free use, but exporting it is refused and
        // memo.docx is never written.
        word.getBinding().submitText.performClick();
        Intent result = Screens.started(FormatConversionResultActivity.class);
        FormatConversionResultActivity shown = Robolectric.buildActivity(FormatConversionResultActivity.class, result).setup().get();
        shown.getBinding().exportButton.performClick();
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        Screens.started(VipCenterActivity.class);
        assertFalse(new File(CommonConfig.getWorksPath(), "memo.docx").exists());

        // A second conversion of the same type is refused before any upload: the toast shows,
        // VipCenterActivity opens and the progress layout stays GONE.
        wordAgain.getBinding().submitText.performClick();
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        Screens.started(VipCenterActivity.class);
        assertEquals(View.GONE, wordAgain.getBinding().progressLayout.getVisibility());

        // PDF-to-Excel is a different type, so its own free use still converts, yielding
        // memo.xlsx.
        excel.getBinding().submitText.performClick();
        WorksFileBean sheet = Screens.started(FormatConversionResultActivity.class).getParcelableExtra("key");
        assertEquals("memo.xlsx", sheet.getFileName());
    }

    @Test
    public void aFileOfAnotherTypeIsRefused() throws Exception {
        SignIn.asVip("13800000352");
        Uri image = Picks.document("photo.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        FormatConversionActivity convert = openFromHomeTools("PDF转Word");
        // A .png is not accepted by the PDF-to-Word tool: the pick is refused with a toast and
        // nothing stays selected, so submit then asks for a file.
        pick(convert, image);

        assertEquals("仅支持指定文件类型", ShadowToast.getTextOfLatestToast());
        convert.getBinding().submitText.performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUploadShowsItsMessage() throws Exception {
        SignIn.asVip("13800000353");
        // A zero-byte PDF passes the picker, but the upload fails; the server's message becomes a
        // toast and no result screen is started.
        Uri empty = Picks.document("empty.pdf", new byte[0]);

        FormatConversionActivity convert = openFromHomeTools("PDF转Word");
        pick(convert, empty);
        convert.getBinding().submitText.performClick();

        Ui.waitFor("the upload's message", () -> "上传的文件为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(Screens.wasStarted(FormatConversionResultActivity.class));
    }

    /** MainActivity → home tab's "AI工具" page → the conversion tile with title. */
    private static FormatConversionActivity openFromHomeTools(String title) {
        // A fresh MainActivity is built on each call, so repeated calls give independent
        // conversion screens, as the lapsed-member test needs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // Switching without animation makes the tools fragment available at once; the tile is then
        // found in toolsRv by its title text.
        home.getBinding().viewPager.setCurrentItem(6, false);
        HomeToolsFragment tools = Screens.fragment(home.getChildFragmentManager(), HomeToolsFragment.class);
        Rows.click(tools.getBinding().toolsRv, title);
        Intent open = Screens.started(FormatConversionActivity.class);
        return Robolectric.buildActivity(FormatConversionActivity.class, open).setup().get();
    }

    /** Taps "select a file" and answers the system picker with uri. */
    private static void pick(FormatConversionActivity convert, Uri uri) {
        convert.getBinding().updateLayout.performClick();
        Picks.pickInSystemPicker(convert, uri);
    }

    /** The system file picker the screen asked for, or null. */
    private static ShadowActivity.IntentForResult pickerRequest(FormatConversionActivity convert) {
        // Pops each recorded start-for-result until a GET_CONTENT request turns up. Requests
        // popped before it are consumed and no longer visible to later checks.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(convert).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Builds a single-paragraph .docx in memory, used as the picked source file.
     */
    private static byte[] docx(String text) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            doc.createParagraph().createRun().setText(text);
            doc.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Builds a one-page PDF with the text in 12-point Helvetica at (50, 740), near the top of the
     * page, so PDFTextStripper and the server can extract it.
     */
    private static byte[] pdf(String text) throws Exception {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                cs.newLineAtOffset(50, 740);
                cs.showText(text);
                cs.endText();
            }
            doc.save(out);
            return out.toByteArray();
        }
    }
}
