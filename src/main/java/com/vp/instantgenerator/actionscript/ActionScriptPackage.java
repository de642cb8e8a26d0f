/*
 * Maps a model package onto output folders and drives two passes over its subtree. perform reads
 * the "property" map from its argument, stores it with t_prepare, rewrites the name, documentation
 * and project-management fields through the model converter, and then performs all children.
 * generate splits the dotted full package path, reuses or creates a Folder node for each segment
 * under the "result" root, stores those folders in the context, and generates nested packages,
 * classes and template parameters with that extended context. The naming methods read the
 * "duplicatedName" entry of the map stored by t_prepare, so they depend on perform having run
 * first.
 */
package com.vp.instantgenerator.actionscript;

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

import v.Container;
import v.Folder;
import v.Messages;
import v.ModelElement;
import v.Node;
import v.RootNode;
import v.Util;

public class ActionScriptPackage extends TemplatePackage implements IActionScriptTemplateConstant {

    public ActionScriptPackage(TemplateModelFactory factory, ModelElement modelElement) {
        super(factory, modelElement);
    }

    protected boolean addClass(TemplateClass class1) {
        return super.addClass(class1);
    }

    /**
     * The input map is returned untouched when setGenerated returns false or the factory has no id
     * for this package; otherwise the context built here is returned.
     */
    public Map generate(Map map) {
        Map m = map;
        getFactory().checkCanceled();

        if (!getFactory().setGenerated(this)) {
            return map;
        }

        RootNode root = (RootNode) m.get("result");
        if (!getFactory().hasId(this)) {
            return map;
        }

        {
            // Tagged values, stereotypes, comments and constraints are generated with the incoming
            // map, before the folder context is added.
            Iterator iter = this.taggedValueIterator();
            while (iter.hasNext()) {
                ((TemplateTaggedValue) iter.next()).generate(m);
            }
        }
        {
            Iterator iter = this.stereotypeIterator();
            while (iter.hasNext()) {
                ((TemplateStereotype) iter.next()).generate(m);
            }
        }
        {
            Iterator iter = this.commentIterator();
            while (iter.hasNext()) {
                ((TemplateComment) iter.next()).generate(m);
            }
        }
        {
            Iterator iter = this.constraintIterator();
            while (iter.hasNext()) {
                ((TemplateConstraint) iter.next()).generate(m);
            }
        }
        {
            Iterator iter = this.constraintElementIterator();
            while (iter.hasNext()) {
                ((TemplateConstraintElement) iter.next()).generate(m);
            }
        }
        // Any Throwable while building folders is reported as a significant error, and generation
        // still continues to the children with whatever context m holds at that point.
        try {
            Container parent = null;
            List srcFolders = Util.newList();

            // The context gets a fresh srcFolders list for this package. Folders added in the loop
            // below are appended via new builds, so the context is stored again after the loop
            // with the complete list.
            m = Util.putContext(m, this, srcFolders).build();

            // Example: full package "a.b" gives the segments "a" and "b", which become folder a
            // under the root and folder b inside a.
            String[] names = t_getFullPackage().split("\\.");

            for (int i = 0; i < names.length; i++) {
                Node _parent = null;

                // The first segment is looked up under the root, and each later one under the
                // folder chosen for the previous segment.
                if (parent != null) {
                    _parent = parent.getChild(names[i]);
                } else {
                    _parent = root.getChild(names[i]);
                }

                // create the folder if it is missing or the existing child is not a folder
                if (_parent == null || !(_parent instanceof Folder)) {
                    _parent = new Folder(names[i]);
                    if (parent != null) {
                        parent.addChild(_parent);
                    } else {
                        root.addChild(_parent);
                    }
                }

                parent = (Container) _parent;
                srcFolders = Util.appendTo(srcFolders, parent).build();
            }
            m = Util.putContext(m, this, srcFolders).build();
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().format("Error occurred while generating {0}: {1}",
                    new String[] { this.getName(), Util.toText(t.getMessage()) }), this, t);
        }

        {
            // Children are generated after the folder context is stored, so they receive the
            // srcFolders for this package.
            Iterator iter = this.packageIterator();
            while (iter.hasNext()) {
                ((TemplatePackage) iter.next()).generate(m);
            }
        }
        {
            Iterator iter = this.classIterator();
            while (iter.hasNext()) {
                ((TemplateClass) iter.next()).generate(m);
            }
        }
        {
            Iterator iter = this.templateParameterIterator();
            while (iter.hasNext()) {
                ((TemplateTemplateParameter) iter.next()).generate(m);
            }
        }

