package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Template reference tied to one association class and one mode, so the Set and Get templates each
 * work on their own end.
 */
class PhpAssociationClass$OperationReferenceImpl extends TemplateOperation.Reference {

	public PhpAssociationClass$OperationReferenceImpl(PhpAssociationClass paramPhpAssociationClass, String mode, String templateFileName) {
		super(templateFileName);
		owner = paramPhpAssociationClass;
		_mode = mode;
	}

	public String getRefMode() {
		return _mode;
	}

	/**
	 * Calls t_prepare again on the shared owner, because the owner's mode may have changed since
	 * this reference was made.
	 */
	public void prepare(Map property) {
		owner.t_prepare(_mode, property);
	}

	public ITemplateObject getRefObject() {
		return owner;
	}

	/**
	 * The result depends on the most recent prepare, so call prepare first.
	 */
	public String getAttributeName() {
		return owner.t_getAttributeName();
	}

	public String getParameterName() {
		return owner.t_getParameterName();
	}

	private final String _mode;
	final PhpAssociationClass owner;
}
