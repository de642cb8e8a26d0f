/*
 * Builds the C# view of a modelled class: it keeps the using directives, detects delegate classes,
 * and adjusts operations and parameters for C# output. The constructor seeds "System" and marks a
 * lone operation named like the class as the delegate signature. validation() fixes destructor and
 * operator modifiers and, when the .NET 4 default-value option is off, rewrites parameter defaults
 * into Optional and DefaultParameterValueAttribute attributes. It also drops inner members of
 * interfaces with a warning and, when the option's f() holds, adds usings from "import"
 * dependencies of the class and its nearest package. getRelativeNamespace reads these usings, so
 * its answer depends on whether validation has already run.
 */
package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetClass;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.DotNetGeneratorUtil;
import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.dotnet.DotNetPackage;
import com.vp.instantgenerator.dotnet.warning.MessageWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateDependency;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import v.bcia;
import v.bcvf;
import v.ubu;

public class CSharpClass extends DotNetClass {

    /**
     * Namespaces for using directives, kept in insertion order. Duplicates are not filtered, so a
     * namespace imported twice appears twice.
     */
    private List _usingList;

    /**
     * Null unless the class is a delegate; isDelegate tests exactly this field.
     */
    private CSharpOperation _delegateOperation;
    
    public CSharpClass(TemplateModelFactory factory, bcia modelElement) {
        super(factory, modelElement);

        _usingList = new ArrayList();
        bcvf stereotypes = (bcvf)modelElement.getModelPropertyByName("stereotypes");
        if (stereotypes.b("Delegate")) {
            // Needs exactly one operation whose name equals the class name, e.g. class "Handler"
            // with operation "Handler". Otherwise _delegateOperation stays null and the class is
            // not a delegate.
            if (operationCount() == 1) {
                CSharpOperation method = (CSharpOperation)operationAt(0);
                if (method.getName().equals(getName())) {
                    _delegateOperation =  method;
                    _delegateOperation.setDelegate(true);
                }
                
            }
        }

        // "System" is the first entry in every class's using list, ahead of anything validation
        // adds.
        addUsing("System");
    }

    public boolean isDelegate() {
        return (_delegateOperation != null);
    }

    public CSharpOperation getDelegateOperation() {
        return _delegateOperation;
    }
    public boolean isNew() {
        return super.isNew();
    }

    public boolean isSealed() {
        // A final class is emitted as sealed.
        return super.isSealed() || super.isFinal();
    }

    public boolean isInterface() {
        return super.isInterface();
    }


    /**
     * Returns a new array holding the usings collected so far.
     */
    public String[] toUsingArray() {
        return (String[])_usingList.toArray(new String[_usingList.size()]);
    }

    public void addUsing(String using) {
        _usingList.add(using);
    }

    public String usingAt(int index) {
        return (String)_usingList.get(index);
    }

    public int usingCount() {
        return _usingList.size();
    }

    public Iterator usingIterator() {
        return _usingList.iterator();
    }

