/*
 * Builds the XSD template model. It maps the generic template types, and the model element kind
 * names, to XSD classes, and hands out one lazily created XsdModelConverter. Each XsdPackage it
 * sets a model for or registers gets the project's dM() value as its project name. It also lazily
 * builds, only while a project exists, a default package named after the project and a "char"
 * simple-type class, whose stereotype and restriction tagged values come from anonymous model
 * elements that answer property lookups directly. sortObjects orders objects by the position of
 * their source models.
 */
package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationClass;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import v.bage;
import v.bcia;
import v.bckc;
import v.bcii;
import v.bciu;
import v.bcus;
import v.bcxg;
import v.bcyc;
import v.tzj;

public class XsdModelFactory extends CodeModelFactory {
	
	/**
	 * Created on the first getModelConverter call and reused afterwards.
	 */
	private ITemplateModelConverter _converter;
	
	// XML namespace prefix mapping
	private XsdPrefixNamespaceMap _prefixNamespaceMap;
	
	// default package named after the project
	private XsdPackage _defaultPackage;
	
	// temporary class for use as map any attribute with type undefined
	private XsdClass _defaultChar;
	
	public XsdModelFactory(boolean isIncludeUnit) {
		super(isIncludeUnit);
	}
	
	//specific for XSD generator
	protected String[] getLanguagesOrder() {
		return IXsdTemplateConstant.LANGUAGES_ORDER;
	}
	
	/**
	 * Both the generic type and its XSD subclass map to the XSD class, so a request for either one
	 * builds the XSD implementation.
	 */
	protected void setImplementations() {
		super.setImplementations();
		
		setImplementation(TemplateAssociation.class, XsdAssociation.class);
		setImplementation(XsdAssociation.class, XsdAssociation.class);
		
		setImplementation(TemplateAssociationClass.class, XsdAssociationClass.class);
		setImplementation(XsdAssociationClass.class, XsdAssociationClass.class);
		
		setImplementation(TemplateAssociationEnd.class, XsdAssociationEnd.class);
		setImplementation(XsdAssociationEnd.class, XsdAssociationEnd.class);
		
		setImplementation(TemplateAttribute.class, XsdAttribute.class);
		setImplementation(XsdAttribute.class, XsdAttribute.class);
		
		setImplementation(TemplateClass.class, XsdClass.class);
		setImplementation(XsdClass.class, XsdClass.class);
		
		setImplementation(TemplatePackage.class, XsdPackage.class);
		setImplementation(XsdPackage.class, XsdPackage.class);
	}
	
	protected void setModelMappings() {
		super.setModelMappings();
		
		setModelMapping("Association", XsdAssociation.class);
		setModelMapping("AssociationClass", XsdAssociationClass.class);
		setModelMapping("AssociationEnd", XsdAssociationEnd.class);
		setModelMapping("Attribute", XsdAttribute.class);
		setModelMapping("Class", XsdClass.class);
		setModelMapping("Package", XsdPackage.class);
	}
	
	/**
	 * A text type whose second argument is flagged by tzj.a is not built and yields null. Every
	 * other request goes to the base factory.
	 */
	public ITemplateObject construct(String arg0, String arg1, Class arg2) {
		if (tzj.a((Object)arg1) && TemplateTextType.class == arg2) {
			return null;
		}
		return super.construct(arg0, arg1, arg2);
	}
	
	public ITemplateModelConverter getModelConverter() {
		if (_converter == null) {
			_converter = new XsdModelConverter();
		}
		return _converter;
	}

	protected ITemplateObject getConstructed(String arg0) {
		return super.getConstructed(arg0);
	}

	protected Iterator constructedKeyIterator() {
		return super.constructedKeyIterator();
	}

	/**
	 * The base result is returned unchanged. The project name is only copied onto a constructed
	 * XsdPackage, and only when a project is present.
	 */
	protected boolean setModel(String arg0, bcia arg1) {
		boolean ret = super.setModel(arg0, arg1);
		ITemplateObject constructed = getConstructed(arg0);
		if (constructed instanceof XsdPackage) {
			XsdPackage xsdPackage = (XsdPackage)constructed;
			bage project = getProject();
			if (project != null) {
				xsdPackage.p_setProjectName(project.dM());
			}
		}
		return ret;
	}

	/**
	 * Mirrors setModel, so a package gets the project name whichever of the two paths registers
	 * it.
	 */
	protected boolean setConstructed(String arg0, ITemplateObject arg1) {
		boolean ret = super.setConstructed(arg0, arg1);
		if (arg1 instanceof XsdPackage) {
			XsdPackage xsdPackage = (XsdPackage)arg1;
			bage project = getProject();
			if (project != null) {
				xsdPackage.p_setProjectName(project.dM());
			}
		}
		return ret;
	}
	
	public XsdPrefixNamespaceMap getPrefixNamespaceMap() {
		if (_prefixNamespaceMap == null) {
			_prefixNamespaceMap = new XsdPrefixNamespaceMap();
		}
		return _prefixNamespaceMap;
	}
	
