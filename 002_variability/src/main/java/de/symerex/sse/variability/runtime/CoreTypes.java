package de.symerex.sse.variability.runtime;

import com.sun.mirror.type.TypeMirror;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains helper methods for handling Java's primitive types and their 
 * boxing classes.
 */
public class CoreTypes {

    /**
     * Mapping of type names to default values.
     */
    private static final Map<String, String> DEFAULT_RETURNS 
        = new HashMap<String, String>();

    /**
     * For java.lang.Class this gives "java.lang.Class<", so only parameterised Class types, such
     * as Class<String>, match in isClass.
     */
    private static final String CLASS_PREFIX = Class.class.getName() + "<";
    
    static {
        // Keys are type names as produced by TypeMirror.toString: primitives without a dot and
        // wrappers fully qualified. A missing key makes getDefaultReturn return null and
        // isCoreType return false.
        DEFAULT_RETURNS.put("int", "0");
        DEFAULT_RETURNS.put("java.lang.Integer", "0");
        DEFAULT_RETURNS.put("long", "0");
        DEFAULT_RETURNS.put("java.lang.Long", "0L");
        DEFAULT_RETURNS.put("java.lang.String", "\"\"");
        DEFAULT_RETURNS.put("short", "0");
        DEFAULT_RETURNS.put("java.lang.Short", "0");
        DEFAULT_RETURNS.put("byte", "0");
        DEFAULT_RETURNS.put("java.lang.Byte", "0");
        // The values are source-code literals to be inserted into generated code, not runtime
        // values.
        DEFAULT_RETURNS.put("char", "\'\\0\'");
        DEFAULT_RETURNS.put("java.lang.Character", "\'\\0\'");
        DEFAULT_RETURNS.put("float", "0.0F");
        DEFAULT_RETURNS.put("java.lang.Float", "0.0F");
        DEFAULT_RETURNS.put("boolean", "false");
        DEFAULT_RETURNS.put("java.lang.Boolean", "false");
        DEFAULT_RETURNS.put("double", "0.0D");
        DEFAULT_RETURNS.put("java.lang.Double", "0.0D");
    }
    
    /**
     * Internal (hidden) constructor.
     */
    private CoreTypes() { 
    }
    
    /**
     * Returns the default return value for the given <code>type
     * </code>.
     *
     * @param type The type.
     * @return The default value in case a return value has to be
     *     generated, <b>null</b> if unknown.
     */
    public static String getDefaultReturn(TypeMirror type) {
        return getDefaultReturn(type.toString());
    }

    /**
     * Returns the default return value for the given <code>fqn
     * </code>.
     *
     * @param fqn The FQN of the type.
     * @return The default value in case a return value has to be
     *     generated, <b>null</b> if unknown.
     */
    public static String getDefaultReturn(String fqn) {
        return DEFAULT_RETURNS.get(fqn);
    }

    /**
     * Checks whether the given <code>type</code> is a Java core type.
     *
     * @param type The type to check.
     * @return <b>true</b> if it is a Java core type, <b>false</b> else.
     */
    public static boolean isCoreType(TypeMirror type) {
        return isCoreType(type.toString());        
    }

    /**
     * Checks whether the given <code>fqn</code> refers to a Java core type.
     *
     * @param fqn The FQN to check.
     * @return <b>true</b> if it is a Java core type, <b>false</b> else.
     */
    public static boolean isCoreType(String fqn) {
        return DEFAULT_RETURNS.containsKey(fqn);
    }

    /**
     * Checks whether the given <code>type</code> is a Java primitive type
     * (which excludes the respective wrapper classes like {@link java.lang.
     * Integer}).
     *
     * @param type The type to check.
     * @return <b>true</b> if it is a Java primitive type, <b>false</b> else.
     */
    public static boolean isPrimitiveType(TypeMirror type) {
        return isPrimitiveType(type.toString());
    }

    /**
     * Checks whether the given <code>fqn</code> refers to a Java primitive type
     * (which excludes the respective wrapper classes like {@link java.lang.
     * Integer}).
     *
     * @param fqn The FQN of the type to check.
     * @return <b>true</b> if it is a Java primitive type, <b>false</b> else.
     */
    public static boolean isPrimitiveType(String fqn) {
        // A type counts as primitive when it is a known key whose name has no package dot.
        return DEFAULT_RETURNS.containsKey(fqn) 
            && !fqn.contains(".");
    }

    /**
     * Returns whether the given <code>type</code> is a generic class type.
     *
     * @param type the type to be checked
     * @return true if type is a generic class type, else false
     */
    public static final boolean isClass(String type) {
        return type.startsWith(CLASS_PREFIX);
    }
    
    /**
     * Returns whether the given <code>type</code> is a generic class type.
     *
     * @param type the type to be checked
     * @return true if type is a generic class type, else false
     */
    public static final boolean isClass(TypeMirror type) {
        return isClass(type.toString());
    }


}
