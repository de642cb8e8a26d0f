/*
 * Generates ORM code, DDL or a database export from a project through OrmGenerator. When project
 * or out is missing it prints usage with a numbered database list and the dbmode names. When none
 * of -code, -ddl or -exportdb is given it prints a hint. Both of these paths shut down and return.
 * Otherwise it opens the project, maps -dbmode to a mode number and generates, either with the
 * generator's default settings or for the database chosen by -db.
 */
package com.vp.cmd;

import java.io.File;
import java.util.Properties;

import v.CommandLineSupport;
import v.EditionFeatures;
import v.ErrorHandler;
import v.ModelClass;
import v.OrmGenerator;
import v.OrmOptions;
import v.Project;

public class GenerateORM {
	public static void main(String[] args) {
		new GenerateORM().generateOrm(args);
	}
	
	private void generateOrm(String[] args) {
		Properties p = CommandLineSupport.parseArguments(args);
		CommandLineSupport.initialize(p);
		
		if (!EditionFeatures.ormGeneration) {
			System.out.println("Feature not supported by current edition");
			
			return;
		}
		
		String projectName = p.getProperty("project");
		String outDir = p.getProperty("out");
		String dbTypeIndex = p.getProperty("db");
		boolean generateCode = p.getProperty("code") != null;
		boolean generateDdl = p.getProperty("ddl") != null;
		boolean exportDb = p.getProperty("exportdb") != null;
		String action = p.getProperty("dbmode");
		
		if (projectName == null || outDir == null) {
			System.out.println("Usage: GenerateORM -project PROJECT -out OUTPUT_DIRECTORY [-db dbtype] [-code] [-ddl] [-exportdb] [-dbmode dbmode]");
			System.out.println("dbtype:");
			
			String[] dbList = OrmGenerator.getDatabaseNames();
			// Databases are listed 1-based; -db takes such a number and indexes getDatabases()
			// with it minus one, so "-db 3" selects index 2.
			for (int i = 0; i < dbList.length; i++) {
				StringBuffer msg = new StringBuffer();
				msg.append("  ");
				msg.append(i+1);
				msg.append(": ");
				msg.append(dbList[i]);
				System.out.println(msg.toString());
			}
			
			System.out.println("dbmode:");
			System.out.println("  Create");
			System.out.println("  Update");
			System.out.println("  DropAndCreate");
			System.out.println("  Drop");
			
			CommandLineSupport.shutdown();
			return;
		}
		
		if (!generateCode && !generateDdl && !exportDb) {
			System.out.println("Please specify -code, -ddl, or -exportdb");
			
			CommandLineSupport.shutdown();
			return;
		}
		
		// Only the parent of the absolute output path must exist.
		File outputFolder = new File(outDir).getAbsoluteFile().getParentFile();
		
		if (outputFolder.exists()) {
			Project project = (Project) CommandLineSupport.openProject(new File(projectName));
			
			if (project != null) {
				try {
					OrmGenerator orm = new OrmGenerator(project);
					
					// Create, Update, DropAndCreate and Drop map to modes 0 to 3 and must match
					// exactly; any other string leaves the options unchanged.
					if (action != null) {
						OrmOptions option = (OrmOptions) orm.getOptions();
						if ("Create".equals(action)) {
							option.setDatabaseMode(0);
						}
						else if ("Update".equals(action)) {
							option.setDatabaseMode(1);
						}
						else if ("DropAndCreate".equals(action)) {
							option.setDatabaseMode(2);
						}
						else if ("Drop".equals(action)) {
							option.setDatabaseMode(3);
						}
					}
					
					if (dbTypeIndex == null) {
						ModelClass[] oc = ((OrmGenerator) orm).getOptions().getPersistableClasses();
						
						// Without -db, code generation requires at least one persistable class;
						// DDL or database export alone proceeds even with none.
						if (!generateCode || (oc != null && oc.length > 0)) {
							orm.generate(outDir, generateCode, generateDdl, exportDb);
						}
						else {
							System.out.println("No <<ORM-Persistable>> class found in this project!");
						}
					}
					else {
						// A non-numeric -db makes parseInt throw, which the catch below passes to
						// ErrorHandler; "-db 0" gives -1 and prints "Invalid dbtype!".
						int index = Integer.parseInt(dbTypeIndex) - 1;
						if (index >= 0 && index < OrmGenerator.getDatabases().length) {
							orm.generate(outDir, generateCode, generateDdl, exportDb, OrmGenerator.getDatabases()[index]);
						}
						else {
							System.out.println("Invalid dbtype!");
						}
					}
				}
				catch (Exception e) {
					ErrorHandler.handle(e);
				}
			}
		}
		else {
			System.out.println("Folder " + outputFolder + " not exists!");
		}
		
		CommandLineSupport.shutdown();
	}
}
