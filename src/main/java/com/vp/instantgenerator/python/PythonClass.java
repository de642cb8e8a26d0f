/*
 * Builds one Python class of the template model and writes it out as a .py file. perform first
 * converts through the base class. It then gathers the accessor operations of each attribute and
 * the attributes and operations of each association class, passing duplicate to build a warning
 * for a member. Last, it checks the name against the duplicatedName property and Python's reserved
 * words. generate renders PythonClass.vm, and the t_ methods give the templates the module path
 * and the keys for duplicate file names.
 */
package com.vp.instantgenerator.python;

import com.vp.instantgenerator.python.warnings.PythonCaseSensitiveNamingWarning;
import com.vp.instantgenerator.python.warnings.PythonDuplicateAttributeWarning;
import com.vp.instantgenerator.python.warnings.PythonDuplicateOperationWarning;
import com.vp.instantgenerator.python.warnings.PythonReservedWordNameWarning;
import com.vp.instantgenerator.python.warnings.PythonWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * Python class: takes in the accessors of its attributes and the members its association classes
 * bring, and renders PythonClass.vm into &lt;name&gt;.py in its package's folder.
 */
public class PythonClass extends CodeClass implements IPythonTemplateConstant
{

    public PythonClass(TemplateModelFactory factory, bcia model)
    {
        super(factory, model);
    }

    public Map perform(Map args)
    {
        getFactory().checkCanceled();
        // A class the factory already reports as performed is returned untouched, so repeated
        // calls add no members a second time.
        if (getFactory().hasPerformed(this))
            return args;
        Map property = (Map)args.get("property");
        t_prepare(property);
        super.perform(args);
        Object[] attributes = attributeArray();
        for (int i = 0; i < attributes.length; i++)
            addMembers(((PythonAttribute)attributes[i]).p_getOperations(property), this::duplicate);
        for (Iterator i = associationClassIterator(); i.hasNext(); )
        {
            PythonAssociationClass associationClass = (PythonAssociationClass)i.next();
            addMembers(associationClass.p_getAttributes(this, property), this::duplicate);
            addMembers(associationClass.p_getOperations(this, property), this::duplicate);
        }
        // The case-sensitive naming warning depends on the duplicatedName entry of the property
        // map and on this class's id.
        if (tzj.b((Map)tzj.c(property, "duplicatedName"), getId()))
            notify(new PythonCaseSensitiveNamingWarning(this, getName()));
        // checkReservedWords gets Python's reserved word set and a function that builds the
        // warning for an object using one of them.
        checkReservedWords(PythonUtilities.RESERVED_WORDS, object -> new PythonReservedWordNameWarning((ITemplateObject)object));
        return args;
    }

    private PythonWarning duplicate(Object member)
    {
        // Any member that is not a PythonAttribute is cast to PythonOperation, so addMembers must
        // pass only these two kinds.
        return member instanceof PythonAttribute ? (PythonWarning)new PythonDuplicateAttributeWarning(this, (PythonAttribute)member)
            : new PythonDuplicateOperationWarning(this, (PythonOperation)member);
    }

    private void notify(PythonWarning warning)
    {
        // The warning is reported as an error, with its own message, this class as source and the
        // warning itself.
        getFactory().notifyErrorOccurred(warning.getMessage(), this, warning);
    }

    public Map generate(Map args)
    {
        getFactory().checkCanceled();
        if (getFactory().hasGenerated(this))
            return args;
        super.generate(args);
        // Only a class for which hasId holds gets a file; the base generate has still run for the
        // rest.
        if (getFactory().hasId(this))
            generateFile(args, "PythonClass.vm", new String[0], t_getFileName() + ".py", new PythonUtilities());
        return args;
    }

    public String t_getName()
    {
        return PythonUtilities.getDuplicatedName(this, t_getProperty());
    }

    public String t_getFileName()
    {
        return t_getName();
    }

    /** The module path: "a.b.Name" for a class Name in the package a.b. */
    public String t_getFullName()
    {
        ITemplateObject parent = getParent();
        if (parent instanceof PythonPackage)
            return ((PythonPackage)parent).t_getFullPackage() + "." + t_getName();
        // A nested class takes its outer class's path, so Inner in Outer in package a.b gives
        // a.b.Outer.Inner.
        if (parent instanceof PythonClass)
            return ((PythonClass)parent).t_getFullName() + "." + t_getName();
        return t_getName();
    }

    public String t_getFilePath()
    {
        return t_getFullName();
    }

    public String t_getFilePathForCheckDuplicate(int index)
    {
        // Dots become underscores, so a.b.Name with index 2 gives a_b_Name__2; the dot is escaped
        // because a bare dot in the regex matches any character.
        return t_getFullName().replaceAll("\\.", "_") + "__" + index;
    }

    public String t_getFilePathForSetDuplicate(int index)
    {
        // This uses the model name, not t_getName or the full path: Name with index 2 gives
        // Name__2.
        return getName() + "__" + index;
    }
}
