/*
 * Package node for Ada 95 generation whose constructor builds a dotted qualifier from enclosing
 * Package, Subsystem and Collaboration ancestors, stopping at the Model. perform exposes the
 * package to templates under the key "package".
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import java.util.Map;

import v.ModelElement;

public class Ada95Package extends TemplatePackage
{
	private final String _fullQualifier;

	public Ada95Package(TemplateModelFactory factory, ModelElement element)
	{
		super(factory, element);
		// Only this package's own name has spaces replaced; ancestor names are inserted as they
		// are. Example: "Core" inside Subsystem "App" gives "App.Core"; ancestors of other types
		// are passed through without adding a segment.
		StringBuffer buff = new StringBuffer(getName().replace(' ', '_'));
		ModelElement parent = element.getParent();
		while (parent != null) {
			if ("Package".equals(parent.getModelType()) || "Subsystem".equals(parent.getModelType()) || "Collaboration".equals(parent.getModelType())) {
				buff.insert(0, '.');
				buff.insert(0, parent.getName());
			}
			if ("Model".equals(parent.getModelType())) break;
			parent = parent.getParent();
		}
		_fullQualifier = buff.toString();
	}

	public String[] getComments()
	{
		return Ada95Util.getComments(this); 
	}
	
	public Map perform(Map parameters) {
		super.perform(parameters);
		parameters.put("package", this);
		return parameters;
	}

	public String getFullQualifier()
	{
		return _fullQualifier;
	}
}
