package de.symerex.sse.variability.runtime;

/**
 * Contains information about a specific data type for extended data
 * types.
 */
public class DataTypeInfo {

    /**
     * Placeholder expression that must be substituted by the actual expression
     * when passed to a target type.
     */
    public static final String PLACEHOLDER_EXPRESSION = "<<Expression>>";

    private String sourceType;
    private String wrapperClassName;
    private String targetType;
    private String conversionExpression;
    private boolean generated = false;

    /**
     * Creates an instance using type mapping and an optional conversion 
     * expression.
     *
     * @param sourceType The type of the field to be mapped as string.
     * @param wrapperClassName The fully qualified name of the wrapper class to
     *     use.
     * @param targetType The mapped type for external representation.
     * @param conversionExpression The expression that converts the source type
     *     into the target type, containing the placeholder 
     *     {@link #PLACEHOLDER_EXPRESSION}. If <b>null</b> or empty, a call to 
     *     <code>convert</code> of the wrapper class is used.
     */
    public DataTypeInfo(String sourceType, String wrapperClassName, 
        String targetType, String conversionExpression) {
        this.sourceType = sourceType;
        this.wrapperClassName = wrapperClassName;
        this.targetType = targetType;
        this.conversionExpression = conversionExpression;
        // A null or empty expression becomes a call to convert on the wrapper class; for wrapper
        // a.W the result is "a.W.convert(<<Expression>>)".
        if (null == this.conversionExpression 
            || this.conversionExpression.length() == 0) { 
            this.conversionExpression = wrapperClassName + ".convert(" 
                + PLACEHOLDER_EXPRESSION + ")";
        }
    }

    /**
     * Returns the source type associated with this conversion rule.
     *
     * @return The source type associated with this conversion rule.
     */
    public String getSourceType() {
        return sourceType;
    }
    
    /**
     * Returns the wrapper class name associated with this conversion rule.
     *
     * @return The wrapper class name associated with this conversion rule.
     */
    public String getWrapperClassName() {
        return wrapperClassName;
    }

    /**
     * Returns the target type associated with this conversion rule.
     *
     * @return The target type associated with this conversion rule.
     */
    public String getTargetType() {
        return targetType;
    }
    
    /**
     * Instantiates an expression for the source type.
     *
     * @param sourceTypeExpression The expression in the source type of this
     *     conversion to be converted.
     * @return A converted expression in the target type of this conversion
     *     referring to <code>sourceTypeExpression</code>.
     */
    public String instantiateSourceTypeExpression(String sourceTypeExpression) {
        // Every occurrence of the placeholder is replaced; with "a.W.convert(<<Expression>>)" and
        // "x" the result is "a.W.convert(x)".
        return conversionExpression.replace(PLACEHOLDER_EXPRESSION, 
           sourceTypeExpression);
    }
    
    /**
     * Is this type already generated (for type-specific generation).
     *
     * @return <b>true</b> if it is already generated, <b>false</b> else.
     */
    public boolean wasGenerated() {
        // This flag is set only by markAsGenerated and is never reset.
        return generated;
    }
    
    /**
     * Marks this type as being generated.
     */
    public void markAsGenerated() {
        this.generated = true;
    }

}
