/*
 * Represents a package in the PHP generation tree and takes part in two passes over the template
 * model. perform stores the options map, warns on names listed under duplicatedName, revises the
 * name, documentation and project-management fields through the model converter, then recurses
 * into tagged values, stereotypes, comments, constraints, child packages, classes and template
 * parameters. generate repeats that recursion and, when generate-package-directory is set, builds
 * one directory level per dotted segment of the full package name under the result. The name and
 * path getters read the map that perform stores via t_prepare, so they depend on perform having
 * run.
 */
package com.vp.instantgenerator.php;

import com.vp.instantgenerator.php.warnings.PhpCaseSensitiveNamingWarning;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraint;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import v.awuh;
import v.bcia;
import v.tzj;
import v.ufw;
import v.ufy;
import v.ufz;
import v.uga;

public class PhpPackage extends TemplatePackage implements IPhpTemplateConstant {
	
	/**
	 * Options map stored by t_prepare from the "property" entry given to perform; read by every
	 * name and file-path getter.
	 */
	private Map _property;
	
	public PhpPackage(TemplateModelFactory templateModelFactory,
			final bcia modelElement) {
		super(templateModelFactory, modelElement);
	}

	@Override
	protected boolean addClass(TemplateClass templateClass) {
		return super.addClass(templateClass);
	}

