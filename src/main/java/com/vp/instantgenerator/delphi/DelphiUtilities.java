package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.cplusplus.CPlusPlusUtilities;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Name helpers of the Delphi generator; an instance goes into the template context as
 * "utilities". The name helpers are the C++ generator's; Delphi names ignore case.
 */
public class DelphiUtilities extends CPlusPlusUtilities {

    public DelphiUtilities() {
    }

    /** Whether two names are the same name in Delphi, which ignores case. */
    public static boolean equationName(String name1, String name2) {
        return (name1 == null) ? name2 == null : name1.equalsIgnoreCase(name2);
    }

    /**
     * The number of generalization levels above the class: 0 for a class with no base class in
     * the model, else one more than its deepest base. The cache keeps each class's count.
     */
    public static int getInheritanceCount(DelphiClass delphiClass, Map cache) {
        Integer cached = (Integer) cache.get(delphiClass);
        if (cached != null) {
            return cached.intValue();
        }
        // A cycle of generalizations counts from 0 instead of running forever.
        cache.put(delphiClass, Integer.valueOf(0));
        int count = 0;
        for (Iterator i = delphiClass.generalizationClassIterator(); i.hasNext();) {
            Object base = i.next();
            if (base instanceof DelphiClass) {
                count = Math.max(count, getInheritanceCount((DelphiClass) base, cache) + 1);
            }
        }
        cache.put(delphiClass, Integer.valueOf(count));
        return count;
    }

    public static String getOriginalName(DelphiPackage delphiPackage, Map property) {
        return delphiPackage.getModelConverter().convertName(delphiPackage, delphiPackage.getName(), property);
    }

    public static boolean isAccessible(DelphiAttribute from, DelphiAttribute target) {
        return isAccessible(from.getParent(), target);
    }

    public static boolean isAccessible(DelphiAttribute from, DelphiOperation target) {
        return isAccessible(from.getParent(), target);
    }

    public static boolean isAccessible(DelphiParameter from, DelphiAttribute target) {
        return isAccessible(classOf(from), target);
    }

    public static boolean isAccessible(DelphiParameter from, DelphiOperation target) {
        return isAccessible(classOf(from), target);
    }

    private static boolean isAccessible(ITemplateObject fromClass, DelphiAttribute target) {
        return isAccessible(fromClass, target.getParent(), lowerCase(target.getVisibility()));
    }

    private static boolean isAccessible(ITemplateObject fromClass, DelphiOperation target) {
        return isAccessible(fromClass, target.getParent(), lowerCase(target.getVisibility()));
    }

    private static String lowerCase(String visibility) {
        return (visibility == null) ? null : visibility.toLowerCase();
    }
}
