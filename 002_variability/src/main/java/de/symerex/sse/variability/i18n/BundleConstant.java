package de.symerex.sse.variability.i18n;

/**
 * Defines the common interface supported by bundle-based constants defined in a
 * resource bundle. The handling of messages is usually done using 
 * {@link BundleReader}.
 */
public interface BundleConstant {

    /**
     * Formats and returns a message from the resources in the selected locale. 
     * Typically, the name of the enum literal is taken as the lookup key.
     *
     * @param parameter
     * 		parameter to include in the message (data separate from the 
     * 		message).
     * @return the message text with included parameters
     */
    public String format(Object... parameter);

    /**
     * Returns the message bundle reader to be used by this enum literal.
     * 
     * @return The message bundle reader to be used. 
     */
    public BundleReader getReader();

}
