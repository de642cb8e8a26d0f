/*
 * Exports images of named diagrams from a project file from the command line. Arguments are parsed
 * into Properties and the command-line environment is initialized. The tool then checks that
 * project, out and diagram were all given and that the parent folder of the output path exists. It
 * resolves the diagram list and hands everything to DiagramImageExporter. Shutdown runs after the
 * export, the usage text or the missing-folder message alike.
 */
package com.vp.cmd;

import java.io.File;
import java.util.Properties;

import v.CommandLineSupport;
import v.DiagramImageExporter;
import v.ErrorHandler;

public class ExportDiagramImage {
	public static void main(String[] args) {
		new ExportDiagramImage().exportDiagramImage(args);
	}
	
	private void exportDiagramImage(String[] args) {
		Properties p = CommandLineSupport.parseArguments(args);
		CommandLineSupport.initialize(p);
		
		String projectName = p.getProperty("project");
		String outFile = p.getProperty("out");
		Object diagramList = p.get("diagram");
		// When -type is absent the format is "png"; any other value goes to the exporter as given.
		String type = p.getProperty("type", "png");
		
		if (projectName != null && outFile != null && diagramList != null) {
			// Only the parent folder of the absolute output path must exist; the output file
			// itself need not.
			File outputFolder = new File(outFile).getAbsoluteFile().getParentFile();
			
			if (outputFolder.exists()) {
				
				try {
					String[] diagrams = null;
					
					// An array value is used as is; a single name starting with "@" is a list
					// file, so "@list.txt" reads names from "list.txt".
					if (diagramList instanceof String[]) {
						diagrams = (String[]) diagramList;
					}
					else {
						String diagramName = (String) diagramList;
						if (!diagramName.startsWith("@")) {
							diagrams = new String[] { diagramName };
						}
						else {
							diagrams = CommandLineSupport.readList(diagramName.substring(1));
						}
					}
					
					DiagramImageExporter cmd = new DiagramImageExporter();
					
					cmd.export(projectName, diagrams, type, outFile);
					
				}
				catch (Exception e) {
					ErrorHandler.handle(e);
				}
			}
			else {
				System.out.println("Folder " + outputFolder + " not exists!");
			}
		}
		else {
			System.out.println("Usage: ExportDiagramImage -project PROJECT -out OUTPUT_PATH -diagram DIAGRAM_LIST [-type TYPE]");
			System.out.println("Diagram list: DIAGRAM_NAME DIAGRAM_NAME2");
			System.out.println("or \"*\" (including the double quotes, for all export diagrams)");
			System.out.println("or @diagramlist.txt"); //$NON-NLS-1$
			System.out.println("Type: png, png_with_background, jpg, svg, pdf");
		}
		
		CommandLineSupport.shutdown();
	}
}
