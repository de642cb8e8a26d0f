package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

/**
 * Receives the operations that setGetterSetterReference matches as the attribute's getter and
 * setter, and sets their references itself.
 */
public abstract class IGetterSetter extends CodeModelConverter.GetterSetterReferenceCreator {

	public abstract void setGetter(TemplateOperation operation);

	public abstract void setSetter(TemplateOperation operation);

	/** A setter has the parameter, a getter none. */
	public TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName) {
		// A non-null parameter marks the operation as the setter, a null one as the getter; either
		// way the operation's own reference is returned.
		if (parameter != null)
			setSetter(getOperation());
		else
			setGetter(getOperation());
		return getOperation().getReference();
	}
}
