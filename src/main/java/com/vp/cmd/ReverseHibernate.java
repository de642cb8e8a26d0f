package com.vp.cmd;

import java.io.File;
import java.util.Properties;

import core.CommandLine;
import core.EditionFeatures;
import core.HibernateReverser;
import core.MappingCollector;
import core.ModelCollapser;
import core.ModelMapping;
import core.Project;

/**
 * <p>
 * This class can be used to reverse hibernate configuration and mapping files into a project from console.
 * </p>
 * <p>
 * Command arguments:
 * <ul>
 * <li><b>-project:</b> full path of a project</li>
 * <li><b>-path:</b> full path of a Hibernate configuration (hibernate.cfg.xml) or mapping file (eg. order.hbm.xml), or a directory containing those files to be reversed into the given project.</li>
 * <li><b>-configuration_and_mapping:</b> if any, to reverse both Hibernate configuration and mapping files to the project. This is default argument if none of the optional arguments declared.</li>
 * <li><b>-configuration_only:</b> if any, to reverse Hibernate configuration file only.</li>
 * <li><b>-mapping_only:</b> if any, to reverse Hibernate mapping file only.</li>
 * </ul>
 * </p>
 */
public class ReverseHibernate
{
	public static void main(String[] args)
	{	
		new ReverseHibernate().run(args);
	}
	
	private void run(String[] args)
	{
		Properties userArgs = CommandLine.parseArguments(args);
		
		CommandLine.init(userArgs);

		if (!EditionFeatures.hibernateReverse )
		{
			System.out.println("Feature not supported by current edition");
			return;
		}

		String projectPath = userArgs.getProperty("project");
		String mappingPath = userArgs.getProperty("path");
		// Either flag sets each mode; configuration_and_mapping turns both on.
		boolean reverseConfiguration = (userArgs.getProperty("configuration_only") != null) || userArgs.getProperty("configuration_and_mapping") != null;
		boolean reverseMapping = (userArgs.getProperty("mapping_only") != null) || userArgs.getProperty("configuration_and_mapping") != null;
		 
		// With no mode flag at all, both configuration and mapping are reversed.
		if (!reverseConfiguration && !reverseMapping)
		{
			reverseConfiguration = true;
			reverseMapping = true;
		}

		if (projectPath == null || mappingPath == null)
		{
		    System.out.println("Usage: ReverseHibernate -project PROJECT -path REVERSE_PATH [-configuration_and_mapping | -configuration_only | -mapping_only]");
		}
		else
		{
			// Opened with true, unlike the publisher's loadProject; the result is null when the
			// project cannot be opened.
			Project project = CommandLine.openProject(new File(projectPath), true);
			if (project != null)
			{
				ModelMapping mapper = new ModelMapping();
				// Existing model elements are collected first so reversed Hibernate entries can be
				// matched against them.
				new MappingCollector(mapper).collect(project);

				HibernateReverser reverser = new HibernateReverser(project, mapper);
				File cfgFile = new File(mappingPath);
				// The path is checked before anything is changed; invalid input leaves the project
				// file untouched.
				if (reverser.validate(null, cfgFile))
				{
					reverser.reverse(cfgFile, reverseConfiguration, reverseMapping);
					// Mappings are applied only after reversing, and only when mapping files were
					// part of the run.
					if (reverseMapping)
					{
						reverser.applyMappings();
					}
					
					ModelCollapser collapser = new ModelCollapser();
					// Collapsing runs after all reversed content is in place, right before saving.
					collapser.collapse(project);
					
					// Writes back over the file given by -project.
					project.saveAs(new File(projectPath), null);
				}
				else
				{
					System.out.println("Invalid hibernate files");
				}
			}
		}
		// Unlike ProjectPublisher, no System.exit follows, so the JVM ends only when no threads
		// are left.
		CommandLine.shutdown();
	}
}
