/*
 * Models a package for Objective-C output and drives two recursive passes over it, generate and
 * perform, through its tagged values, stereotypes, comments, constraints, constraint elements,
 * child packages, classes and template parameters. perform stores the map found under the
 * "property" key through t_prepare, lets the model converter revise this package's name,
 * documentation and pm fields, then walks the children. The t_ name and path helpers read that
 * stored map, so they depend on perform or t_prepare having run on this package and on every
 * ancestor. Names can be replaced per package id by entries in a "duplicatedName" map.
 */
package com.vp.instantgenerator.objectivec;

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
import java.util.Map;
import java.util.Stack;

import v.awuh;
import v.bcia;
import v.tzj;

public class ObjectiveCPackage extends TemplatePackage implements IObjectiveCTemplateConstant
{
    public ObjectiveCPackage(TemplateModelFactory factory,bcia model)
    {
        super(factory,model);
    }
    
    protected boolean addClass(TemplateClass arg)
    {
        return super.addClass(arg);
    }
    
    /**
     * The same map instance is passed to every child and returned. Children are visited in a fixed
     * order: tagged values, stereotypes, comments, constraints, constraint elements, child
     * packages, classes, then template parameters.
     */
    public Map generate(Map property)
    {
        // Checked on entry to each package, so cancellation is noticed at every level of the
        // package tree.
        this.getFactory().checkCanceled();
        
        // setGenerated runs before hasId, so it is called even for a package that then fails the
        // id check. A false from either call returns the map without visiting any child.
        if(!this.getFactory().setGenerated(this)) return property;
        if(!this.getFactory().hasId(this)) return property;
        
        for(Iterator it=this.taggedValueIterator(); it.hasNext();) ((TemplateTaggedValue)it.next()).generate(property);
        for(Iterator it=this.stereotypeIterator(); it.hasNext();) ((TemplateStereotype)it.next()).generate(property);
        for(Iterator it=this.commentIterator(); it.hasNext();) ((TemplateComment)it.next()).generate(property);
        for(Iterator it=this.constraintIterator(); it.hasNext();) ((TemplateConstraint)it.next()).generate(property);
        for(Iterator it=this.constraintElementIterator(); it.hasNext();) ((TemplateConstraintElement)it.next()).generate(property);
        for(Iterator it=this.packageIterator(); it.hasNext();) ((TemplatePackage)it.next()).generate(property);
        for(Iterator it=this.classIterator(); it.hasNext();) ((TemplateClass)it.next()).generate(property);
        for(Iterator it=this.templateParameterIterator(); it.hasNext();) ((TemplateTemplateParameter)it.next()).generate(property);
        return property;
    }
    
