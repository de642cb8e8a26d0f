/*
 * Configures the template model factory so that the code-specific classes are what gets built.
 * Each base template type and each code type is bound to its code implementation, and model names
 * are mapped to the same classes. The factory hands out one CodeModelConverter as its converter.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;

public class CodeModelFactory extends TemplateModelFactory {

	public CodeModelFactory(boolean useModelExt) {
		super(useModelExt);
	}

	@Override
	protected void setImplementations() {
		// The base setup runs first. Then the template attribute, class, operation and parameter
		// types are tied to their code subclasses, and each code class is tied to itself so that
		// it can be asked for directly.
		super.setImplementations();
		setImplementation(TemplateAttribute.class, CodeAttribute.class);
		setImplementation(CodeAttribute.class, CodeAttribute.class);
		setImplementation(TemplateClass.class, CodeClass.class);
		setImplementation(CodeClass.class, CodeClass.class);
		setImplementation(TemplateOperation.class, CodeOperation.class);
		setImplementation(CodeOperation.class, CodeOperation.class);
		setImplementation(TemplateParameter.class, CodeParameter.class);
		setImplementation(CodeParameter.class, CodeParameter.class);
		setImplementation(CodeImplModel.class, CodeImplModel.class);
		setImplementation(CodeAnnotation.class, CodeAnnotation.class);
		setImplementation(CodeAnnotationProperty.class, CodeAnnotationProperty.class);
		setImplementation(CodeAttributeType.class, CodeAttributeType.class);
		setImplementation(CodeElementType.class, CodeElementType.class);
	}

	@Override
	protected void setModelMappings() {
		// The base mappings are set up first; names such as Attribute or XSElementType then
		// resolve to code classes.
		super.setModelMappings();
		setModelMapping("Attribute", CodeAttribute.class);
		setModelMapping("Class", CodeClass.class);
		setModelMapping("Operation", CodeOperation.class);
		setModelMapping("Parameter", CodeParameter.class);
		setModelMapping("ImplModel", CodeImplModel.class);
		setModelMapping("JavaAnnotation", CodeAnnotation.class);
		setModelMapping("JavaAnnotationProperty", CodeAnnotationProperty.class);
		setModelMapping("XSAttributeType", CodeAttributeType.class);
		setModelMapping("XSElementType", CodeElementType.class);
	}
	/**
	 * Created on the first request and kept for the life of the factory.
	 */
	private ITemplateModelConverter converter;

	@Override
	public ITemplateModelConverter getModelConverter() {
		// Later calls return the same instance.
		if (converter == null) {
			converter = new CodeModelConverter();
		}
		return converter;
	}

}