        return m;
    }

    /**
     * Returns the map unchanged when setPerformed returns false. t_prepare runs before any
     * conversion, so the name and property lookups below see the current property map.
     */
    public Map perform(Map map) {
        Map m = map;
        getFactory().checkCanceled();

        if (!getFactory().setPerformed(this)) {
            return map;
        }

        Map p = (Map) m.get("property");
        this.t_prepare(p);

        try {
            // The name is converted first, so the error messages for later fields show the
            // converted name. Each field has its own try block, so one failed conversion is
            // reported and the rest still run.
            this.setName(getModelConverter().convertName(this, getName(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising name of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, t);
        }

        try {
            this.setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), p));
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().get("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, t);
        }

        {
            // Every child kind is performed with the same map, after this package's own fields
            // have been converted.
            Iterator iter = this.taggedValueIterator();
            while (iter.hasNext()) {
                ((TemplateTaggedValue) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.stereotypeIterator();
            while (iter.hasNext()) {
                ((TemplateStereotype) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.commentIterator();
            while (iter.hasNext()) {
                ((TemplateComment) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.constraintIterator();
            while (iter.hasNext()) {
                ((TemplateConstraint) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.constraintElementIterator();
            while (iter.hasNext()) {
                ((TemplateConstraintElement) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.packageIterator();
            while (iter.hasNext()) {
                ((TemplatePackage) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.classIterator();
            while (iter.hasNext()) {
                ((TemplateClass) iter.next()).perform(m);
            }
        }
        {
            Iterator iter = this.templateParameterIterator();
            while (iter.hasNext()) {
                ((TemplateTemplateParameter) iter.next()).perform(m);
            }
        }

        return m;
    }

    /**
     * Returns the whole "duplicatedName" value for this id as it is, unlike t_getName, which trims
     * it.
     */
    public String t_getFileName() {
        Map nameSet = (Map) Util.get(t_getProperty(), "duplicatedName");
        if (Util.containsKey(nameSet, this.getId())) {
            return (String) Util.get(nameSet, this.getId());
        } else {
            return t_getName();
        }
    }

    public String t_getFilePath() {
        return t_getFullPackage();
    }

    /**
     * Example: full package "a.b" with n = 2 gives "a_b__2".
     */
    public String t_getFilePathForCheckDuplicate(int n) {
        return t_getFullPackage().replaceAll("\\.", "_") + "__" + n;
    }

    /**
     * Example: name "b" with n = 2 gives "b__2".
     */
    public String t_getFilePathForSetDuplicate(int n) {
        return this.getName() + "__" + n;
    }

    /**
     * Collects the ancestor packages on a stack, then pops them and joins their names with dots
     * before appending this package's own name. Example: package c inside b inside a gives
     * "a.b.c". Every ancestor must be an ActionScriptPackage, or the cast throws.
     */
    public String t_getFullPackage() {
        ActionScriptPackage parent = (ActionScriptPackage) this.getParent();

        Stack parents = Util.newStack();
        while (parent != null) {
            parents = Util.appendTo(parents, parent).build();
            parent = (ActionScriptPackage) parent.getParent();
        }

        String folder = "";

        while (!parents.isEmpty()) {
            ActionScriptPackage currentParent = (ActionScriptPackage) parents.pop();
            if (folder.length() != 0) {
                folder += '.';
            }
            folder += currentParent.t_getName();
        }

        if (folder.length() != 0) {
            folder += '.';
        }

        folder += this.t_getName();

        return folder;
    }

    /**
     * When "duplicatedName" has an entry for this id, the mapped value is cut from the last
     * occurrence of the original name to its end. Example: mapped "a_b__pkg2" with original name
     * "pkg" gives index 5, so the result is "pkg2". An empty mapped value is returned as it is,
     * not replaced by getName.
     */
    public String t_getName() {
        String name = this.getName();

        Map property = t_getProperty();
        Map nameSet = (Map) Util.get(property, "duplicatedName");
        if (Util.containsKey(nameSet, this.getId())) {
            name = (String) Util.get(nameSet, this.getId());
            if (!Util.isEmpty(name)) {
                int index = name.lastIndexOf(ActionScriptUtilities.getOriginalName(this, property));
                if (index >= 0 && index < name.length()) {
                    name = name.substring(index);
                }
            }
        }
        return name;
    }

    /**
     * Property map stored by t_prepare at the start of perform; the naming methods read it.
     */
    private Map _property;

    public Map t_getProperty() {
        return _property;
    }

    public void t_prepare(Map property) {
        _property = property;
    }

}