    /**
     * Unlike generate, there is no hasId check here, so any package that setPerformed accepts is
     * revised.
     */
    public Map perform(Map property)
    {
        this.getFactory().checkCanceled();
        
        if(!this.getFactory().setPerformed(this)) return property;
        // Only the "property" entry is kept for this package. The loops at the end hand the whole
        // outer map to the children, not this sub-map.
        Map thisProperty=(Map)property.get("property");
        
        // Stored before the revisions so that t_getName and the other t_ helpers have a map to
        // read. Without this call, the duplicatedName lookups would see no stored properties.
        this.t_prepare(thisProperty);
        
        // Revise name of this package
        try
        {
            // Each field is revised in its own try that catches Throwable, so a failure is
            // reported and the remaining fields are still revised. The name goes first, so later
            // error messages show the revised name; if the rename itself fails, the old name
            // stays.
            this.setName(this.getModelConverter().convertName(this,this.getName(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise documentation of this package
        try
        {
            this.setDocumentation(this.getModelConverter().convertDocumentation(this,this.getDocumentation(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm iteration of this package
        try
        {
            this.setPmIteration(this.getModelConverter().convertPmIteration(this,this.getPmIteration(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm phase of this package
        try
        {
            this.setPmPhase(this.getModelConverter().convertPmPhase(this,this.getPmPhase(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm discipline of this package
        try
        {
            this.setPmDiscipline(this.getModelConverter().convertPmDiscipline(this,this.getPmDiscipline(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm version of this package
        try
        {
            this.setPmVersion(this.getModelConverter().convertPmVersion(this,this.getPmVersion(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm priority of this package
        try
        {
            this.setPmPriority(this.getModelConverter().convertPmPriority(this,this.getPmPriority(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm status of this package
        try
        {
            this.setPmStatus(this.getModelConverter().convertPmStatus(this,this.getPmStatus(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm difficulty of this package
        try
        {
            this.setPmDifficulty(this.getModelConverter().convertPmDifficulty(this,this.getPmDifficulty(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm author of this package
        try
        {
            this.setPmAuthor(this.getModelConverter().convertPmAuthor(this,this.getPmAuthor(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm create date time of this package
        try
        {
            this.setPmCreateDateTime(this.getModelConverter().convertPmCreateDateTime(this,this.getPmCreateDateTime(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Revise pm last modified of this package
        try
        {
            this.setPmLastModified(this.getModelConverter().convertPmLastModified(this,this.getPmLastModified(),thisProperty));
        }
        catch(java.lang.Throwable t)
        {
            this.getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of")+" \""+this.getName()+"\"",this,t);
        }
        
        // Children are performed after this package's own fields are revised, so they see its
        // converted name when they build paths.
        for(Iterator it=this.taggedValueIterator(); it.hasNext();) ((TemplateTaggedValue)it.next()).perform(property);
        for(Iterator it=this.stereotypeIterator(); it.hasNext();) ((TemplateStereotype)it.next()).perform(property);
        for(Iterator it=this.commentIterator(); it.hasNext();) ((TemplateComment)it.next()).perform(property);
        for(Iterator it=this.constraintIterator(); it.hasNext();) ((TemplateConstraint)it.next()).perform(property);
        for(Iterator it=this.constraintElementIterator(); it.hasNext();) ((TemplateConstraintElement)it.next()).perform(property);
        for(Iterator it=this.packageIterator(); it.hasNext();) ((TemplatePackage)it.next()).perform(property);
        for(Iterator it=this.classIterator(); it.hasNext();) ((TemplateClass)it.next()).perform(property);
        for(Iterator it=this.templateParameterIterator(); it.hasNext();) ((TemplateTemplateParameter)it.next()).perform(property);
        
        return property;
    }
    
    /**
     * Stays null until t_prepare is called, which perform does.
     */
    private Map _property; // Contain properties used in language specified by this class
    public Map t_getProperty()
    {
        return _property;
    }
    
    public void t_prepare(Map property)
    {
        _property=property;
    }
    
    // Get file name for this package
    public String t_getFileName()
    {
        // When duplicatedName has a value for this id, that value is returned untrimmed.
        // t_getName, by contrast, cuts it back to the original name.
        Map duplicatedName=(Map)tzj.c(this.t_getProperty(),"duplicatedName");
        if(tzj.b(duplicatedName,this.getId()))
        {
            return (String)tzj.c(duplicatedName,this.getId());
        }
        return this.t_getName();
    }
    // Get a file path of this package
    public String t_getFilePath()
    {
        return t_getFullPackage();
    }
    
    /**
     * Example: a full package "a.b.c" at depth 2 gives "a_b_c__2". replaceAll takes a regex, so
     * the escaped dot matches only literal dots.
     */
    public String t_getFilePathForCheckDuplicate(int depth)
    {
        String filePath=this.t_getFullPackage();
        filePath=filePath.replaceAll("\\.","_");
        return filePath+"__"+depth;
    }
    /**
     * Uses the raw getName, not t_getName, so duplicate renames and ancestors are ignored.
     * Example: "util" at depth 1 gives "util__1".
     */
    public String t_getFilePathForSetDuplicate(int depth)
    {
        String filePath=this.getName();
        return filePath+"__"+depth;
    }
    
    /**
     * Ancestors are collected from the direct parent up to the root, then popped off the Stack
     * last-in first-out, so names are joined root first. Example: root "com", parent "vp", this
     * "gen" gives "com.vp.gen". Every ancestor must be an ObjectiveCPackage, or the cast throws
     * ClassCastException.
     */
    public String t_getFullPackage()
    {
        Stack stack=tzj.f();
        ObjectiveCPackage parent=(ObjectiveCPackage)this.getParent();
        for(;parent!=null;parent=(ObjectiveCPackage)parent.getParent())
        {
            stack=tzj.b(stack,parent).b();
        }
        
        String fullPackage="";
        for(;!stack.isEmpty();)
        {
            ObjectiveCPackage nextParent=(ObjectiveCPackage)stack.pop();
            if(fullPackage.length()!=0) fullPackage+=".";
            fullPackage+=nextParent.t_getName();
        }
        // A dot is added only when there are ancestors, so a top-level package yields just its own
        // name.
        if(fullPackage.length()!=0) fullPackage+=".";
        fullPackage+=this.t_getName();
        
        return fullPackage;
    }
    
    /**
     * With no duplicatedName value for this id, this is the plain model name. Otherwise the stored
     * value is cut back to its last occurrence of the original name. Example: a stored value
     * "a_b_Util" with original "Util" gives index 4 and returns "Util".
     */
    public String t_getName()
    {
        String name=this.getName();
        Map thisProperty=this.t_getProperty();
        Map duplicatedName=(Map)tzj.c(thisProperty,"duplicatedName");
        if(tzj.b(duplicatedName,this.getId()))
        {
            name=(String)tzj.c(duplicatedName,this.getId());
            if(!tzj.a((Object)name))
            {
                int originPos=name.lastIndexOf(ObjectiveCUtilities.getOriginalName(this,thisProperty));
                // If the original name is absent, lastIndexOf gives -1 and the whole stored value
                // is kept. The upper bound rejects a match at the very end, which lastIndexOf
                // reports for an empty search string, so the result is never cut to empty.
                if(originPos>=0 && originPos<name.length()) name=name.substring(originPos);
            }
        }
        return name;
    }
}
