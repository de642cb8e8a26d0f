/*
 * Wraps one template-binding node built from a meta-model element: it holds a bound data type, a
 * type-modifier string and a list of detail children, and builds each of them through the shared
 * factory. After construction, perform first revises the type modifier through the model converter
 * and then passes the same argument map down to the bound type and to each detail in list order;
 * generate walks the same objects without the revision. Both passes start with the factory's
 * cancellation check and return early when the factory reports this object already handled.
 * Equality and cloning cover these three properties on top of the inherited attributes.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.ListResult;
import v.ListUtil;
import v.MetaModelElement;
import v.bcia;
import v.MetaModelElementCollection;
import v.ModelProperty;
import v.Resources;

public class TemplateTemplateTypeBindInfo
	extends TemplateObject implements ITemplateTemplateBindInfo
{
	public TemplateTemplateTypeBindInfo(TemplateModelFactory factory, bcia metaModelElement)
	{
		super(factory, metaModelElement);
		// Registration with the factory happens before any factory.construct call below, so the
		// factory already maps this element to this object while the bound type and the details
		// are being built.
		factory.setConstructed(metaModelElement, this);

		// A missing bindedType property leaves _bindedType null, and so do an absent element value
		// and a null text value; callers below check for null before using it.
		ModelProperty mp_TemplateTemplateTypeBindInfo_bindedType = (ModelProperty)metaModelElement.getModelPropertyByName("bindedType");
		if (mp_TemplateTemplateTypeBindInfo_bindedType != null)
		{
			MetaModelElement mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElement = mp_TemplateTemplateTypeBindInfo_bindedType.getMetaModelElementValue();
			if (mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElement != null)
				setBindedType((ITemplateClass_TemplateDataType)factory.construct(mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElement));
			else
			{
				// With no element value, the text is used as both id and name of a
				// TemplateTextType; a text value of "int" becomes construct("int", "int",
				// TemplateTextType.class).
				String mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElementId = mp_TemplateTemplateTypeBindInfo_bindedType.getTextValue();
				if (mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElementId != null)
					setBindedType((ITemplateClass_TemplateDataType)factory.construct(mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElementId, mp_TemplateTemplateTypeBindInfo_bindedType_metaModelElementId, TemplateTextType.class));
			}
		}

		// Stored as read here; perform later replaces it with the converter's result.
		setTypeModifier(metaModelElement.getModelPropertyAsStringSelection("typeModifier"));

		MetaModelElementCollection mmec_details = metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection("details");
		if (mmec_details != null)
		{
			// Each element is cast to TemplateTemplateTypeBindDetails, so the factory must produce
			// that type for every entry in the details collection, otherwise a ClassCastException
			// ends construction.
			for (Iterator iter_details = mmec_details.metaModelElementIterator(); iter_details.hasNext(); )
				addDetails((TemplateTemplateTypeBindDetails)factory.construct((MetaModelElement)iter_details.next()));
		}

	}

	private ITemplateClass_TemplateDataType _bindedType;
	private String _typeModifier;
	/**
	 * Null until addDetails or removeDetails assigns it from a ListResult; the accessors below
	 * hand the field to ListUtil as it is.
	 */
	private List _detailsList;

	// _bindedType ---------------------------------------------

	protected void setBindedType(ITemplateClass_TemplateDataType aBindedType)
	{
		_bindedType = aBindedType;
	}

	public ITemplateClass_TemplateDataType getBindedType()
	{
		return _bindedType;
	}

	// _typeModifier ---------------------------------------------

	protected void setTypeModifier(String aTypeModifier)
	{
		_typeModifier = aTypeModifier;
	}

	public String getTypeModifier()
	{
		return _typeModifier;
	}

	// _detailsList ---------------------------------------------

	protected boolean addDetails(TemplateTemplateTypeBindDetails aDetails)
	{
		// The field takes whatever the result's b() holds, and the child link is added only when
		// a() reports success, so the list and the parent's children change together.
		ListResult result_detailsList = ListUtil.b(_detailsList, aDetails);
		_detailsList = result_detailsList.b();
		boolean isSuccessful = result_detailsList.a();

		if (isSuccessful)
			addChild(aDetails);

		return isSuccessful;
	}

	protected boolean removeDetails(TemplateTemplateTypeBindDetails aDetails)
	{
		// Mirrors addDetails: the child link is dropped only when the result reports success.
		ListResult result_detailsList = ListUtil.d(_detailsList, aDetails);
		_detailsList = result_detailsList.b();
		boolean isSuccessful = result_detailsList.a();

		if (isSuccessful)
			removeChild(aDetails);

		return isSuccessful;
	}

	public java.util.Iterator detailsIterator()
	{
		return ListUtil.a(_detailsList);
	}

	public int detailsCount()
	{
		return ListUtil.b(_detailsList);
	}

	public Object[] detailsArray()
	{
		return ListUtil.a(_detailsList, getFactory().getImplementation(TemplateTemplateTypeBindDetails.class));
	}

	public TemplateTemplateTypeBindDetails detailsAt(int index)
	{
		return (TemplateTemplateTypeBindDetails)ListUtil.a(_detailsList, index);
	}

	public Map perform(Map arg)
	{
		// Cancellation is checked before the already-performed test, so a cancelled run stops here
		// even for objects that were handled before.
		getFactory().checkCanceled();

		if (getFactory().hasPerformed(this))
			return arg;

		super.perform(arg);

		// The "property" entry may be absent, in which case null goes to the converter.
		Map mprop = (Map) arg.get("property");

		try
		{
			// The converted value replaces the stored one, so the revision is applied to whatever
			// the constructor or a clone set.
			setTypeModifier(getModelConverter().convertTypeModifier(this, getTypeModifier(), mprop));
		}
		catch (Throwable t)
		{
			// Any Throwable is reported to the factory with the object's name in quotes and is not
			// rethrown; the old modifier stays and the bound type and details below are still
			// performed.
			getFactory().notifySignificantErrorOccurred(Resources.getInstance().getString("Error occurred while revising type modifier of") + " " + "\"" + getName() + "\"", this, t);
		}

		if (getBindedType() != null)
			getBindedType().perform(arg);

		for (Iterator iter_details = detailsIterator(); iter_details.hasNext(); )
			((TemplateTemplateTypeBindDetails)iter_details.next()).perform(arg);

		return arg;
	}

	/**
	 * Same walk as perform but without revising the type modifier: super first, then the bound
	 * type if set, then each detail.
	 */
	public Map generate(Map arg)
	{
		getFactory().checkCanceled();

		if (getFactory().hasGenerated(this))
			return arg;

		super.generate(arg);

		if (getBindedType() != null)
			getBindedType().generate(arg);

		for (Iterator iter_details = detailsIterator(); iter_details.hasNext(); )
			((TemplateTemplateTypeBindDetails)iter_details.next()).generate(arg);

		return arg;
	}

	/**
	 * The cast assumes the other object is this class. The count test runs before the pairwise
	 * iterator walk, so lists of different length are rejected without walking them.
	 */
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateTemplateTypeBindInfo other = (TemplateTemplateTypeBindInfo) object;
			return super.equalsObjectInternal(object)
			&& ListUtil.a(getBindedType(), other.getBindedType())
			&& ListUtil.a(getTypeModifier(), other.getTypeModifier())
			&& (detailsCount() == other.detailsCount())
			&& ListUtil.a(detailsIterator(), other.detailsIterator());
	}

	/**
	 * Unlike equalsObjectInternal, the type modifier is not compared here, and the bound type and
	 * details go through ListUtil.b instead of ListUtil.a.
	 */
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateTemplateTypeBindInfo other = (TemplateTemplateTypeBindInfo) object;
		return super.equalsObjectNameOnlyInternal(object)
			&& ListUtil.b(getBindedType(), other.getBindedType())
			&& (detailsCount() == other.detailsCount())
			&& ListUtil.b(detailsIterator(), other.detailsIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map context)
	{
		// The blank copy comes from an EmptyMetaModelElement rather than from the id and name,
		// which TemplateText uses; cloneObjectInternal then fills in every value.
		return getFactory().construct(new EmptyMetaModelElement("TemplateTypeBindInfo"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map context)
	{
		TemplateTemplateTypeBindInfo clone = (TemplateTemplateTypeBindInfo) object;
		clone.setClone(true);

		// attributes
		clone.setId(getId());
		clone.setName(getName());
		clone.setFromLinkedProject(isFromLinkedProject());
		clone.setDocumentation(getDocumentation());
		clone.setPmIteration(getPmIteration());
		clone.setPmPhase(getPmPhase());
		clone.setPmDiscipline(getPmDiscipline());
		clone.setPmVersion(getPmVersion());
		clone.setPmPriority(getPmPriority());
		clone.setPmStatus(getPmStatus());
		clone.setPmDifficulty(getPmDifficulty());
		clone.setPmAuthor(getPmAuthor());
		// Dates are copied into new Date objects, so the clone does not share mutable instances
		// with this object; a null date leaves the clone's date unset.
		if (getPmCreateDateTime() != null)
			clone.setPmCreateDateTime(new Date(getPmCreateDateTime().getTime()));
		if (getPmLastModified() != null)
			clone.setPmLastModified(new Date(getPmLastModified().getTime()));

		// associations and compositions
		for (Iterator iter_taggedValueList = taggedValueIterator(); iter_taggedValueList.hasNext(); )
		{
			TemplateTaggedValue original = (TemplateTaggedValue)iter_taggedValueList.next();
			clone.addTaggedValue((TemplateTaggedValue)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_stereotypeList = stereotypeIterator(); iter_stereotypeList.hasNext(); )
		{
			TemplateStereotype original = (TemplateStereotype)iter_stereotypeList.next();
			clone.addStereotype((TemplateStereotype)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_commentList = commentIterator(); iter_commentList.hasNext(); )
		{
			TemplateComment original = (TemplateComment)iter_commentList.next();
			clone.addComment((TemplateComment)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_constraintList = constraintIterator(); iter_constraintList.hasNext(); )
		{
			TemplateConstraint original = (TemplateConstraint)iter_constraintList.next();
			clone.addConstraint((TemplateConstraint)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_constraintElementList = constraintElementIterator(); iter_constraintElementList.hasNext(); )
		{
			TemplateConstraintElement original = (TemplateConstraintElement)iter_constraintElementList.next();
			clone.addConstraintElement((TemplateConstraintElement)ListUtil.a(original, recurse, context));
		}

		// The bound type goes through the same clone helper as the children, with recurse and
		// the shared context map passed on.
		clone.setBindedType((ITemplateClass_TemplateDataType)ListUtil.a(getBindedType(), recurse, context));

		// Copied as it stands, without running it through the converter again.
		clone.setTypeModifier(getTypeModifier());

		// Details are cloned last and added through addDetails, so each cloned detail also becomes
		// a child of the clone.
		for (Iterator iter_detailsList = detailsIterator(); iter_detailsList.hasNext(); )
		{
			TemplateTemplateTypeBindDetails original = (TemplateTemplateTypeBindDetails)iter_detailsList.next();
			clone.addDetails((TemplateTemplateTypeBindDetails)ListUtil.a(original, recurse, context));
		}

	}

}
