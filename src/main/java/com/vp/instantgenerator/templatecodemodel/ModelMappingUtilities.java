/*
 * Finds the tagged values, stereotypes and comments of a bcia element by testing its runtime class
 * against a fixed list of concrete types and calling the accessor that each type provides. The
 * three protected lookups return the raw container or null. The public iterator methods wrap that
 * result and fall back to tzj.a when it is null. The has* methods walk those iterators and compare
 * element names without regard to case. No state is kept, and every method is static.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Iterator;
import java.util.List;

import v.bbda;
import v.bbdb;
import v.bbdg;
import v.bbdu;
import v.bbpz;
import v.bbqz;
import v.bbri;
import v.bbyc;
import v.bbyo;
import v.bcdk;
import v.bcia;
import v.bckb;
import v.bckc;
import v.bcmv;
import v.bcod;
import v.bcoo;
import v.bcrl;
import v.bcur;
import v.bcvd;
import v.bcwa;
import v.bcxg;
import v.bcxk;
import v.tzj;

public class ModelMappingUtilities
{
	/**
	 * Tries each known type in turn and returns the container from the first instanceof that
	 * matches, so if one listed type extends another, the earlier branch decides. An object that
	 * matches none of them, including null, yields null.
	 */
	protected static bcxg getTaggedValueContainer(bcia obj)
	{
		if (obj instanceof bbdg)
		{
			return ((bbdg)obj).e();
		}
		else if (obj instanceof bbdb)
		{
			return ((bbdb)obj).b();
		}
		else if (obj instanceof bbda)
		{
			return ((bbda)obj).b();
		}
		else if (obj instanceof bbyo)
		{
			return ((bbyo)obj).c();
		}
		else if (obj instanceof bbdu)
		{
			return ((bbdu)obj).b();
		}
		else if (obj instanceof bbpz)
		{
			return ((bbpz)obj).y();
		}
		else if (obj instanceof bbqz)
		{
			return ((bbqz)obj).d();
		}
		else if (obj instanceof bbyc)
		{
			return ((bbyc)obj).b();
		}
		else if (obj instanceof bcdk)
		{
			return ((bcdk)obj).b();
		}		
		else if (obj instanceof bckb)
		{
			return ((bckb)obj).e();
		}
		else if (obj instanceof bcmv)
		{
			return ((bcmv)obj).f();
		}
		else if (obj instanceof bcod)
		{
			return ((bcod)obj).e();
		}
		else if (obj instanceof bcoo)
		{
			return ((bcoo)obj).e();
		}
		else if (obj instanceof bcrl)
		{
			return ((bcrl)obj).f();
		}
		else if (obj instanceof bcvd)	
		{
			return ((bcvd)obj).e();
		}
		else if (obj instanceof bcwa)
		{
			return ((bcwa)obj).e();
		}
		else if (obj instanceof bcxk)
		{
			return ((bcxk)obj).b();
		}
		else if (obj instanceof EmptyMetaModelElement)
		{
			bckc p = ((EmptyMetaModelElement)obj).getModelPropertyByName("taggedValues");
			if (p != null)
			{
				Object temp = p.getValueAsObject();
				if (temp instanceof bcxg)
				{
					return (bcxg)temp;
				}
			}
		}
		return null;
	}

	/**
	 * Uses the same dispatch over the same types, in the same order, as getTaggedValueContainer,
	 * but returns the stereotype collection. The accessor names differ per type, so each branch
	 * pairs one type with its own accessor.
	 */
	protected static bcur getStereotypeCollection(bcia obj)
	{
		if (obj instanceof bbdg)
		{
			return ((bbdg)obj).d();
		}
		else if (obj instanceof bbdb)
		{
			return ((bbdb)obj).a();
		}
		else if (obj instanceof bbda)
		{
			return ((bbda)obj).a();
		}
		else if (obj instanceof bbyo)
		{
			return ((bbyo)obj).b();
		}
		else if (obj instanceof bbdu)
		{
			return ((bbdu)obj).a();
		}
		else if (obj instanceof bbpz)
		{
			return ((bbpz)obj).x();
		}
		else if (obj instanceof bbqz)
		{
			return ((bbqz)obj).c();
		}
		else if (obj instanceof bbyc)
		{
			return ((bbyc)obj).a();
		}
		else if (obj instanceof bcdk)
		{
			return ((bcdk)obj).a();
		}		
		else if (obj instanceof bckb)
		{
			return ((bckb)obj).d();
		}
		else if (obj instanceof bcmv)
		{
			return ((bcmv)obj).e();
		}
		else if (obj instanceof bcod)
		{
			return ((bcod)obj).d();
		}
		else if (obj instanceof bcoo)
		{
			return ((bcoo)obj).d();
		}
		else if (obj instanceof bcrl)
		{
			return ((bcrl)obj).e();
		}
		else if (obj instanceof bcvd)	
		{
			return ((bcvd)obj).d();
		}
		else if (obj instanceof bcwa)
		{
			return ((bcwa)obj).d();
		}
		else if (obj instanceof bcxk)
		{
			return ((bcxk)obj).a();
		}
		else if (obj instanceof EmptyMetaModelElement)
		{
			bckc p = ((EmptyMetaModelElement)obj).getModelPropertyByName("stereotypes");
			if (p != null)
			{
				Object temp = p.getValueAsObject();
				if (temp instanceof bcur)
				{
					return (bcur)temp;
				}
			}
		}
		return null;
	}

	/**
	 * Covers the same typed classes but has no EmptyMetaModelElement branch. Such an element, like
	 * any unlisted type, gets null here and so its iterator comes from the fallback in
	 * getCommentIterator.
	 */
	protected static bbri getCommentCollection(bcia obj)
	{
		if (obj instanceof bbdg)
		{
			return ((bbdg)obj).w();
		}
		else if (obj instanceof bbdb)
		{
			return ((bbdb)obj).V();
		}
		else if (obj instanceof bbda)
		{
			return ((bbda)obj).v();
		}
		else if (obj instanceof bbyo)
		{
			return ((bbyo)obj).v();
		}
		else if (obj instanceof bbdu)
		{
			return ((bbdu)obj).ag();
		}
		else if (obj instanceof bbpz)
		{
			return ((bbpz)obj).ag();
		}
		else if (obj instanceof bbqz)
		{
			return ((bbqz)obj).ag();
		}
		else if (obj instanceof bbyc)
		{
			return ((bbyc)obj).E();
		}
		else if (obj instanceof bcdk)
		{
			return ((bcdk)obj).v();
		}		
		else if (obj instanceof bckb)
		{
			return ((bckb)obj).ag();
		}
		else if (obj instanceof bcmv)
		{
			return ((bcmv)obj).ag();
		}
		else if (obj instanceof bcod)
		{
			return ((bcod)obj).ag();
		}
		else if (obj instanceof bcoo)
		{
			return ((bcoo)obj).E();
		}
		else if (obj instanceof bcrl)
		{
			return ((bcrl)obj).v();
		}
		else if (obj instanceof bcvd)	
		{
			return ((bcvd)obj).K();
		}
		else if (obj instanceof bcwa)
		{
			return ((bcwa)obj).ag();
		}
		else if (obj instanceof bcxk)
		{
			return ((bcxk)obj).E();
		}
		return null;
	}


	/**
	 * Returns false at once for a null element or name. Otherwise it stops at the first tagged
	 * value whose name equals name ignoring case; for example, "Author" matches a stored "author".
	 * A stored null name never matches, because equalsIgnoreCase(null) is false.
	 */
	public static boolean hasTaggedValue(bcia obj, String name)
	{
		if (obj != null && name != null)
		{
			for (Iterator iter = getTaggedValueIterator(obj); iter.hasNext();)
			{
				// Each element is cast to bcia to read its name; an element of another type would
				// throw ClassCastException.
				bcia temp = (bcia)iter.next();
				if (name.equalsIgnoreCase(temp.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs the same case-insensitive scan as hasTaggedValue over the stereotype iterator.
	 */
	public static boolean hasStereotype(bcia obj, String name)
	{
		if (obj != null && name != null)
		{
			for (Iterator iter = getStereotypeIterator(obj); iter.hasNext();)
			{
				bcia temp = (bcia)iter.next();
				if (name.equalsIgnoreCase(temp.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Runs the same scan over the comment iterator, matching on each comment's name.
	 */
	public static boolean hasComment(bcia obj, String name)
	{
		if (obj != null && name != null)
		{
			for (Iterator iter = getCommentIterator(obj); iter.hasNext();)
			{
				bcia temp = (bcia)iter.next();
				if (name.equalsIgnoreCase(temp.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * When no container is found, the result comes from tzj.a with a null List, and the cast fixes
	 * the argument's static type. hasTaggedValue then calls hasNext on the result without a null
	 * check of its own.
	 */
	public static Iterator getTaggedValueIterator(bcia obj)
	{
		bcxg container = getTaggedValueContainer(obj);
		if (container == null)
		{
			return tzj.a((List)null);	
		}	
		else
		{
			// Tagged values are walked with the container's childIterator, while stereotypes and
			// comments use metaModelElementIterator on their collections.
			return container.childIterator();
		}
	}
	
	public static Iterator getStereotypeIterator(bcia obj)
	{
		bcur container = getStereotypeCollection(obj);
		if (container == null)
		{
			return tzj.a((List)null);	
		}	
		else
		{
			return container.metaModelElementIterator();
		}
	}
	
	public static Iterator getCommentIterator(bcia obj)
	{
		bbri container = getCommentCollection(obj);
		if (container == null)
		{
			return tzj.a((List)null);	
		}	
		else
		{
			return container.metaModelElementIterator();
		}
	}
}
