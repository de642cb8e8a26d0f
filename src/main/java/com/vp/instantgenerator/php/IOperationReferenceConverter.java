package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

/**
 * Gives an existing operation that is found to be an attribute's accessor the reference to the
 * template of its body.
 */
public abstract class IOperationReferenceConverter extends CodeModelConverter.GetterSetterReferenceCreator {

	/** The reference of the operation; oid is the name of the accessor's template. */
	public abstract TemplateOperation.Reference convert(PhpOperation operation, String oid);

	/**
	 * The reference comes from the operation this creator holds, which must be a PhpOperation.
	 * templateName becomes the oid.
	 */
	public TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName) {
		return convert((PhpOperation)getOperation(), templateName);
	}
}
