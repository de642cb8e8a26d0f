/*
 * Writes a project's model to an Excel file through ExcelExporter when the edition allows Excel
 * export. Once the arguments are parsed, the output folder is checked and the project is opened
 * and exported, with -all controlling whether relationships are included.
 */
package com.vp.cmd;

import java.io.File;
import java.util.Properties;

import v.CommandLineSupport;
import v.EditionFeatures;
import v.ErrorHandler;
import v.ExcelExporter;
import v.Project;

public class ExportExcel {
	public static void main(String[] args) {
		new ExportExcel().exportExcel(args);
	}
	
	private void exportExcel(String[] args) {
		Properties p = CommandLineSupport.parseArguments(args);
		CommandLineSupport.initialize(p);
		
		// Returning here ends the command before the shutdown call at the end of the method.
		if (!EditionFeatures.excelExport) {
			System.out.println("Feature not supported by current edition");
			
			return;
		}
		
		String projectName = p.getProperty("project");
		String outFile = p.getProperty("out");
		// -all is a flag: its presence with any value turns relationship export on.
		boolean includeRelationship = p.getProperty("all") != null;
		
		if (projectName != null && outFile != null) {
			File outputFolder = new File(outFile).getAbsoluteFile().getParentFile();
			
			if (outputFolder.exists()) {
				Project project = (Project) CommandLineSupport.openProject(new File(projectName));
				
				// When openProject returns null nothing is exported, but shutdown still runs.
				if (project != null) {
					try {
						ExcelExporter xml = new ExcelExporter();
						xml.export(project, outFile, includeRelationship);
					}
					catch (Exception e) {
						ErrorHandler.handle(e);
					}
				}
			}
			else {
				System.out.println("Folder " + outputFolder + " not exists!");
			}
		}
		else {
			System.out.println("Usage: ExportExcel -project PROJECT -out EXCEL_FILE [-all]");
		}
		
		CommandLineSupport.shutdown();
	}
}
