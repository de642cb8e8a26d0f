/*
 * Models an IDL array type as an element type plus a number of sequence levels, and turns it into
 * an ".idl" artifact. generate returns early if the factory is cancelled or already has this
 * object, generates the parent first, and then merges IdlArrayType.vm. The merged text is attached
 * to the parent's latest artifact when args holds one, and otherwise goes to the "result" output.
 * perform follows the same guard-then-parent order but produces no output. The t_ methods serve
 * the template, and t_prepare must store the property map before any value type names are
 * computed.
 */
package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import v.awuh;
import v.tzj;
import v.tzp;
import v.ucp;
import v.ufw;
import v.ufx;
import v.uga;

public class IdlArrayType extends TemplateObject implements IIdlTemplateConstant 
{
    /**
     * Holds the map stored by t_prepare; it stays null until that call and is passed to the
     * converter when type names are computed.
     */
    private Map _property;
    /**
     * Holds the number of sequence levels, which is also the length of each name array built
     * below.
     */
    private int _dimensions;
    private ITemplateObject _type;
	
    public IdlArrayType( TemplateModelFactory factory, 
                        String name,
                        ITemplateObject type, 
                        int dimensions )
    {
        // The short name is the text after the last "::", or the whole name when there is none,
        // so "A::B" gives "B" and "AB" gives "AB".
        super( factory, name, name.substring( name.lastIndexOf( ':' ) + 1 ) );
        
        setType( type );
        setDimensions( dimensions );
    }
    
    @Override
    public Map generate( final Map args )
    {
        // Returns args unchanged, before doing any work, when this object has already been
        // generated, so it never produces a second artifact.
        getFactory().checkCanceled();
        if ( getFactory().hasGenerated( this ) )
            return args;
        super.generate( args );
        final String templateDir = (String)args.get( "template-dir" );
		final ufw output = (ufw)args.get( "result" );

        // The parent is generated before this template merges; the lookup below then reads args
        // using the parent object as the key.
        ITemplateObject parent = getParent();
        if ( parent != null )
            parent.generate( args );
        
        try	{			
			
            VelocityContext ctx = new VelocityContext();
            tzj.a(ctx, ucp.e());
            ctx.put( "args", args );
            ctx.put( "arrayType", this );
            ctx.put( "utilities", new IdlUtilities() );
            ctx.put( "template-dir", templateDir );
			// The "property" entry of args is cast to a Map here. If that entry is missing or has
			// the wrong type, the exception is caught below and reported instead.
			ctx.put( "indentation", ((Map)args.get("property")).get("indentation") );
			ctx.put( "generateAssociationOperations", ((Map)args.get("property")).get("generate-association-operations") );
            
            Template template = tzp.a().a( templateDir + "/IdlArrayType.vm" );
			
            StringWriter writer = new StringWriter();
            template.merge( ctx, writer );
            
			// attach the output to the parent's latest artifact when there is one
			uga ompoArtifact = null;
			if (parent != null) {
			 	Object temp = args.get( parent );
				// When the parent maps to a list, its last element is used. An empty list stays as
				// the list, fails the uga check, and so sends the artifact to output.
				if ( temp instanceof List ) {
					List list = (List)temp;
					if ( list != null && !list.isEmpty() )
				 		temp = list.get( list.size() - 1 );
				}
         		if(temp instanceof uga)
					ompoArtifact = (uga) temp;
			}
            
			ufx abstractArtifact = new ufx( getName() + ".idl", writer.getBuffer() );
			
			if (ompoArtifact != null) {
				ompoArtifact.b(abstractArtifact);
			} else {
				output.b(abstractArtifact);
			}
        }
        catch( Throwable e )
        {
            getFactory().notifySignificantErrorOccurred(
                awuh.a().a(
                    "Error occurred while generating {0}: {1}", 
                    new String[] { getName(), tzj.a( e.getMessage() ) } ), 
                this, 
                e );
        }
        
        return args;
    }

    public int getDimensions()
    {
        return _dimensions;
    }

    public ITemplateObject getType()
    {
        return _type;
    }
    
