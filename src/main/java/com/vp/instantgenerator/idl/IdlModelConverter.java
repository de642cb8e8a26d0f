package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * The IDL generator's converter: it names the model's types as IDL types and keeps the boxed
 * sequence value types that array types stand for, one per element type and dimensions.
 */
public class IdlModelConverter extends CodeModelConverter {

    /** The IDL names of the model's primitive type names that differ from them. */
    private static final Map TYPES = new HashMap();
    static {
        // No IDL name is itself renamed, so converting a name twice changes nothing.
        String[] types = { "int", "long", "integer", "long", "byte", "octet", "bool", "boolean", "String", "string" };
        // The array holds pairs, a model name then its IDL name, so it must keep an even length.
        for (int i = 0; i < types.length; i += 2) {
            TYPES.put(types[i], types[i + 1]);
        }
    }

    /**
     * Array value types by scoped name, so each element type and dimension count yields one shared
     * instance.
     */
    private final Map _arrayTypes = new HashMap();

    /**
     * The IDL name of a type: an IDL class by its scoped name ("::shop::Order" when qualified,
     * else "Order"), any other by its converted name.
     */
    public String toTypeName(ITemplateObject type, Map property, boolean qualified) {
        if (type == null) {
            return "";
        }
        if (type instanceof IdlClass) {
            return qualified ? "::" + ((IdlClass) type).t_getFullName() : type.getName();
        }
        return convertName(type, type.getName(), property);
    }

    /** A type text that names a primitive type becomes its IDL name; other names stay. */
    public String convertName(ITemplateObject object, String name, Map property) {
        // Only type texts are renamed, so a class named "int" keeps its name.
        return (object instanceof TemplateTextType && TYPES.containsKey(name)) ? (String) TYPES.get(name) : super.convertName(object, name, property);
    }

    /** The value type of arrays of that type and dimensions, made on the first call. */
    public IdlArrayType toArrayType(ITemplateObject type, int dimensions, Map property) {
        String owner = (type instanceof IdlClass) ? ((IdlClass) type).t_getFullPackage() : "";
        // E.g. a type text "long" with 1 dimension gives "org::omg::boxedRMI::seq1_long"; colons
        // in the element name become underscores so it stays one identifier.
        String name = "org::omg::boxedRMI::" + (owner.length() == 0 ? "" : owner + "::") + "seq" + dimensions + "_"
                + toTypeName(type, property, true).replaceAll(":", "_");
        IdlArrayType arrayType = (IdlArrayType) _arrayTypes.get(name);
        if (arrayType == null) {
            arrayType = new IdlArrayType(type.getFactory(), name, type, dimensions);
            // Prepared before it is stored, so every later caller gets a prepared instance.
            arrayType.t_prepare(property);
            _arrayTypes.put(name, arrayType);
        }
        return arrayType;
    }
}
