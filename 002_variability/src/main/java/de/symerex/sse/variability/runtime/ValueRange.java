package de.symerex.sse.variability.runtime;

import java.util.Map;

/**
 * Defines the range of values that a {@link UserDecision} may take.
 */
public abstract class ValueRange {

    /**
     * Returns whether <code>value</code> lies within this value range.
     *
     * @param value the value to be checked
     * @return <code>true</code> if <code>value</code> is a value of this
     *     range, <code>false</code> otherwise
     */
    public abstract boolean checkValue(Object value);

    /**
     * Turns <code>object</code> into the value of this range that it
     * represents. Call {@link #checkValue(Object)} first.
     *
     * @param object the object to be converted
     * @return the value of this range represented by <code>object</code>
     */
    public abstract Object toValue(Object object);

    /**
     * Returns whether this value range consists of exactly two values.
     *
     * @return <code>true</code> if the range has two values, 
     *     <code>false</code> otherwise
     */
    public abstract boolean isBinary();

    /**
     * Returns whether the values of this range are discrete.
     *
     * @return <code>true</code> if the values are discrete, 
     *     <code>false</code> otherwise
     */
    public abstract boolean isDiscrete();

    /**
     * Returns the values of this range if it is an enumeration.
     *
     * @return a copy of the enumeration values, <code>null</code> if this
     *     range is not an enumeration
     */
    public abstract String[] getEnumValues();

    /**
     * Adds the preprocessor defines of this range, the define names paired
     * with their values, to <code>mapping</code>.
     *
     * @param mapping the mapping to be extended
     */
    public abstract void producePreprocessorDefines(Map<String, Object> mapping);

    /**
     * Returns the value that stands for <code>value</code> in the 
     * preprocessor.
     *
     * @param value a value of this range
     * @return the preprocessor value of <code>value</code>
     * @throws IllegalArgumentException if <code>value</code> does not match
     *     this value range
     */
    public abstract Object getPreprocessorValue(Object value);

    /**
     * Returns the name of this value range.
     *
     * @return the name
     */
    public abstract String getName();

}
