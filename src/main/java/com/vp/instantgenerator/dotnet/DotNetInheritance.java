package com.vp.instantgenerator.dotnet;

/**
 * Where an inherited operation came from (see DotNetOperation.getInheritedFrom); nothing in the
 * generators sets it yet.
 */
public class DotNetInheritance
{
}
