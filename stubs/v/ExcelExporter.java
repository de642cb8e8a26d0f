// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/** Stand-in: writes the project's model elements (and relationships when asked) as a spreadsheet. */
public class ExcelExporter {

	public void export(Project project, String outFile, boolean includeRelationships) throws Exception {
		try (HSSFWorkbook book = new HSSFWorkbook(); OutputStream out = new FileOutputStream(outFile)) {
			Sheet elements = book.createSheet("Elements");
			row(elements, "Type", "Id", "Name", "Parent", "Stereotypes", "Documentation");
			Sheet relationships = includeRelationships ? book.createSheet("Relationships") : null;
			if (relationships != null) {
				row(relationships, "Type", "Id", "Name", "From", "To");
			}
			for (MElement e : project.getAllElements()) {
				if (e.isRelationship()) {
					if (relationships != null) {
						row(relationships, e.getModelType(), e.getId(), e.getName(), e.getFrom().getName(), e.getTo().getName());
					}
				}
				else {
					MElement parent = e.getParentElement();
					row(elements, e.getModelType(), e.getId(), e.getName(), parent == null ? "" : parent.getName(),
							String.join(", ", e.getStereotypes()), e.getProperty("documentation"));
				}
			}
			book.write(out);
		}
	}

	private static void row(Sheet sheet, String... cells) {
		Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
		for (int i = 0; i < cells.length; i++) {
			row.createCell(i).setCellValue(cells[i] == null ? "" : cells[i]);
		}
	}
}
