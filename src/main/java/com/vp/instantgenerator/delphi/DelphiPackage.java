/*
 * Represents one package in Delphi code generation and drives two recursive passes over it. The
 * perform pass runs once per package. It reorders the classes by inheritance depth, stores the
 * property map, converts the name, documentation and project-management fields, and then performs
 * every child. The generate pass renders the DelphiPackage.vm Velocity template into a .pas unit,
 * but only when the package has classes and an ID, and then generates every child. The t_ methods
 * are called from the template to build dotted unit names, file names that honour the
 * "duplicatedName" mapping, and the import clause. Most t_ methods read the map stored by perform,
 * so perform must run first.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraint;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import v.Messages;
import v.ModelInfo;
import v.OutputFile;
import v.OutputGroup;
import v.OutputResult;
import v.TemplateLoader;
import v.ToolRegistry;
import v.Util;

public class DelphiPackage extends TemplatePackage implements IDelphiTemplateConstant
{
    public DelphiPackage(TemplateModelFactory factory, ModelInfo modelInfo)
    {
        super(factory, modelInfo);
    }
    
    protected boolean addClass(TemplateClass aChild)
    {
        return super.addClass(aChild);
    }
    
    /**
     * @param args
     * 
     *        param[keys]
     *            template-dir //String
     *            result //OutputResult
     *            property //Map
     *            parent object //OutputGroup, or List of OutputGroup
     */
    public Map generate(Map args)
    {
        // Cancellation is checked first. The factory's generated flag turns a repeated call on the
        // same package into a no-op, so a package reached twice through the model still yields one
        // unit.
        getFactory().checkCanceled();

        if (getFactory().hasGenerated(this))
        {
            return args;
        }

        // The superclass pass runs before the ID check, so it also runs for packages that have no
        // ID.
        super.generate(args);

        String templateDir = (String) args.get("template-dir");
        OutputResult result = (OutputResult) args.get("result");

        // Returning here skips everything below, including the child packages and classes, not
        // only this package's own unit.
        if (!getFactory().hasId(this))
        {
            // Don't generate, when ID is empty
            return args;
        }

        // Model decorations are generated first, in a fixed order, and each one receives the same
        // shared args map.
        Iterator it = taggedValueIterator();
        while (it.hasNext())
        {
            ((TemplateTaggedValue) it.next()).generate(args);
        }
        it = stereotypeIterator();
        while (it.hasNext())
        {
            ((TemplateStereotype) it.next()).generate(args);
        }
        it = commentIterator();
        while (it.hasNext())
        {
            ((TemplateComment) it.next()).generate(args);
        }
        it = constraintIterator();
        while (it.hasNext())
        {
            ((TemplateConstraint) it.next()).generate(args);
        }
        it = constraintElementIterator();
        while (it.hasNext())
        {
            ((TemplateConstraintElement) it.next()).generate(args);
        }
        // A unit file is rendered only when the package holds at least one class. A package with
        // only subpackages writes no .pas file but still recurses into its children below.
        if (classCount() > 0)
        {
            try
            {
                // A fresh context is built on every call. If args has no "property" map, the cast
                // chain below throws, and the catch reports that exception instead of letting it
                // escape.
                VelocityContext context = new VelocityContext();
                Util.populate(context, ToolRegistry.getTools());
                context.put("args", args);
                context.put("package", this);
                context.put("utilities", new DelphiUtilities());
                context.put("template-dir", templateDir);
                context.put("indentation", ((Map)args.get("property")).get("indentation"));
                context.put("generateAssociationOperations", ((Map)args.get("property")).get("generate-association-operations"));

                Template template = TemplateLoader.getInstance().getTemplate(templateDir + "/DelphiPackage.vm");
                StringWriter writer = new StringWriter();
                template.merge(context, writer);

                // The parent's output group is stored in args under the parent object itself. When
                // that value is a list, its last element is used, so [g1, g2] gives g2. An empty
                // list, a non-group value or a missing parent makes the file go to result instead.
                ITemplateObject parent = getParent();
                OutputGroup parentGroup = null;
                if (parent != null)
                {
                    Object parentValue = args.get(parent);
                    if (parentValue instanceof List)
                    {
                        List list = (List) parentValue;
                        parentValue = ((list != null && !list.isEmpty()) ? list.get(list.size() - 1) : null);
                    }
                    if (parentValue instanceof OutputGroup)
                    {
                        parentGroup = (OutputGroup) parentValue;
                    }
                }

                // The file name is t_getFileName plus ".pas", for example "Model.Core.pas" for
                // package Core inside Model.
                OutputFile outputFile = new OutputFile(t_getFileName() + ".pas", writer.getBuffer());
                if (parentGroup != null)
                {
                    parentGroup.addFile(outputFile);
                }
                else
                {
                    result.addFile(outputFile);
                }
            }
            catch (Throwable ex)
            {
                // Any failure while rendering is turned into a localized message that carries the
                // package name, and it is reported to the factory. Generation then carries on with
                // the children instead of aborting the whole run.
                String message = Messages.getInstance().get("Error occurred while generating {0}: {1}", new String[] {
                        getName(), Util.asText(ex.getMessage()) });

                getFactory().notifySignificantErrorOccurred(message, this, ex);
            }
        }

        // Children are generated after this package's own unit, always in this order: subpackages,
        // then classes, then template parameters.
        it = packageIterator();
        while (it.hasNext())
        {
            ((TemplatePackage) it.next()).generate(args);
        }
        it = classIterator();
        while (it.hasNext())
        {
            ((TemplateClass) it.next()).generate(args);
        }
        it = templateParameterIterator();
        while (it.hasNext())
        {
            ((TemplateTemplateParameter) it.next()).generate(args);
        }
        return args;
    }
    

    /**
     * Re-adds the classes in ascending inheritance depth and keeps the original order within each
     * depth. For example, A at depth 1, B at depth 0 and C at depth 1 come back as B, A, C.
     */
    public void p_sortClasses()
    {
        Map temp = Util.newMap();
        int maxInheritanceCount = 0;
        DelphiClass[] classes = (DelphiClass[])classArray();
        for (int i=0; i<classes.length; i++)
        {
            // The temp map is passed to every depth lookup in both loops. Every class is removed
            // here, so the addClass calls below rebuild the list from empty in the new order.
            maxInheritanceCount = Math.max(maxInheritanceCount, DelphiUtilities.getInheritanceCount(classes[i], temp));
            removeClass(classes[i]);
        }
        // Depth levels run from 0 up to and including the largest depth seen; each level scans the
        // whole original array.
        for (int i=0; i<=maxInheritanceCount; i++)
        {
            for (int j=0; j<classes.length; j++)
            {
                if (i == DelphiUtilities.getInheritanceCount(classes[j], temp)) {addClass(classes[j]);}
            }
        }
    }

    /**
     * @param args
     * 
     *        param[keys]
     *            property //Map
     */
    public Map perform(Map args)
    {
        // The conversions below read the converter's settings from the "property" entry of args.
        getFactory().checkCanceled();

        // A false result from setPerformed means this package was already performed, so nothing is
        // repeated.
        if (!getFactory().setPerformed(this))
        {
            return args;
        }
        // Sorting runs before the children are performed, so the class loop at the end visits the
        // classes in depth order.
        p_sortClasses();
        Map property = (Map) args.get("property");
        // The map is stored before any conversion because t_getName and t_getFileName read it
        // through t_getProperty.
        t_prepare(property);

        try
        {
            // Each field is converted in its own try block, so one failing conversion does not
            // skip the rest. If the name conversion fails, later messages show the unconverted
            // name.
            setName(getModelConverter().convertName(this, getName(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising name of") + " \"" + getName()
                    + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising documentation of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        
        try
        {
            setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm iteration of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm phase of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm discipline of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm version of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm priority of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm status of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm difficulty of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm author of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm create date time of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }
        try
        {
            setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), property));
        }
        catch (Throwable ex)
        {
            String msg = Messages.getInstance().get("Error occurred while revising pm last modified of") + " \""
                    + getName() + "\"";

            getFactory().notifySignificantErrorOccurred(msg, this, ex);
        }

        // After this package's own fields are converted, the children are performed in the same
        // order that generate uses.
        Iterator it = taggedValueIterator();
        while (it.hasNext())
        {
            ((TemplateTaggedValue) it.next()).perform(args);
        }
        it = stereotypeIterator();
        while (it.hasNext())
        {
            ((TemplateStereotype) it.next()).perform(args);
        }
        it = commentIterator();
        while (it.hasNext())
        {
            ((TemplateComment) it.next()).perform(args);
        }
        it = constraintIterator();
        while (it.hasNext())
        {
            ((TemplateConstraint) it.next()).perform(args);
        }
        it = constraintElementIterator();
        while (it.hasNext())
        {
            ((TemplateConstraintElement) it.next()).perform(args);
        }
        it = packageIterator();
        while (it.hasNext())
        {
            ((TemplatePackage) it.next()).perform(args);
        }
        it = classIterator();
        while (it.hasNext())
        {
            ((TemplateClass) it.next()).perform(args);
        }
        it = templateParameterIterator();
        while (it.hasNext())
        {
            ((TemplateTemplateParameter) it.next()).perform(args);
        }
        return args;
    }
    
    /**
     * Returns "" for empty documentation, otherwise the text followed by one line separator, so
     * the template can place it directly before the next line.
     */
    public String t_getDocumentation()
    {
        String documentation = getDocumentation();
        String value = null;
        if (Util.isEmpty(documentation))
        {
            value = "";
        }
        else
        {
            value = documentation + Util.lineSeparator();
        }
        return value;
    }
    
    /**
     * Uses the name mapped to this package's ID in the "duplicatedName" property when there is
     * one; otherwise it uses the dotted full package name.
     */
    public String t_getFileName()
    {
        Map duplicatedNameProperty = (Map)Util.get(t_getProperty(), "duplicatedName");
        return Util.containsKey(duplicatedNameProperty, getId())
            ? (String)Util.get(duplicatedNameProperty, getId()) : t_getFullPackage();
    }
    
    public String t_getFilePath()
    {
        return t_getFullPackage();
    }
    
    /**
     * Appends "__" and the index to the full name, for example "Model.Core__2" for index 2.
     */
    public String t_getFilePathForCheckDuplicate(int lastIndex)
    {
        return t_getFullPackage() + "__" + lastIndex;
    }
    
    /**
     * Returns exactly the check key, so the same string is used both for detecting and for
     * recording a duplicate.
     */
    public String t_getFilePathForSetDuplicate(int lastIndex)
    {
        return t_getFilePathForCheckDuplicate(lastIndex);
    }
    
    /**
     * Walks up the parents and pushes each one onto a stack. Popping the stack then yields the
     * outermost package first, and the names are joined with dots, with this package's own name
     * last. For example, Util inside Core inside Model gives "Model.Core.Util".
     */
    public String t_getFullPackage()
    {
        Stack stack = Util.newStack();
        // Each ancestor is cast to DelphiPackage, so this method expects a chain made only of
        // Delphi packages.
        DelphiPackage parent = (DelphiPackage)getParent();
        while (parent != null)
        {
            stack = Util.add(stack, parent).list();
            parent = (DelphiPackage)parent.getParent();
        }
        String value = "";
        while (!stack.isEmpty())
        {
            DelphiPackage top = (DelphiPackage)stack.pop();
            if (value.length() != 0) {value += ".";}
            value += top.t_getName();
        }
        if (value.length() != 0) {value += ".";}
        value += t_getName();
        return value;
    }
    
    /**
     * Return import string
     * 
     * @return ( empty if no import )
     */
    public String t_getImport(String open, String close, String space, String extra)
    {
        // Each imported package becomes space plus its full name, with entries separated by a
        // comma and a line break, and extra goes last. Given open "uses", an empty close, a
        // two-space indent, packages A.B and C, and extra "SysUtils", the result is "uses", a line
        // break, then the three indented names separated by commas and ending in ";" and a line
        // break.
        TemplatePackage[] packages = t_getImportPackages();
        String value = "";
        for (int i=0; i<packages.length; i++)
        {
            DelphiPackage pckg = (DelphiPackage)packages[i];
            if (i > 0) {value += "," + Util.lineSeparator();}
            value += space + pckg.t_getFullPackage();
        }
        if (!Util.isEmpty(extra))
        {
            if (!Util.isEmpty(value)) {value += "," + Util.lineSeparator();}
            value += space + extra;
        }
        // open and close are joined with nothing between them, and no header at all is emitted
        // when there is nothing to import.
        if (!Util.isEmpty(value)) {value = open + close + Util.lineSeparator() + value + ";" + Util.lineSeparator();}
        return value;
    }
    
    /**
     * Return package classes and the classes they import, without nested classes
     */
    public TemplateClass[] t_getImportClasses()
    {
        // Collects this package's own classes and every class they import, skipping entries the
        // list already contains.
        List list = Util.newList();
        Iterator iter = super.classIterator();
        while(iter.hasNext())
        {
            DelphiClass clazz = (DelphiClass)iter.next();
            if (!list.contains(clazz))
            {
                list = Util.add(list, clazz).list();
            }
            TemplateClass[] importClasses = clazz.t_getImportClasses();
            for (int i=0; i<importClasses.length; i++)
            {
                if (!list.contains(importClasses[i]))
                {
                    list = Util.add(list, importClasses[i]).list();
                }
            }
        }
        // A snapshot array is iterated so that nested classes, those whose parent is a class, can
        // be removed from the list during the loop.
        TemplateClass[] array = (TemplateClass[])Util.toArray(list, TemplateClass.class);
        for (int i=0; i<array.length; i++)
        {
            if (array[i].getParent() instanceof TemplateClass)
            {
                list.remove(array[i]);
            }
        }
        return (TemplateClass[])Util.toArray(list, TemplateClass.class);
    }
    
    /**
     * Return all packages to import
     */
    public TemplatePackage[] t_getImportPackages()
    {
        // Gathers the distinct parent packages of the import classes, skipping classes that have
        // no package parent.
        List list = Util.newList();
        TemplateClass[] importClasses = t_getImportClasses();
        for (int i=0; i<importClasses.length; i++)
        {
            TemplatePackage pckg = ((DelphiClass)importClasses[i]).t_getPackageParent();
            if (pckg != null && !list.contains(pckg))
            {
                list = Util.add(list, pckg).list();
            }
        }
        TemplatePackage[] importPackages = (TemplatePackage[])Util.toArray(list, TemplatePackage.class);
        // Any package whose full name equals this one's is dropped, so a unit never imports
        // itself.
        String fullPackage = t_getFullPackage();
        for (int i=0; i<importPackages.length; i++)
        {
            DelphiPackage pckg = (DelphiPackage)importPackages[i];
            if (pckg.t_getFullPackage().equals(fullPackage))
            {
                list.remove(pckg);
            }
        }
        return (TemplatePackage[])Util.toArray(list, TemplatePackage.class);
    }
    
    /**
     * When the package's ID is mapped in "duplicatedName", the mapped name is cut to start at the
     * last occurrence of the original name. For example, "A.B.Util_1" with original name "Util"
     * gives "Util_1", and a mapped name that does not contain the original is kept whole.
     */
    public String t_getName()
    {
        String name = getName();
        Map property = t_getProperty();
        Map duplicatedName = (Map)Util.get(property, "duplicatedName");
        if (Util.containsKey(duplicatedName, getId()))
        {
            name = (String)Util.get(duplicatedName, getId());
            if (!Util.isEmpty(name))
            {
                int i = name.lastIndexOf(DelphiUtilities.getOriginalName(this, property));
                // If the original name is empty, lastIndexOf returns the length of the string, and
                // this bound then keeps the whole mapped name.
                if (i >= 0 && i < name.length()) {name = name.substring(i);}
            }
        }
        return name;
    }
    
    /**
     * Stays null until t_prepare is called, which perform does.
     */
    private Map _property;

    public Map t_getProperty()
    {
        return _property;
    }

    public void t_prepare(Map property)
    {
        _property = property;
    }
}
