// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: what an XML export leaves out, decided by the exporting tool. */
public abstract class XmlExportOptions {
	private final Settings settings = new Settings();

	/** True: the diagram's image goes into the document; false: the diagram goes in without it. */
	public abstract boolean includeElement(Diagram diagram);

	/** True: the relationship at that end of the class stays out of the document. */
	public abstract boolean skipLink(ModelClass modelClass, LinkDirection direction);

	public Settings getSettings() {
		return settings;
	}

	/** The settings of one export. */
	public static class Settings {
		private final ModelOptions modelOptions = new ModelOptions();
		private final PathResolver pathResolver = new PathResolver();

		public ModelOptions getModelOptions() {
			return modelOptions;
		}

		/** A new writer for one document. */
		public XmlWriter getXmlWriter() {
			return new XmlWriter();
		}

		public PathResolver getPathResolver() {
			return pathResolver;
		}
	}

	/** Which models an export takes in. */
	public static class ModelOptions {
		boolean includeReferencedModels = true;

		/** Whether the projects the exported project references go into the document. */
		public void setIncludeReferencedModels(boolean includeReferencedModels) {
			this.includeReferencedModels = includeReferencedModels;
		}
	}
}
