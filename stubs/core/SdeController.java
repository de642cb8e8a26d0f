// Stand-in for the modeling tool's core platform (package core).
package core;

/**
 * Stand-in: the modeling core's commands behind the plug-in's actions. The stand-in does not carry
 * them out yet: each shows a plain message naming the command and the open project's model.
 */
public class SdeController {
	private boolean autoSynchronization;

	private void command(String name) {
		ProjectModel model = SdeContext.getModel();
		String on = model == null ? "no model is open" : "model of project " + model.getProject().getName();
		SdeContext.getNotifier().showMessage(name, name + " (" + on + "): not carried out by the stand-in", 0, 0);
	}

	public void printDiagrams() {
		command("print diagrams");
	}

	public void saveProject() {
		command("save project");
	}

	public void showProjectBasedQualityChecker() {
		command("show project based quality checker");
	}

	public void showProjectProperties() {
		command("show project properties");
	}

	public void customizeUI() {
		command("customize ui");
	}

	public void showAnimacian() {
		command("show animacian");
	}

	public void generateCPPRoundTripCode() {
		command("generate cppround trip code");
	}

	public void reverseCPPRoundTripCode() {
		command("reverse cppround trip code");
	}

	public void configureDefaultTaggedValues() {
		command("configure default tagged values");
	}

	public void configureRequirementEnumerations() {
		command("configure requirement enumerations");
	}

	public void configureRoundTrip() {
		command("configure round trip");
	}

	public void createOpenActorGridDiagram() {
		command("create open actor grid diagram");
	}

	public void createOpenBusinessRuleGridDiagram() {
		command("create open business rule grid diagram");
	}

	public void createOpenGlossaryGridDiagram() {
		command("create open glossary grid diagram");
	}

	public void createOpenRequirementGridDiagram() {
		command("create open requirement grid diagram");
	}

	public void createOpenUseCaseGridDiagram() {
		command("create open use case grid diagram");
	}

	public void customizeUseCaseRank() {
		command("customize use case rank");
	}

	public void showDBVASQL() {
		command("show dbvasql");
	}

	public void configureEJBApplicationServer() {
		command("configure ejbapplication server");
	}

	public void configureEJBDatabase() {
		command("configure ejbdatabase");
	}

	public void deployEJB() {
		command("deploy ejb");
	}

	public void generateEJBDeploymentDescriptor() {
		command("generate ejbdeployment descriptor");
	}

	public void reverseDatabaseToEJB() {
		command("reverse database to ejb");
	}

	public void syncToEJBDiagram() {
		command("sync to ejbdiagram");
	}

	public void syncEJBToERD() {
		command("sync ejbto erd");
	}

	public void editStereotypes() {
		command("edit stereotypes");
	}

	public void generateStateMachineCode() {
		command("generate state machine code");
	}

	public void showInstantGenerator() {
		command("show instant generator");
	}

	public void showInstantReverse() {
		command("show instant reverse");
	}

	public void showInstantReverseJavaToSequenceDiagram() {
		command("show instant reverse java to sequence diagram");
	}

	public void manageNicknames() {
		command("manage nicknames");
	}

	public void importRose() {
		command("import rose");
	}

	public void importSystemArchitect() {
		command("import system architect");
	}

	public void importTextBasedSequenceDiagram() {
		command("import text based sequence diagram");
	}

	public void importVisio() {
		command("import visio");
	}

	public void importVisualUML() {
		command("import visual uml");
	}

	public void importXMI() {
		command("import xmi");
	}

	public void importXML() {
		command("import xml");
	}

	public void importXPDL() {
		command("import xpdl");
	}

	public void mergeUMLModel() {
		command("merge umlmodel");
	}

	public void showAbout() {
		command("show about");
	}

	public void showHelp() {
		command("show help");
	}

	public void openHomepage() {
		command("open homepage");
	}

	public void showMouseGestures() {
		command("show mouse gestures");
	}

	public void openOnlineSupport() {
		command("open online support");
	}

	public void openOnlineUserGuide() {
		command("open online user guide");
	}

	public void showApplicationOptions() {
		command("show application options");
	}

	public void showKeyManager() {
		command("show key manager");
	}

	public void printActiveDiagram() {
		command("print active diagram");
	}

	public void openProjectOptions() {
		command("open project options");
	}

	public void openSavedPasswords() {
		command("open saved passwords");
	}

	public void openDatabaseConfiguration() {
		command("open database configuration");
	}

	public void generateOrmCode() {
		command("generate orm code");
	}

	public void generateDatabase() {
		command("generate database");
	}

	public void reverseDdl() {
		command("reverse ddl");
	}

	public void reverseDatabase() {
		command("reverse database");
	}

	public void reverseHibernate() {
		command("reverse hibernate");
	}

	public void reverseJavaClasses() {
		command("reverse java classes");
	}

	public void synchronizeSelectedClasses() {
		command("synchronize selected classes");
	}

	public void synchronizeSelectedEntities() {
		command("synchronize selected entities");
	}

	public void syncToErd() {
		command("sync to erd");
	}

	public void syncToClassDiagram() {
		command("sync to class diagram");
	}

	public void openOrmWizard() {
		command("open orm wizard");
	}

	public void openProjectManagementLookups() {
		command("open project management lookups");
	}

	public void openProjectPublisher() {
		command("open project publisher");
	}

	public void generateHtmlReport() {
		command("generate html report");
	}

	public void generatePdfReport() {
		command("generate pdf report");
	}

	public void generateWordReport() {
		command("generate word report");
	}

	public void openReportWriter() {
		command("open report writer");
	}

	public void reverseStateMachineCode() {
		command("reverse state machine code");
	}

	public void openShapeEditor() {
		command("open shape editor");
	}

	public void openSimulacian() {
		command("open simulacian");
	}

	public void openStyles() {
		command("open styles");
	}

	public void openUsecaseScheduling() {
		command("open usecase scheduling");
	}

	public void openVisualDiff() {
		command("open visual diff");
	}

	public void showInstantGenerator(String language) {
		command("instant generator for " + language);
	}

	public void switchToNickname(String nickname) {
		command("switch to nickname " + nickname);
	}

	public void mergeUMLModelFrom(ImportSource source) {
		command("merge UML model from " + source);
	}

	public boolean isAnimacianAvailable() {
		return false;
	}

	public boolean isSimulacianSupported() {
		return false;
	}

	public boolean isAutoSynchronizationEnabled() {
		return autoSynchronization;
	}

	public void setAutoSynchronization(boolean on) {
		autoSynchronization = on;
	}
}
