package de.symerex.sse.variability.runtime;

import de.symerex.sse.variability.i18n.BundleConstant;
import de.symerex.sse.variability.i18n.BundleReader;

/**
 * Defines the common message constants.
 */
public enum MessageConstant implements BundleConstant {

    /**
     * Text on the OK button.
     */
    BUTTON_OK, 
    
    /**
     * Text on the Cancel button.
     */
    BUTTON_CANCEL, 
    
    /**
     * Name of the "key" column of the decisions table.
     */
    COLUMN_NAME_KEY, 
    
    /**
     * Name of the "Description" column of the decisions table.
     */
    COLUMN_NAME_DESCRIPTION, 
    
    /**
     * Name of the "value" column of the decisions table.
     */
    COLUMN_NAME_VALUE, 
    
    /**
     * Title of the window of the startup UI.
     */
    TITLE_STARTUP_DECISIONS, 
    
    /**
     * Title of the window of the runtime UI.
     */
    TITLE_RUNTIME_DECISIONS, 
    
    /**
     * Title of the input error window.
     */
    TITLE_INPUT_ERROR, 
    
    /**
     * Label text of the decision table.
     */
    LABEL_DECISION_TABLE, 
    
    /**
     * The error message of an invalid decision value.
     */
    ERROR_ILLEGAL_VALUE,

    /**
     * The name of the plain Java technology.
     */
    TECHNOLOGY_PLAIN_JAVA,
    
    /**
     * The name of the Web Service technology.
     */
    TECHNOLOGY_WSDL,

    /**
     * The name of the RMI technology.
     */
    TECHNOLOGY_RMI,
    
    /**
     * The trailing semicolon ends the literal list so that fields and methods can follow.
     */
    ;

    /**
     * The reader to be used.
     */
    private static final BundleReader READER = 
        new BundleReader(MessageConstant.class);
    
    // javadoc inherited
    public String format(Object... parameter) {
        return READER.format(this, parameter);
    }
    
    // javadoc inherited
    public BundleReader getReader() {
        return READER;
    }

}