	@Override
	public Map generate(Map property) {
		getFactory().checkCanceled();
		// A false answer from setGenerated ends generation for this package, returning the map
		// untouched.
		if( !getFactory().setGenerated(this) ) {
			return property;
		}
		// The output root is read from "result" and the option flags from "property"; both come
		// from the caller's map.
		ufw result = (ufw)property.get("result");
		Map options = (Map)property.get("property");
		// Packages without a factory id stop here, after being marked generated but before any
		// child is visited.
		if( !getFactory().hasId(this) ) {
			return property;
		}
		Iterator i_TemplateTaggedValue_ = taggedValueIterator();
		while(i_TemplateTaggedValue_.hasNext()) {
			((TemplateTaggedValue)i_TemplateTaggedValue_.next()).generate(property);
		}
		Iterator i_TemplateStereotype_ = stereotypeIterator();
		while(i_TemplateStereotype_.hasNext()) {
			((TemplateStereotype)i_TemplateStereotype_.next()).generate(property);
		}
		Iterator i_TemplateComment_ = commentIterator();
		while(i_TemplateComment_.hasNext()) {
			((TemplateComment)i_TemplateComment_.next()).generate(property);
		}
		Iterator i_TemplateConstraint_ = constraintIterator();
		while(i_TemplateConstraint_.hasNext()) {
			((TemplateConstraint)i_TemplateConstraint_.next()).generate(property);
		}
		Iterator i_TemplateConstraintElement_ = constraintElementIterator();
		while(i_TemplateConstraintElement_.hasNext()) {
			((TemplateConstraintElement)i_TemplateConstraintElement_.next()).generate(property);
		}
		// Directory building has its own try, so a failure is reported as significant and the
		// children below are still generated with whatever map was reached.
		try {
			// The option passes through string conversion, so a missing entry becomes "null" and
			// Boolean.valueOf gives false; only text equal to true, ignoring case, enables
			// directories.
			if( Boolean.valueOf("" + options.get("generate-package-directory")) ) {
				uga current = null;
				List s = tzj.d();
				// From here property is whatever tzj.a(property, this, s).b() returns, and the
				// child packages, classes and template parameters below receive that map; s is
				// then updated through tzj.b with each directory reached.
				property = tzj.a(property, this, s).b();
				String packagePath = t_getFullPackage();
				// Each dot-separated segment is one level: full package a.b.c looks up a under
				// result, b under a, then c under b.
				String[] names = packagePath.split("\\.");
				for(int i = 0; i < names.length; i++) {
					ufz directory = null;
					if( null != current ) {
						directory = current.b(names[i]);
					} else {
						directory = result.b(names[i]);
					}
					// When the lookup finds nothing or finds an entry that is not a ufy, a new ufy
					// named by the segment is added at the current level; a ufy already there is
					// reused.
					if( null == directory || !( directory instanceof ufy ) ) {
						directory = new ufy(names[i]);
						if( null != current ) {
							current.b(directory);
						} else {
							result.b(directory);
						}
					}
					// The entry reached becomes the level searched for the next segment.
					current = (uga)directory;
					s = tzj.b(s, current).b();
				}
			}
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while generating {0}: {1}",
					new String[]{
						this.getName(),
						tzj.a(e.getMessage()),
					}),
				this, e
			);
		}
		// Children follow the package's own metadata objects and see the map that may have been
		// replaced above.
		Iterator i_TemplatePackage_ = packageIterator();
		while(i_TemplatePackage_.hasNext()) {
			((TemplatePackage)i_TemplatePackage_.next()).generate(property);
		}
		Iterator i_TemplateClass_ = classIterator();
		while(i_TemplateClass_.hasNext()) {
			((TemplateClass)i_TemplateClass_.next()).generate(property);
		}
		Iterator i_TemplateTemplateParameter_ = templateParameterIterator();
		while(i_TemplateTemplateParameter_.hasNext()) {
			((TemplateTemplateParameter)i_TemplateTemplateParameter_.next()).generate(property);
		}
		return property;
	}

	@Override
	public Map perform(Map property) {
		getFactory().checkCanceled();
		// A false answer from setPerformed skips the whole pass for this package.
		if( !getFactory().setPerformed(this) ) {
			return property;
		}
		// Only the options sub-map is stored, so t_getProperty returns these options rather than
		// the full map passed in.
		Map options = (Map)property.get("property");
		t_prepare(options);
		// A package that the host renamed, its name clashing with another's but for case, is
		// reported.
		if( tzj.b((Map)tzj.c(options, "duplicatedName"), getId()) ) {
			PhpCaseSensitiveNamingWarning warning = new PhpCaseSensitiveNamingWarning(this, getName());
			getFactory().notifyErrorOccurred(warning.getMessage(), this, warning);
		}
		// Each conversion has its own try, so a failing converter is reported as significant,
		// leaves that field as it was, and the later fields are still revised; the name goes
		// first, so messages for the rest quote the converted name.
		try {
			this.setName(getModelConverter().convertName(this, this.getName(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising name of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setDocumentation(getModelConverter().convertDocumentation(this, this.getDocumentation(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising documentation of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmIteration(getModelConverter().convertPmIteration(this, this.getPmIteration(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm iteration of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmPhase(getModelConverter().convertPmPhase(this, this.getPmPhase(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm phase of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmDiscipline(getModelConverter().convertPmDiscipline(this, this.getPmDiscipline(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm discipline of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmVersion(getModelConverter().convertPmVersion(this, this.getPmVersion(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm version of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmPriority(getModelConverter().convertPmPriority(this, this.getPmPriority(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm priority of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmStatus(getModelConverter().convertPmStatus(this, this.getPmStatus(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm status of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmDifficulty(getModelConverter().convertPmDifficulty(this, this.getPmDifficulty(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmAuthor(getModelConverter().convertPmAuthor(this, this.getPmAuthor(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm author of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, this.getPmCreateDateTime(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm create date time of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		try {
			this.setPmLastModified(getModelConverter().convertPmLastModified(this, this.getPmLastModified(), options));
		} catch(Throwable e) {
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising pm last modified of") + " \"" + this.getName() + "\"",
				this, e
			);
		}
		// Children are performed only after this package's fields are revised, and each child
		// receives the full map, not the options.
		Iterator i_TemplateTaggedValue_ = taggedValueIterator();
		while(i_TemplateTaggedValue_.hasNext()) {
			((TemplateTaggedValue)i_TemplateTaggedValue_.next()).perform(property);
		}
		Iterator i_TemplateStereotype_ = stereotypeIterator();
		while(i_TemplateStereotype_.hasNext()) {
			((TemplateStereotype)i_TemplateStereotype_.next()).perform(property);
		}
		Iterator i_TemplateComment_ = commentIterator();
		while(i_TemplateComment_.hasNext()) {
			((TemplateComment)i_TemplateComment_.next()).perform(property);
		}
		Iterator i_TemplateConstraint_ = constraintIterator();
		while(i_TemplateConstraint_.hasNext()) {
			((TemplateConstraint)i_TemplateConstraint_.next()).perform(property);
		}
		Iterator i_TemplateConstraintElement_ = constraintElementIterator();
		while(i_TemplateConstraintElement_.hasNext()) {
			((TemplateConstraintElement)i_TemplateConstraintElement_.next()).perform(property);
		}
		Iterator i_TemplatePackage_ = packageIterator();
		while(i_TemplatePackage_.hasNext()) {
			((TemplatePackage)i_TemplatePackage_.next()).perform(property);
		}
		Iterator i_TemplateClass_ = classIterator();
		while(i_TemplateClass_.hasNext()) {
			((TemplateClass)i_TemplateClass_.next()).perform(property);
		}
		Iterator i_TemplateTemplateParameter_ = templateParameterIterator();
		while(i_TemplateTemplateParameter_.hasNext()) {
			((TemplateTemplateParameter)i_TemplateTemplateParameter_.next()).perform(property);
		}
		return property;
	}

	public String t_getFileName() {
		// With a duplicatedName entry for this id, the whole stored entry is the file name;
		// without one, t_getName yields the plain name.
		Map duplicatedNames = (Map)tzj.c(t_getProperty(), "duplicatedName");
		if( tzj.b(duplicatedNames, getId()) ) {
			return (String)tzj.c(duplicatedNames, getId());
		} else {
			return t_getName();
		}
	}

	public String t_getFilePath() {
		return t_getFullPackage();
	}

	public String t_getFilePathForCheckDuplicate(int index) {
		// Dots become underscores and a double underscore plus the index follows: full package a.b
		// with index 2 gives a_b__2.
		return t_getFullPackage().replaceAll("\\.", "_")
			+ "__" + index;
	}

	public String t_getFilePathForSetDuplicate(int index) {
		// Uses only this package's raw name, not its path: name b with index 2 gives b__2.
		return getName() + "__" + index;
	}

	public String t_getFullPackage() {
		// Ancestors are pushed walking upward and popped so the outermost comes first; each
		// ancestor must be a PhpPackage for the casts. Root a, parent b and this package c give
		// a.b.c, and a package with no parent gives just its own name.
		Stack packages = tzj.f();
		PhpPackage current = (PhpPackage)getParent();
		while( current != null ) {
			packages = tzj.b(packages, current).b();
			current = (PhpPackage)current.getParent();
		}
		String fullPackage = "";
		while(!packages.isEmpty()) {
			PhpPackage pkg_ = (PhpPackage)packages.pop();
			if( 0 != fullPackage.length() ) {
				fullPackage += ".";
			}
			fullPackage += pkg_.t_getName();
		}
		if( 0 != fullPackage.length() ) {
			fullPackage += ".";
		}
		fullPackage += t_getName();
		return fullPackage;
	}

	public String t_getName() {
		String name = getName();
		Map property = t_getProperty();
		Map duplicatedNames = (Map)tzj.c(property, "duplicatedName");
		// An entry for this id replaces the name; when tzj.a does not flag it, the entry is cut to
		// begin at the last occurrence of the original name from PhpUtilities, so entry xFoo with
		// original Foo gives Foo, and an entry without the original is kept whole.
		if( tzj.b(duplicatedNames, getId()) ) {
			name = (String)tzj.c(duplicatedNames, getId());
			if( !tzj.a((Object) name) ) {
				String originalName = PhpUtilities.getOriginalName(this, property);
				int index = name.lastIndexOf(originalName);
				if( index >= 0 && index < name.length() ) {
					name = name.substring(index);
				}
			}
		}
		return name;
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * Called from perform with the options map before any name is revised.
	 */
	public void t_prepare(Map property) {
		_property = property;
	}

}
