// Stand-in for the modeling tool's core platform (package v). The host renders its diagrams; the
// stand-in writes a blank placeholder image of each diagram, sized from the diagram's shapes.
package v;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/** Stand-in: exports diagrams of a project file as images. */
public class DiagramImageExporter {

	/**
	 * Writes one image per named diagram ("*" for all). A single diagram whose output path has an
	 * extension goes to that file; otherwise the output path is a folder, holding NAME.EXT per diagram.
	 */
	public void export(String projectPath, String[] diagramNames, String type, String outPath) throws Exception {
		String ext = extension(type);
		Project project = ProjectFile.load(new File(projectPath));
		List<Diagram> diagrams = new ArrayList<>();
		for (String name : diagramNames) {
			if ("*".equals(name)) {
				diagrams.addAll(project.getDiagrams());
			}
			else if (project.getDiagram(name) != null) {
				diagrams.add(project.getDiagram(name));
			}
			else {
				System.out.println("Diagram " + name + " not found.");
			}
		}
		File out = new File(outPath);
		boolean toFile = diagrams.size() == 1 && out.getName().contains(".");
		if (!toFile) {
			out.mkdirs();
		}
		for (Diagram d : diagrams) {
			File file = toFile ? out : new File(out, d.getName() + "." + ext);
			write(d.getSize(), type, file);
			System.out.println("Exported " + d.getName() + " to " + file);
		}
	}

	private static String extension(String type) {
		switch (type) {
		case "png":
		case "png_with_background":
			return "png";
		case "jpg":
		case "svg":
		case "pdf":
			return type;
		default:
			throw new IllegalArgumentException("Unknown image type: " + type);
		}
	}

	public static void write(int[] size, String type, File file) throws Exception {
		if ("svg".equals(type)) {
			try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
				w.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + size[0] + "\" height=\"" + size[1] + "\"/>\n");
			}
		}
		else if ("pdf".equals(type)) {
			try (PDDocument doc = new PDDocument()) {
				doc.addPage(new PDPage(new PDRectangle(size[0], size[1])));
				doc.save(file);
			}
		}
		else {
			boolean transparent = "png".equals(type);
			BufferedImage image = new BufferedImage(size[0], size[1], transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
			if (!transparent) {
				Graphics2D g = image.createGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, size[0], size[1]);
				g.dispose();
			}
			ImageIO.write(image, "jpg".equals(type) ? "jpg" : "png", file);
		}
	}
}
