/*
 * Models the two Boolean values as one shared instance: only Boolean objects are accepted, toValue
 * returns them unchanged and the preprocessor sees false as 0 and true as 1.
 */
package de.symerex.sse.variability.runtime;

import java.util.Map;

/**
 * Implements the value range of the Booleans.
 */
public class BooleanValueRange extends ValueRange {

    /**
     * The one shared Boolean value range.
     */
    public static final BooleanValueRange BOOLEAN_RANGE 
        = new BooleanValueRange();

    /**
     * Internal (hidden) constructor, use {@link #BOOLEAN_RANGE}.
     */
    private BooleanValueRange() {
    }

    @Override
    public boolean checkValue(Object value) {
        return value instanceof Boolean;
    }

    @Override
    public Object toValue(Object object) {
        // Null and non-Boolean objects fail instanceof, so they throw here.
        if (!checkValue(object)) {
            throw new IllegalArgumentException(
                "Value does not match this value range");
        }
        return object;
    }

    @Override
    public boolean isBinary() {
        return true;
    }

    @Override
    public boolean isDiscrete() {
        return true;
    }

    @Override
    public String[] getEnumValues() {
        return null;
    }

    @Override
    public void producePreprocessorDefines(Map<String, Object> mapping) {
        // With the class name as prefix the defines are BooleanValueRange_false mapped to 0 and
        // BooleanValueRange_true mapped to 1.
        String prefix = Utilities.getUnqualifiedClassName(getClass()) + "_";
        mapping.put(prefix + "false", 0);
        mapping.put(prefix + "true", 1);
    }

    @Override
    public Object getPreprocessorValue(Object value) {
        // toValue throws for non-Boolean input, so this unboxing cannot fail.
        return ((Boolean) toValue(value)).booleanValue() ? 1 : 0;
    }

    @Override
    public String getName() {
        return "Boolean";
    }

}
