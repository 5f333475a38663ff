package de.symerex.sse.variability.runtime;

/**
 * Contains general helper methods.
 */
public class Utilities {

    /**
     * Internal (hidden) constructor.
     */
    private Utilities() {
    }

    /**
     * Returns the name of <code>cls</code> without its package.
     *
     * @param cls the class
     * @return the unqualified class name
     */
    public static String getUnqualifiedClassName(Class<?> cls) {
        String name = cls.getName();
        // A class without a package has no dot, so lastIndexOf gives -1 and the whole name is
        // kept.
        return name.substring(name.lastIndexOf('.') + 1);
    }

}