    public void validation() {
        super.validation();

        boolean addedOptionalImport = false;
        for (int i = operationCount() - 1; i >= 0; i--) {
            CSharpOperation operation = (CSharpOperation)operationAt(i);
            // C# destructors take no access modifier, so the visibility is cleared.
            if (operation.isDestructor()) { // remove modifier of destructor
                operation.setVisibility("");
            }
            // C# requires user-defined operators to be public static, whatever the model says.
            if (operation.isOperator()) {
                operation.setVisibility("public");
                operation.setStatic(true);
            }
            // Runs only when isDotNet4DefaultValue() is false; defaults are then expressed through
            // attributes instead of optional-parameter syntax.
            if (!((ubu)((DotNetCodeModelFactory)getFactory()).getOption()).isDotNet4DefaultValue()) {
                for (int k = operation.parameterCount() - 1; k >= 0; k--) {
                    CSharpParameter param = (CSharpParameter)operation.parameterAt(k);
                    if (param.getDefaultValue() != null) {
                        // The InteropServices using is added at most once per validation run, on
                        // the first parameter with a default value.
                        if (!addedOptionalImport) {
                            addUsing("System.Runtime.InteropServices");
                            addedOptionalImport = true;
                        }
                        String da = param.getDeclarativeAttribute();
                        if (da == null) {
                            da = "";
                        }
                        // Fully qualified names are shortened to simple names, so the contains
                        // checks below match them and the added using covers them.
                        da = da.replaceAll("System\\.Runtime\\.InteropServices\\.Optional", "Optional").replaceAll("System\\.Runtime\\.InteropServices\\.DefaultParameterValueAttribute", "DefaultParameterValueAttribute");
                        // For example, "In" becomes "In, Optional", while an empty or blank value
                        // becomes just "Optional".
                        if (!da.contains("Optional")) {
                            if (!"".equals(da.trim())) {
                                da = da + ", Optional";
                            }
                            else {
                                da = "Optional";
                            }
                        }
                        // A missing value attribute is appended with the converted default. For
                        // example, "Optional" with default text "5" gives "Optional,
                        // DefaultParameterValueAttribute(5)".
                        if (!da.contains("DefaultParameterValueAttribute")) {
                            if (!"".equals(da.trim())) {
                                da = da + ", DefaultParameterValueAttribute(" + convertParameterDefaultValue(param.getDefaultValue()) + ")";
                            }
                            else {
                                da = "DefaultParameterValueAttribute(" + convertParameterDefaultValue(param.getDefaultValue()) + ")";
                            }
                        }
                        else {
                            // Matches the attribute with its argument list, allowing one level of
                            // nested parentheses, so the model's default replaces any existing
                            // argument. For example, "DefaultParameterValueAttribute(f(1))"
                            // becomes "DefaultParameterValueAttribute(5)".
                            Pattern pattern = Pattern.compile("DefaultParameterValueAttribute\\((?:[^()]|\\([^()]*\\))*\\)");
                            Matcher matcher = pattern.matcher(da);
                            if (matcher.find()) {
                                da = matcher.replaceFirst(Matcher.quoteReplacement("DefaultParameterValueAttribute(" + convertParameterDefaultValue(param.getDefaultValue()) + ")"));
                            }
                            else {
                                // A bare attribute name without parentheses gets the argument list
                                // attached. quoteReplacement keeps any "$" or "\" in the value
                                // literal.
                                da = da.replaceFirst("DefaultParameterValueAttribute", Matcher.quoteReplacement("DefaultParameterValueAttribute(" + convertParameterDefaultValue(param.getDefaultValue()) + ")"));
                            }
                        }
                        param.setDeclarativeAttribute(da);
                    }
                }
            }
        }

        // add warning to inner member in interface
        if (isInterface() && innerMemberCount() > 0) {
            // Each inner member produces one warning, and then all inner members are removed from
            // the interface.
            for (int b = innerMemberCount() - 1; b >= 0; b--) {
                DotNetClass innerMember = (DotNetClass)innerMemberAt(b);
                addWarning(new MessageWarning("Interface \"" + getClassName() + "\" not support inner member \"" + innerMember.getClassName() + "\"."));
            }
            clearInnerMembers();
        }

        if (((ubu)((CSharpCodeModelFactory)getFactory()).getOption()).f()) {
            // add using from dependency
            for (int i = dependencyCount() - 1; i >= 0; i--) {
                TemplateDependency dep = dependencyAt(i);
                // Only dependencies leaving this class with the "import" stereotype count. A class
                // supplier adds its qualified full name, a package adds its full qualified name,
                // and any other supplier adds nothing.
                if (dep.getFromElement() == this && dep.hasStereotype("import")) {
                    ITemplateObject supplier = dep.getToElement();
                    if (supplier instanceof DotNetClass) {
                        addUsing(((DotNetClass)supplier).getQualifiedFullName());
                    }
                    else if (supplier instanceof DotNetPackage) {
                        addUsing(((DotNetPackage)supplier).getFullQualifieredName());
                    }
                }
            }

            // add using from package depedency
            ITemplateObject owner = getParent();
            // Climbs parents to the nearest enclosing DotNetPackage. If there is none, no package
            // imports are added.
            while (owner != null && !(owner instanceof DotNetPackage)) {
                owner = owner.getParent();
            }
            if (owner instanceof DotNetPackage) {
                DotNetPackage pkg = (DotNetPackage)owner;
                for (int i = pkg.dependencyCount() - 1; i >= 0; i--) {
                    TemplateDependency dep = (TemplateDependency)pkg.dependencyAt(i);
                    if (dep.getFromElement() == pkg && dep.hasStereotype("import")) {
                        ITemplateObject supplier = dep.getToElement();
                        if (supplier instanceof DotNetClass) {
                            addUsing(((DotNetClass)supplier).getQualifiedFullName());
                        }
                        else if (supplier instanceof DotNetPackage) {
                            addUsing(((DotNetPackage)supplier).getFullQualifieredName());
                        }
                    }
                }
            }

        }
    }

    /**
     * Uses the same rules as CSharpAttribute.createVariableInitialValue, except that the owner
     * type is resolved relative to this class itself.
     */
    protected String convertParameterDefaultValue(ITemplateObject to) {
        if (to instanceof TemplateText) {
            return ((TemplateText)to).getName();
        }
        if (to instanceof CSharpOperation) {
            CSharpOperation operation = (CSharpOperation)to;
            DotNetGeneratorOption option = (DotNetGeneratorOption)((DotNetCodeModelFactory)getFactory()).getOption();
            DotNetModelConvertor convertor = (DotNetModelConvertor)getModelConverter();
            StringBuffer sb = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this, operation.getOwner(), "", "1", convertor, option));
            sb.append(".").append(operation.getMethodName()).append("()");
            return sb.toString();
        }
        if (to instanceof CSharpAttribute) {
            CSharpAttribute attribute = (CSharpAttribute)to;
            DotNetGeneratorOption option = (DotNetGeneratorOption)((DotNetCodeModelFactory)getFactory()).getOption();
            DotNetModelConvertor convertor = (DotNetModelConvertor)getModelConverter();
            StringBuffer sb = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this, attribute.getOwner(), "", "1", convertor, option));
            sb.append(".").append(attribute.getVariableName());
            return sb.toString();
        }
        return "";
    }

    public String getNamespacePrefix() {
        // When the global-namespace option is on, namespace references are prefixed with
        // "global::".
        if (((DotNetCodeModelFactory)getFactory()).getOption().isGenerateGlobalForNamespace()) {
            return "global::";
        }
        return "";
    }

    public String getRelativeNamespace(DotNetClass to) {
        String namespace = to.getNamespace();
        // If the target's full name or its namespace is among the usings, no qualifier is needed.
        // For example, using "Acme.Model" and a target in namespace "Acme.Model" give "".
        // Otherwise the base class decides.
        for (int i = usingCount() - 1; i >= 0; i--) {
            String parentNamespace = usingAt(i);
            if (parentNamespace.equals(to.getQualifiedFullName())) {
                return "";
            }
            if (parentNamespace.equals(namespace)) {
                return "";
            }
        }
        return super.getRelativeNamespace(to);
    }
}
