/*
 * Exercises the Excel export tool behind its edition flag, a static field switched on inside the
 * test and reset after every test. One run passes -all and one does not, and both written .xls
 * workbooks are read back with Apache POI to compare their sheets.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.EditionFeatures;

class ExportExcelTest {
	@TempDir
	File dir;

	@AfterEach
	void unpaid() {
		EditionFeatures.excelExport = false;
	}

	@Test
	void writesARowPerElementAndTheRelationshipsWhenAsked() throws Exception {
		EditionFeatures.excelExport = true;
		File all = new File(dir, "all.xls"), elements = new File(dir, "elements.xls");
		ToolOutput.run(ExportExcel::main, "-project", ToolOutput.PROJECT, "-out", all.getPath(), "-all");
		ToolOutput.run(ExportExcel::main, "-project", ToolOutput.PROJECT, "-out", elements.getPath());
		try (HSSFWorkbook book = new HSSFWorkbook(new java.io.FileInputStream(all))) {
			Sheet sheet = book.getSheet("Elements");
			// getPhysicalNumberOfRows counts only rows that exist in the sheet, so the Elements
			// sheet must hold 11 of them; row 2 carries the name Order and the package sales in
			// cells 2 and 3.
			assertEquals(11, sheet.getPhysicalNumberOfRows());
			assertEquals("Order", sheet.getRow(2).getCell(2).getStringCellValue());
			assertEquals("sales", sheet.getRow(2).getCell(3).getStringCellValue());
			assertEquals("Customer", book.getSheet("Relationships").getRow(2).getCell(3).getStringCellValue());
		}
		try (HSSFWorkbook book = new HSSFWorkbook(new java.io.FileInputStream(elements))) {
			// Without -all no Relationships sheet is written, so getSheet returns null.
			assertNull(book.getSheet("Relationships"));
		}
	}
}
