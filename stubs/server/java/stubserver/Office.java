/* Part of the stand-in for the app's servers (stubs/server): office files made and read with the
 * served libraries Apache POI (pptx, docx, xlsx) and Apache PDFBox (pdf), for rendered decks,
 * downloadable materials, format conversions and reading uploaded documents. */
package stubserver;

import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Office {

    /** The CJK font of Debian's fonts-wqy-microhei (.ci/run installs it), embedded in the PDFs made here. */
    private static final String CJK_FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";

    private Office() {
    }

    /** A deck: a title slide, then a slide per chapter with its sections as lines. */
    static byte[] pptx(Writer.Node outline, String template) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            addSlide(show, outline.title, template == null ? "" : "模板：" + template);
            for (Writer.Node chapter : outline.children) {
                StringBuilder body = new StringBuilder();
                for (Writer.Node section : chapter.children) {
                    body.append("• ").append(section.title).append('\n');
                }
                addSlide(show, chapter.title, body.toString().trim());
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    private static void addSlide(XMLSlideShow show, String title, String body) {
        XSLFSlide slide = show.createSlide();
        XSLFTextBox head = slide.createTextBox();
        head.setAnchor(new java.awt.Rectangle(40, 30, 640, 60));
        head.setText(title);
        XSLFTextBox text = slide.createTextBox();
        text.setAnchor(new java.awt.Rectangle(40, 110, 640, 380));
        text.setText(body);
    }

    static byte[] docx(String title, List<String> paragraphs) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            doc.createParagraph().createRun().setText(title);
            for (String p : paragraphs) {
                XWPFParagraph paragraph = doc.createParagraph();
                paragraph.createRun().setText(p);
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    static byte[] xlsx(String title, List<String> lines) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = book.createSheet(title.length() > 30 ? title.substring(0, 30) : title);
            int r = 0;
            for (String line : lines) {
                String[] cells = line.split("\\s{2,}|\\t");
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(r++);
                for (int c = 0; c < cells.length; c++) {
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** A PDF of text lines in WenQuanYi Micro Hei (Chinese and Latin; characters it cannot show are written as '?'). */
    static byte[] pdf(List<String> lines) throws IOException {
        try (PDDocument doc = new PDDocument(); TrueTypeCollection fonts = new TrueTypeCollection(new File(CJK_FONT));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType0Font font = PDType0Font.load(doc, fonts.getFontByName("WenQuanYiMicroHei"), true);
            int i = 0;
            do {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, 12);
                    cs.newLineAtOffset(50, 740);
                    for (int n = 0; n < 50 && i < lines.size(); n++, i++) {
                        cs.showText(shown(font, lines.get(i)));
                        cs.newLineAtOffset(0, -14);
                    }
                    cs.endText();
                }
            } while (i < lines.size());
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** A PDF with one page per image. */
    static byte[] pdfOfImages(List<byte[]> images) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (byte[] image : images) {
                org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject x =
                        org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject.createFromByteArray(doc, image, "image");
                PDPage page = new PDPage(new org.apache.pdfbox.pdmodel.common.PDRectangle(x.getWidth(), x.getHeight()));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(x, 0, 0);
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** The pages of a PDF as PNG images, zipped. */
    static byte[] pdfPagesZip(byte[] pdf) throws IOException {
        List<byte[]> pngs = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            for (int p = 0; p < doc.getNumberOfPages(); p++) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(renderer.renderImage(p, 0.5f), "png", png);
                pngs.add(png.toByteArray());
            }
        }
        return zip("page", pngs);
    }

    static byte[] zip(String prefix, List<byte[]> pngs) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < pngs.size(); i++) {
                zip.putNextEntry(new ZipEntry(prefix + (i + 1) + ".png"));
                zip.write(pngs.get(i));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A plain image: a solid colour derived from the name, so different names look different. */
    static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.drawRect(4, 4, width - 9, height - 9);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The text of an uploaded document, by its extension. */
    static String text(byte[] data, String ext) throws IOException {
        switch (ext == null ? "" : ext.toLowerCase()) {
            case "pdf":
                try (PDDocument doc = Loader.loadPDF(data)) {
                    return new PDFTextStripper().getText(doc);
                }
            case "docx":
                try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(data))) {
                    StringBuilder out = new StringBuilder();
                    for (XWPFParagraph p : doc.getParagraphs()) {
                        out.append(p.getText()).append('\n');
                    }
                    return out.toString();
                }
            case "pptx":
                try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(data))) {
                    StringBuilder out = new StringBuilder();
                    for (XSLFSlide slide : show.getSlides()) {
                        for (XSLFShape shape : slide.getShapes()) {
                            if (shape instanceof XSLFTextShape) {
                                out.append(((XSLFTextShape) shape).getText()).append('\n');
                            }
                        }
                    }
                    return out.toString();
                }
            default:
                return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static String shown(PDType0Font font, String s) {
        StringBuilder out = new StringBuilder();
        s.codePoints().forEach(c -> {
            String ch = new String(Character.toChars(c));
            try {
                font.encode(ch);
                out.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                out.append('?');
            }
        });
        return out.toString();
    }
}
