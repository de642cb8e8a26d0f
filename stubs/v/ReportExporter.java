// Stand-in for the modeling tool's core platform (package v). The host lays out report diagrams
// as designed; the stand-in writes a plain document of the report diagram's name and the elements
// it shows, each with its documentation and the elements inside it.
package v;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/** Stand-in: exports a report diagram as PDF, Word (.docx) or HTML. The component (a root pane or null) is unused. */
public class ReportExporter {
	private static final int LINES_A_PAGE = 45;

	/** The report's sections: a heading (an element's type and name), then its lines. */
	private static List<List<String>> sections(ReportDiagram diagram) {
		List<List<String>> sections = new ArrayList<>();
		for (Diagram.Shape s : diagram.getShapes()) {
			MElement e = s.getElement();
			if (e != null) {
				List<String> section = new ArrayList<>();
				section.add(e.getModelType() + " " + e.getName());
				if (e.getProperty("documentation") != null) {
					section.add(e.getProperty("documentation"));
				}
				for (MElement c : e.getChildren()) {
					String type = c.getProperty("type");
					section.add(c.getModelType() + " " + c.getName() + (type == null ? "" : " : " + type));
				}
				sections.add(section);
			}
		}
		return sections;
	}

	public static void exportPdf(ReportDiagram diagram, String path, Component rootPane) throws Exception {
		List<String> lines = new ArrayList<>();
		for (List<String> section : sections(diagram)) {
			lines.add("");
			lines.add(section.get(0));
			for (String line : section.subList(1, section.size())) {
				lines.add("    " + line);
			}
		}
		PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
		PDType1Font plain = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
		try (PDDocument doc = new PDDocument()) {
			int i = 0;
			do {
				PDPage page = new PDPage(PDRectangle.A4);
				doc.addPage(page);
				try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
					text.beginText();
					text.newLineAtOffset(50, 780);
					text.setLeading(16);
					if (i == 0) {
						text.setFont(bold, 16);
						text.showText(diagram.getName());
						text.newLine();
					}
					text.setFont(plain, 11);
					for (int end = Math.min(lines.size(), i + LINES_A_PAGE); i < end; i++) {
						text.showText(lines.get(i));
						text.newLine();
					}
					text.endText();
				}
			}
			while (i < lines.size());
			doc.save(new File(path));
		}
	}

	public static void exportWord(ReportDiagram diagram, String path, Component rootPane) throws Exception {
		try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(path)) {
			paragraph(doc, diagram.getName(), 16);
			for (List<String> section : sections(diagram)) {
				paragraph(doc, section.get(0), 12);
				for (String line : section.subList(1, section.size())) {
					doc.createParagraph().createRun().setText(line);
				}
			}
			doc.write(out);
		}
	}

	private static void paragraph(XWPFDocument doc, String text, int size) {
		XWPFRun run = doc.createParagraph().createRun();
		run.setBold(true);
		run.setFontSize(size);
		run.setText(text);
	}

	/** Writes the report as index.html in the folder named by path. */
	public static void exportHtml(ReportDiagram diagram, String path, Component rootPane) throws Exception {
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>").append(escape(diagram.getName()))
				.append("</title></head>\n<body>\n<h1>").append(escape(diagram.getName())).append("</h1>\n");
		for (List<String> section : sections(diagram)) {
			html.append("<h2>").append(escape(section.get(0))).append("</h2>\n");
			for (String line : section.subList(1, section.size())) {
				html.append("<p>").append(escape(line)).append("</p>\n");
			}
		}
		File folder = new File(path);
		folder.mkdirs();
		Files.writeString(new File(folder, "index.html").toPath(), html.append("</body></html>\n"), StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
