/*
 * Holds a C++ package in the template code model and runs its two passes over the model tree.
 * perform stores the property map with t_prepare, revises the package's own name, documentation
 * and project-management fields through the model converter, and then recurses into every owned
 * element. generate emits the owned elements and, when folder-structure-follow-package is on,
 * builds one nested folder per package segment under the result before it generates child
 * packages, classes and template parameters. The t_ accessors read the stored map, so t_prepare or
 * perform must run first. They build '::'-joined names and follow the duplicatedName map, which is
 * keyed by element id.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraint;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import v.awuh;
import v.bcia;
import v.tzj;
import v.ufw;
import v.ufy;
import v.ufz;
import v.uga;

public class CPlusPlusPackage extends TemplatePackage implements ICPlusPlusTemplateConstant {
    public CPlusPlusPackage(TemplateModelFactory factory, bcia bcia) {
        super(factory, bcia);
    }
    protected boolean addClass(TemplateClass templateClass) {
        return super.addClass(templateClass);
    }
    /**
     * Emits this package only once: when setGenerated refuses or hasId fails, env comes back
     * unchanged. Owned tagged values, stereotypes, comments, constraints and constraint elements
     * are generated first with the incoming env. Child packages, classes and template parameters
     * are generated afterwards with the env that the folder step may have replaced.
     */
    public java.util.Map generate(java.util.Map env) {
        getFactory().checkCanceled();
        if (!getFactory().setGenerated(this)) return env;
        ufw result = (ufw)env.get("result");
        java.util.Map property = (java.util.Map)env.get("property");
        if (!getFactory().hasId(this)) return env;

        for (java.util.Iterator i = taggedValueIterator(); i.hasNext(); ) {
            ((TemplateTaggedValue)i.next()).generate(env);
        }
        for (java.util.Iterator i = stereotypeIterator(); i.hasNext(); ) {
            ((TemplateStereotype)i.next()).generate(env);
        }
        for (java.util.Iterator i = commentIterator(); i.hasNext(); ) {
            ((TemplateComment)i.next()).generate(env);
        }
        for (java.util.Iterator i = constraintIterator(); i.hasNext(); ) {
            ((TemplateConstraint)i.next()).generate(env);
        }
        for (java.util.Iterator i = constraintElementIterator(); i.hasNext(); ) {
            ((TemplateConstraintElement)i.next()).generate(env);
        }

        try {
            // The value is turned into text before parsing, so a missing key becomes "null" and
            // counts as false. Only text reading true, in any case, turns folders on.
            if (Boolean.valueOf("" + property.get("folder-structure-follow-package"))) {
                uga directory = null;
                java.util.List stack = tzj.d();
                // env is replaced before the folder loop, so the children still receive this new
                // env even if the loop later throws.
                env = tzj.a(env, this, stack).b();
                // one folder per package segment, reusing existing folders
                String[] directories = t_getFullPackage().split("::");
                // Each segment is looked up in the level above it, starting at result. For A::B, A
                // is found or created under result and B inside A. A child with that name that is
                // not a ufy is not reused: a new ufy is added beside it.
                for (int i = 0; i < directories.length; i++) {
                    ufz child = ((directory == null) ? result.b(directories[i]) : directory.b(directories[i]));
                    if (child == null || !(child instanceof ufy)) {
                        child = new ufy(directories[i]);
                        if (directory == null) result.b(child);
                        else directory.b(child);
                    }
                    // The next segment nests inside the level just handled, and stack gains each
                    // level in order.
                    directory = (uga)child;
                    stack = tzj.b(stack, directory).b();
                }
            }
        } catch (Throwable t) {
            // Any failure while building folders, including a null property map or result, is
            // reported instead of rethrown, and the children are still generated.
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while generating {0}: {1}", new String[] {getName(), tzj.a(t.getMessage())}), this, t);
        }

        for (java.util.Iterator i = packageIterator(); i.hasNext(); ) {
            ((TemplatePackage)i.next()).generate(env);
        }
        for (java.util.Iterator i = classIterator(); i.hasNext(); ) {
            ((TemplateClass)i.next()).generate(env);
        }
        for (java.util.Iterator i = templateParameterIterator(); i.hasNext(); ) {
            ((TemplateTemplateParameter)i.next()).generate(env);
        }
        return env;
    }
    /**
     * Revises this package's fields, then those of every owned element, in the same order generate
     * uses. t_prepare comes first because t_getName and the file-name methods read the stored map.
     * Each conversion has its own try, so one failing converter is reported and the rest still
     * run. The name is converted first, so later error messages show the revised name.
     */
    public java.util.Map perform(java.util.Map env) {
        getFactory().checkCanceled();
        if (!getFactory().setPerformed(this)) return env;
        java.util.Map property = (java.util.Map)env.get("property");

        t_prepare(property);
        try {
            setName(getModelConverter().convertName(this, getName(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, t);
        }
        try {
            setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), property));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, t);
        }

        for (java.util.Iterator i = taggedValueIterator(); i.hasNext(); ) {
            ((TemplateTaggedValue)i.next()).perform(env);
        }
        for (java.util.Iterator i = stereotypeIterator(); i.hasNext(); ) {
            ((TemplateStereotype)i.next()).perform(env);
        }
        for (java.util.Iterator i = commentIterator(); i.hasNext(); ) {
            ((TemplateComment)i.next()).perform(env);
        }
        for (java.util.Iterator i = constraintIterator(); i.hasNext(); ) {
            ((TemplateConstraint)i.next()).perform(env);
        }
        for (java.util.Iterator i = constraintElementIterator(); i.hasNext(); ) {
            ((TemplateConstraintElement)i.next()).perform(env);
        }

        for (java.util.Iterator i = packageIterator(); i.hasNext(); ) {
            ((TemplatePackage)i.next()).perform(env);
        }
        for (java.util.Iterator i = classIterator(); i.hasNext(); ) {
            ((TemplateClass)i.next()).perform(env);
        }
        for (java.util.Iterator i = templateParameterIterator(); i.hasNext(); ) {
            ((TemplateTemplateParameter)i.next()).perform(env);
        }
        return env;
    }
    /**
     * Returns the duplicatedName entry for this id exactly as stored, whereas t_getName trims it.
     * With no entry it falls back to t_getName.
     */
    public String t_getFileName() {
        // check duplicated name;
        java.util.Map property = t_getProperty();
        java.util.Map duplicatedName = (java.util.Map)tzj.c(property, "duplicatedName");
        if (tzj.b(duplicatedName, getId())) {
            return (String)tzj.c(duplicatedName, getId());
        }
        return t_getName();
    }
    public String t_getFilePath() {
        return t_getFullPackage();
    }
    /**
     * Dots inside names become underscores, '::' separators stay, and the attempt count is
     * appended: full package A::b.c with times 2 gives A::b_c__2.
     */
    public String t_getFilePathForCheckDuplicate(int times) {
        return t_getFullPackage().replaceAll("\\.","_") + "__" + times;
    }
    /**
     * Uses the raw model name rather than t_getName, so an existing duplicate mapping does not
     * shape the candidate: Pkg with times 3 gives Pkg__3.
     */
    public String t_getFilePathForSetDuplicate(int times) {
        return getName() + "__" + times;
    }
    /**
     * Ancestors are gathered nearest-first into a Stack and popped, so the outermost comes first
     * and this package's own name last: Inner inside Outer yields Outer::Inner. Each part is a
     * t_getName, so duplicate renames apply at every level. Every ancestor must be a
     * CPlusPlusPackage or the cast throws. A package with no parent yields only its own name.
     */
    public String t_getFullPackage() {
        java.util.Stack packages = tzj.f();
        CPlusPlusPackage package_ = (CPlusPlusPackage)getParent();
        while (package_ != null) {
            packages = tzj.b(packages, package_).b();
            package_ = (CPlusPlusPackage)package_.getParent();
        }
        String fullPackage = "";
        while (! packages.isEmpty()) {
            String packageName = ((CPlusPlusPackage)packages.pop()).t_getName();
            if (fullPackage.length() != 0) fullPackage += "::";
            fullPackage += packageName;
        }
        if (fullPackage.length() != 0) fullPackage += "::";
        fullPackage += t_getName();
        return fullPackage;
    }
    /**
     * When duplicatedName has an entry for this id, everything before the last occurrence of the
     * original name is dropped: with original name Foo and entry X_Foo__1, the result is Foo__1.
     * If the original name does not occur, the entry is used whole. An entry that tzj.a flags is
     * returned untrimmed.
     */
    public String t_getName() {
        String name = getName();
        java.util.Map property = t_getProperty();
        java.util.Map duplicatedName = (java.util.Map)tzj.c(property, "duplicatedName");
        if (tzj.b(duplicatedName, getId())) {
            name = (String)tzj.c(duplicatedName, getId());
            if (! tzj.a((Object)name)) {
                String originalName = CPlusPlusUtilities.getOriginalName(this, property);
                int offset = name.lastIndexOf(originalName);
                if (offset >= 0 && offset < name.length()) name = name.substring(offset);
            }
        }
        return name;
    }
    public java.util.Map t_getProperty() {
        return _property;
    }
    public void t_prepare(java.util.Map property) {
        _property = property;
    }
    /**
     * The map reference given to t_prepare, not a copy. It is null until t_prepare runs.
     */
    private java.util.Map _property;
}
