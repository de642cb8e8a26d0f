/*
 * Exports a project as XMI through XmiExporter from the command line. The -type version string is
 * mapped to a numeric code for the exporter. After the output folder is checked, the project is
 * opened and the code, encoding and nickname are passed to the export call.
 */
package com.vp.cmd;

import java.io.File;
import java.util.Properties;

import v.CommandLineSupport;
import v.EditionFeatures;
import v.ErrorHandler;
import v.Project;
import v.XmiExporter;

public class ExportXMI {
	public static void main(String[] args) {
		new ExportXMI().exportXmi(args);
	}
	
	private void exportXmi(String[] args) {
		Properties p = CommandLineSupport.parseArguments(args);
		CommandLineSupport.initialize(p);
		
		if (!EditionFeatures.xmiExport) {
			System.out.println("Feature not supported by current edition");
			
			return;
		}
		
		String projectName = p.getProperty("project");
		String outFile = p.getProperty("out");
		String encoding = p.getProperty("encoding", null);
		// Without -type the version is "1.2", which selects code 99 below.
		String xmiType = p.getProperty("type", "1.2");
		String nickname = p.getProperty("nickname", null);
		// XMI version codes understood by the exporter
		int type = 32;
		if ("1.0".equals(xmiType)) {
			type = 97;
		}
		else if ("1.2".equals(xmiType)) {
			type = 99;
		}
		else if ("2.1".equals(xmiType)) {
			type = 101;
		}
		else if ("2.1UML2".equals(xmiType)) {
			type = 102;
		}
		
		if (projectName != null && outFile != null) {
			File outputFolder = new File(outFile).getAbsoluteFile().getParentFile();
			
			if (outputFolder.exists()) {
				Project project = (Project) CommandLineSupport.openProject(new File(projectName));
				
				if (project != null) {
					try {
						// The code is narrowed to char to match the exporter's parameter; encoding
						// and nickname are null when those options are omitted.
						XmiExporter.export(project, new File(outFile), (char) type, encoding, nickname, 1);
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
			System.out.println("Usage: ExportXMI -project PROJECT -out XMI_FILE [-type TYPE] [-encoding ENCODING]");
			System.out.println("Type: 1.0, 1.2, 2.1, 2.1UML2");
		}
		
		CommandLineSupport.shutdown();
	}
}