    @Override
    public Map perform( Map args ) 
	{
        getFactory().checkCanceled();
        if ( getFactory().hasPerformed( this ) )
            return args;
        // The parent is performed after this object's own perform, which is the same order that
        // generate uses.
        super.perform( args );
				
        ITemplateObject parent = getParent();
        if ( parent != null ){
            parent.perform( args );
        }
        
        return args;
    }

    protected void setDimensions( int dimensions )
    {
        _dimensions = dimensions;
    }

    protected void setType( ITemplateObject type )
    {
        _type = type;
    }
    
    //
    // Velocity Utility
    //

    public String[] t_getDefinitionNames() 
    {
        String classOwner = "";
        // classOwner stays empty unless the element type is an IdlClass. In that case the class's
        // package becomes a prefix ending in "_", which is placed between "__org_omg_boxedRMI_"
        // and each value type name.
        ITemplateObject type = getType();
        if ( type instanceof IdlClass ) {
            classOwner = ((IdlClass)type).t_getFullPackage();
            if ( !tzj.a( (Object)classOwner ) )
				classOwner = tzj.a( classOwner, "::", "_" ) + "_";
        }
        String[] valueTypes = t_getValueTypeNames();
        // t_getValueTypeNames builds a new array on each call, so rewriting its entries in place
        // leaves no other caller's data changed.
        for ( int i = 0; i < valueTypes.length; i++ )
            valueTypes[i] = "__org_omg_boxedRMI_" + classOwner + valueTypes[i ] + "__";
        return valueTypes;                    
    }

	public Map t_getProperty()
	{
	 	return _property;
	}
    
    public String[] t_getValueTypeNames()
    {
        // One name is built per dimension, so a dimension count of zero gives an empty array.
        String[] valueTypes = new String[ getDimensions() ];

        IdlModelConverter converter = (IdlModelConverter)getModelConverter();
        String type = converter.toTypeName( getType(), t_getProperty(), true );
		// Every ":" becomes "_". For example, if the converter returns "M::T" and there are 2
		// dimensions, the names are "seq1_M__T" and "seq2_M__T".
		type = type.replaceAll(":", "_");

        for ( int i = 0; i < valueTypes.length; i++ )
            valueTypes[i] = "seq" + ( i + 1 ) + "_" + type;
        return valueTypes;
    }

    public String t_getValueTypeType( int i )
    {
        // Index 0 is the element type itself. Any index i from 1 up to the dimension count returns
        // the name "seq" + i, so for i=2 it returns "seq2_…". An index above the dimension count
        // throws.
        if ( i == 0 ) {
            ITemplateObject type = getType();
            if ( type instanceof IdlClass )
                return ((IdlClass)type).t_getFullName();
            // Non-class element types are named through the converter, using their own name and
            // the stored property map.
            return getModelConverter().convertName( type, type.getName(), t_getProperty() );
        }
        else
            return t_getValueTypeNames()[i - 1];
    }  

    public Iterator t_packageIterator()
    {
        String classOwner = "";
        // Only an IdlClass element type supplies a package. Its "::"-separated segments are added
        // in order, so "a::b" feeds "a" and then "b".
        ITemplateObject type = getType();
        if ( type instanceof IdlClass )
            classOwner = ((IdlClass)type).t_getFullPackage();
        List packages = tzj.d();
        if ( !tzj.a( (Object)classOwner ) ) {
            String[] names = classOwner.split( "::" );
            for ( int i = 0; i < names.length; i++ ) {
                packages = tzj.b( packages, names[i] ).b();
            }
        }
        return packages.iterator();
    }

    @Override
    protected ITemplateObject prepareCloneObject( boolean children, Map args )
	{
        return null;
    }

    @Override
    protected void cloneObjectInternal( ITemplateObject clone, boolean children, Map args ) 
	{
    }

    /**
     * Must be called before t_getValueTypeNames or t_getValueTypeType, because those methods read
     * this map through t_getProperty.
     */
    public void t_prepare( Map property )
    {
        _property = property;
    }
}
