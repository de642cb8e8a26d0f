/*
 * Generates and revises one Java package element of the template code model. generate first runs
 * the package's tagged values, stereotypes, comments and constraints, then makes sure the result
 * tree holds a chain of PackageNode objects matching the dotted full package name, and finally
 * recurses into sub-packages, classes and template parameters. perform revises the name,
 * documentation and project-management fields through the model converter, then recurses over the
 * same kinds of children. The t_ getters read the property map that t_prepare stores, so perform
 * must have run (it calls t_prepare) before file names or package paths are asked for.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import java.util.List;
import java.util.Map;
import java.util.Stack;

import v.ContainerNode;
import v.Messages;
import v.ModelElement;
import v.ObjectUtilities;
import v.PackageNode;
import v.RootNode;
import v.Node;

public class JavaPackage extends TemplatePackage implements
		IJavaTemplateConstant {
	/**
	 * Settings map handed in by t_prepare; read for the "duplicatedName" mapping and passed on to
	 * JavaUtilities.getOriginalName.
	 */
	private java.util.Map _property;

	public JavaPackage(TemplateModelFactory factory, ModelElement modelElement) {
		super(factory, modelElement);
	}

	/**
	 * Generate source base on template
	 */
	public java.util.Map generate(java.util.Map param) {
		// Cancellation is checked before any work, so a canceled run stops without touching the
		// result tree.
		getFactory().checkCanceled();
		// When the factory's setGenerated call returns false, the package is left alone and param
		// comes back unchanged.
		if (!getFactory().setGenerated(this)) {
			return param;
		}
		// The "result" entry must hold the RootNode that top-level package nodes hang from; it is
		// read before the hasId check, so a wrong type there fails even for packages that are
		// skipped.
		RootNode rootNode = (RootNode) param.get("result");
		if (!getFactory().hasId(this)) {
			return param;
		}
		// Tagged values, stereotypes, comments and constraints are generated before the package
		// node chain exists, and sub-packages and classes after it.
		java.util.Iterator it;
		it = this.taggedValueIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue) it
					.next()).generate(param);
		}

		it = this.stereotypeIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateStereotype) it
					.next()).generate(param);
		}

		it = this.commentIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateComment) it
					.next()).generate(param);
		}

		it = this.constraintIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateConstraint) it
					.next()).generate(param);
		}

		it = this.constraintElementIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement) it
					.next()).generate(param);
		}
		// build the chain of package nodes in the result tree
		try {
			ContainerNode current = null;			
			List node_stack = ObjectUtilities.newList();
			param = ObjectUtilities.beginUpdate(param, this,
					node_stack).finish();
			String package_full_name = t_getFullPackage();
			// The dotted name becomes one segment per level; for example "com.acme.util" gives
			// com, acme, util, and each loop pass goes one level deeper under current.
			String[] tmp = package_full_name.split("\\.");
			for(int i=0;i<tmp.length;i++){
				Object obj = null;
				Node node = null;
				// look for an existing child node
				if( current != null ){
					node = current.child( tmp[i] );
				} else {
					node = rootNode.child( tmp[i] );
				}
				// An existing child with the same name is reused only when it is a PackageNode; a
				// child of another kind is kept and a new PackageNode with the same name is added
				// next to it.
				if( node == null || !(node instanceof PackageNode) ){
					node = new PackageNode( tmp[i] );
					// add the new node
					if( current != null ){
						current.addChild( node );
					} else {
						rootNode.addChild( node );
					}
				}
				// After the cast, current is the node the next segment is looked up under.
				current = (ContainerNode) node;
				node_stack = ObjectUtilities.append(node_stack, current).finish();
			}
		} catch (Throwable e) {
			// Any failure while building the chain is reported to the factory with the package
			// name and message, and generation goes on to the children below.
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().format(
							"Error occurred while generating {0}: {1}",
							new String[] { getName(),
									ObjectUtilities.nullToEmpty(e.getMessage()) }),
					this, e);
		}
		// Sub-packages receive the param map as it stands after the beginUpdate call above.
		it = this.packageIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplatePackage) it
					.next()).generate(param);
		}

		it = this.classIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateClass) it
					.next()).generate(param);
		}

		it = this.templateParameterIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter) it
					.next()).generate(param);
		}

		return param;
	}

	/**
	 * Revise code model base on code convention
	 */
	public java.util.Map perform(java.util.Map param) {
		getFactory().checkCanceled();
		if (!getFactory().setPerformed(this)) {
			return param;
		}

		// The "property" entry becomes this package's settings through t_prepare, before any
		// converter call that needs them.
		Map properties = (Map) param.get("property");
		t_prepare(properties);

		// Each field is converted in its own try block, so one failed conversion is reported and
		// the remaining fields are still revised.
		try {
			setName(getModelConverter().convertName(this, this.getName(),
					properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising name of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setDocumentation(getModelConverter().convertDocumentation(this,
					this.getDocumentation(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising documentation of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmIteration(getModelConverter().convertPmIteration(this,
					this.getPmIteration(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm iteration of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmPhase(getModelConverter().convertPmPhase(this,
					this.getPmPhase(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm phase of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmDiscipline(getModelConverter().convertPmDiscipline(this,
					this.getPmDiscipline(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm discipline of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmVersion(getModelConverter().convertPmVersion(this,
					this.getPmVersion(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm version of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmPriority(getModelConverter().convertPmPriority(this,
					this.getPmPriority(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm priority of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmStatus(getModelConverter().convertPmStatus(this,
					this.getPmStatus(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm status of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmDifficulty(getModelConverter().convertPmDifficulty(this,
					this.getPmDifficulty(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm difficulty of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmAuthor(getModelConverter().convertPmAuthor(this,
					this.getPmAuthor(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm author of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(
					this, this.getPmCreateDateTime(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm create date time of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		try {
			setPmLastModified(getModelConverter().convertPmLastModified(this,
					this.getPmLastModified(), properties));
		} catch (Throwable e) {
			getFactory().notifySignificantErrorOccurred(
					Messages.getInstance().get(
							"Error occurred while revising pm last modified of")
							+ " \"" + this.getName() + "\"", this, e);
		}
		// Children are revised only after this package's own fields, in the same kind order that
		// generate uses.
		java.util.Iterator it;
		it = this.taggedValueIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue) it
					.next()).perform(param);
		}

		it = this.stereotypeIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateStereotype) it
					.next()).perform(param);
		}

		it = this.commentIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateComment) it
					.next()).perform(param);
		}

		it = this.constraintIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateConstraint) it
					.next()).perform(param);
		}

		it = this.constraintElementIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement) it
					.next()).perform(param);
		}

		it = this.packageIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplatePackage) it
					.next()).perform(param);
		}

		it = this.classIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateClass) it
					.next()).perform(param);
		}

		it = this.templateParameterIterator();
		while (it.hasNext()) {
			((com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter) it
					.next()).perform(param);
		}

		return param;
	}

	// return the filename of this package
	public String t_getFileName() {
		// Unlike t_getName, a mapped name is returned whole here, with no trimming to the original
		// name.
		Map properties = t_getProperty();
		Map map = (Map) ObjectUtilities.get(properties, "duplicatedName");
		if (ObjectUtilities.containsKey(map, this.getId())) {
			return (String) ObjectUtilities.get(map, this.getId());
		}
		return t_getName();
	}

	// file directory
	public String t_getFilePath() {
		return t_getFullPackage();
	}

	// file directory
	public String t_getFilePathForCheckDuplicate(int i) {
		// For example, full package "a.b.c" with i = 2 gives "a_b_c__2".
		return t_getFullPackage().replaceAll("\\.", "_") + "__" + i;
	}

	// file directory
	public String t_getFilePathForSetDuplicate(int i) {
		// Uses the raw model name, not the full package; name "c" with i = 2 gives "c__2".
		return getName() + "__" + i;
	}

	// return the full package directory separate by '.'
	public String t_getFullPackage() {
		// Every ancestor must be a JavaPackage or the cast fails, and each ancestor's t_getName
		// reads that ancestor's own property map, so ancestors need t_prepare too.
		Stack fullPackageStack = ObjectUtilities.newStack();
		JavaPackage parentPackage = (JavaPackage) this.getParent();
		while (parentPackage != null) {
			fullPackageStack = ObjectUtilities.append(fullPackageStack,
					parentPackage).finish();
			parentPackage = (JavaPackage) parentPackage.getParent();
		}

		String result = "";
		// Assuming append pushes to the top, the nearest parent goes in first and the outermost
		// comes out first; for c inside b inside a the stack pops a, then b, giving "a.b", and the
		// tail step below adds ".c".
		while (!fullPackageStack.isEmpty()) {
			JavaPackage pack = (JavaPackage) fullPackageStack.pop();
			if (result.length() != 0) {
				result += new Character('.').toString();
			}
			result += pack.t_getName();
		}

		// With no parents the result is just this package's own name, without a leading dot.
		if (result.length() != 0) {
			result += new Character('.').toString();
		}

		result += t_getName();

		return result;
	}

	/**
	 * Get name, using the duplicated name mapping when this package has an
	 * entry there
	 */
	public String t_getName() {
		// Without an entry under this package's id in the "duplicatedName" map, the plain model
		// name is returned.
		String name = this.getName();
		Map properties = t_getProperty();
		Map duplicatedName_map = (Map) ObjectUtilities.get(properties,
				"duplicatedName");
		if (ObjectUtilities
				.containsKey(duplicatedName_map, this.getId())) {
			name = (String) ObjectUtilities
					.get(duplicatedName_map, this.getId());
			if (!ObjectUtilities.isEmpty(name)) {
				String originalName = JavaUtilities.getOriginalName(this,
						properties);
				// The mapped name is cut from the last place the original name occurs; mapped
				// "x_foo" with original "foo" gives pos 2 and returns "foo", and if the original
				// does not occur the mapped name is kept whole.
				int pos = name.lastIndexOf(originalName);
				if (0 <= pos && pos < name.length()) {
					name = name.substring(pos);
				}
			}
		}
		return name;
	}

	public Map t_getProperty() {
		return _property;
	}

	public void t_prepare(Map property) {
		this._property = property;
	}
}
