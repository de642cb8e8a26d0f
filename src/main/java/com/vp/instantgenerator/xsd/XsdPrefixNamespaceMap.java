/*
 * Keeps prefix-to-namespace and namespace-to-prefix maps in step through setPrefixNamespace;
 * XsdPackage obtains its instance from the factory.
 */
package com.vp.instantgenerator.xsd;

import java.util.Map;

import v.tzj;
import v.tzm;

public class XsdPrefixNamespaceMap
{

	public boolean setPrefixNamespace(String prefix, String namespace)
	{
		tzm prefixResult = tzj.a(_prefixNamespaceMap, prefix, namespace);
		_prefixNamespaceMap = prefixResult.b();
		tzm namespaceResult = tzj.a(_namespacePrefixMap, namespace, prefix);
		_namespacePrefixMap = namespaceResult.b();
		// True only when both tzm results report a().
		return prefixResult.a() && namespaceResult.a();
	}

	public String getPrefix(String namespace)
	{
		return (String)tzj.c(_namespacePrefixMap, namespace);
	}

	public String getNamespace(String prefix)
	{
		return (String)tzj.c(_prefixNamespaceMap, prefix);
	}

	private Map _prefixNamespaceMap;
	private Map _namespacePrefixMap;
}