	protected XsdPackage getDefaultPackage() {
		// Built at most once. Without a project it stays null, and the next call tries again. The
		// package comes from an empty Package element named after project.dM(), is flagged as
		// default, and has its id registered with addId.
		if (_defaultPackage == null) {
			bage project = getProject();
			if (project != null) {
				bcia am = new EmptyMetaModelElement("Package");
				am.setName(project.dM());
				
				_defaultPackage = (XsdPackage)construct(am);
				_defaultPackage.p_setDefaultPackage(true);
				
				addId(_defaultPackage.getId());
			}
		}
		return _defaultPackage;
	}
	
	//in worst case any type is undefined, auto map to char for unknown type
	public XsdClass getDefaultChar(List arg0) {
		// Built only once and only when a project exists. Later calls return the same class and
		// ignore their list, so attributes are retyped only during the first successful call.
		if (_defaultChar == null && getProject() != null) {
			EmptyMetaModelElement emme = new EmptyMetaModelElement("Class") {
				public bckc getModelPropertyByName(final String name) {
					// The stereotypes property yields a single Stereotype element named
					// XSDsimpleType.
					if ("stereotypes".equals(name)) {
						return new bcii(null, "", "", false, null) {

							public Object getValueAsObject() {
								return new bcus(null) {
									
									public Iterator metaModelElementIterator() {
										EmptyMetaModelElement stereotype = new EmptyMetaModelElement("Stereotype");
										stereotype.setName("XSDsimpleType");
										List result = tzj.d();
										tzj.b(result, stereotype);
										return tzj.a(result);
										
									}
								};
							}
						};
					}
					// The taggedValues property yields two tagged values: xs:restriction@base with
					// text "xs:string" and xs:restriction/xs:maxLength@value with text "1". Each
					// value has text only and no model element.
					if ("taggedValues".equals(name)) {
						return new bciu(null, "", "", false, null) {
							
							public Object getValueAsObject() {
								return new bcxg(null) {

									public Iterator childIterator() {
										EmptyMetaModelElement restrictionBase = new EmptyMetaModelElement("TaggedValue") {
											

											public bckc getModelPropertyByName(String name) {
												if ("value".equals(name)) {
													return new bcyc(null, "", "", false, null, false) {

														public bcia getMetaModelElementValue() {
															return null;
														}
														

														public String getTextValue() {
															return "xs:string";
														}
													};
												}
												else {
													return super.getModelPropertyByName(name);
												}
											}
										};
										restrictionBase.setName("xs:restriction@base");
										
										EmptyMetaModelElement maxLength = new EmptyMetaModelElement("TaggedValue") {
											

											public bckc getModelPropertyByName(String name) {
												if ("value".equals(name)) {
													return new bcyc(null, "", "", false, null, false) {

														public bcia getMetaModelElementValue() {
															return null;
														}
														

														public String getTextValue() {
															return "1";
														}
													};
												}
												else {
													return super.getModelPropertyByName(name);
												}
											}
										};
										maxLength.setName("xs:restriction/xs:maxLength@value");
										List result = tzj.d();
										tzj.b(result, restrictionBase);
										tzj.b(result, maxLength);
										return tzj.a(result);
									}
								};
							}
						};
					}
					return super.getModelPropertyByName(name);
				}
			};
			emme.setName("char");
			_defaultChar = (XsdClass)construct(emme);
			
			addId(_defaultChar.getId());
			// Each XsdAttribute in the list whose type is set, but for which tzj.e(arg0, type)
			// fails, is retyped to this char class. Untyped attributes and other objects are left
			// as they are.
			Iterator iterator = tzj.a(arg0);
			while (iterator.hasNext()) {
				ITemplateObject next = (ITemplateObject)iterator.next();
				if (next instanceof XsdAttribute) {
					XsdAttribute attribute = (XsdAttribute)next;
					ITemplateClass_TemplateDataType type = attribute.getType();
					
					if (type != null) {
						if (tzj.e(arg0, type)) {
							
						}
						else {
							attribute.setType(_defaultChar);
						}
					}
				}
			}
		}
		return _defaultChar;
	}
	
	/**
	 * Objects are ranked by the index of their model in models. Objects with no model, or with a
	 * model not in the array, rank at objects.length, after all matched ones. Collections.sort is
	 * stable, so equal ranks keep their input order, and the input array is left unchanged. For
	 * example, models {m1, m0} with objects a(m0), b(none), c(m1) give c (0), a (1), b (3).
	 */
	public ITemplateObject[] sortObjects(ITemplateObject[] objects, final bcia[] models) {
		final List modelList = Arrays.asList(models);
		final int defaultOrder = objects.length;
		List tempList = new ArrayList();
		tempList.addAll(Arrays.asList(objects));
		Collections.sort(tempList, new Comparator<ITemplateObject>() {

			public int compare(ITemplateObject o1, ITemplateObject o2) {
				return getCompareValue(o1) - getCompareValue(o2);
			}
			
			private int getCompareValue(ITemplateObject o) {
				bcia model = getModel(o.getId());
				if (model != null) {
					int index = modelList.indexOf(model);
					if (index >= 0) {
						return index;
					}
				}
				return defaultOrder;
			}
		});
		return (ITemplateObject[])tempList.toArray(new ITemplateObject[tempList.size()]);
	}
}
