package com.vp.instantgenerator.xsd;

import java.util.Map;

import v.tzj;
import v.tzm;

/**
 * Keeps two maps for prefix-to-namespace and namespace-to-prefix lookups; they are written
 * together so each stays the inverse of the other.
 */
public class XsdPrefixNamespaceMap
{

	public boolean setPrefixNamespace(String s, String s1)
	{
		tzm tzm1 = tzj.a(_prefixNamespaceMap, s, s1);
		_prefixNamespaceMap = tzm1.b();
		tzm tzm2 = tzj.a(_namespacePrefixMap, s1, s);
		_namespacePrefixMap = tzm2.b();
		// The result is true only when both maps report success.
		return tzm1.a() && tzm2.a();
	}

	public String getPrefix(String s)
	{
		return (String)tzj.c(_namespacePrefixMap, s);
	}

	public String getNamespace(String s)
	{
		return (String)tzj.c(_prefixNamespaceMap, s);
	}

	private Map _prefixNamespaceMap;
	private Map _namespacePrefixMap;
}
