package de.symerex.sse.variability.runtime;

/**
 * Defines an interface definition for implementing user-defined decision 
 * variables.
 * 
 */
public interface UserDecision {

    /**
     * Returns the decision key which must be unique ot this particular 
     * decision.
     * 
     * @return the unique decision key
     */
    public String getKey();
    
    /**
     * Returns a human-readable description of the particular template 
     * instance.
     * 
     * @return the description
     */
    public String getDescription();
    
    /**
     * Returns the value range associated with this template instance.
     * 
     * @return the value range
     */
    public ValueRange getValueRange();
    
    /**
     * Returns the default value for this template instance.
     * 
     * @return the default value, may be <code>null</code> if the default
     *     value is not known
     */
    public Object getDefaultValue();
    
    /**
     * Is this decision disabled? A disabled decision returns always the
     * default value set and this value cannot be overriden.
     * 
     * @return <code>true</code> if the decision is disabled, <code>false</code>
     *     otherwise
     */
    public boolean isDisabled();
}
