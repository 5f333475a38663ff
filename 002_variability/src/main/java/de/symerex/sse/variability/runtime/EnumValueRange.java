package de.symerex.sse.variability.runtime;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements an enumeration value range.
 */
public class EnumValueRange extends ValueRange {

    private String[] elements;
    private String name;

    /**
     * Creates a value range out of the specified elements. Values must be 
     * string representable. 
     * 
     * @param elements
     *            the elements within this value range
     * @param name the name of the enumeration
     */
    public EnumValueRange(String[] elements, String name) {
        // Elements must be non-empty, non-null and unique, so each value has exactly one ordinal.
        if (null == elements || elements.length == 0) {
            throw new IllegalArgumentException(
                "No concrete elements provided.");
        }
        Map<String, Object> present = new HashMap<String, Object>();
        for (int i = 0; i < elements.length; i++) {
            if (null == elements[i]) {
                throw new IllegalArgumentException(
                    "Elements must not be null (at position " + i + ")");
            }
            if (present.containsKey(elements[i])) {
                throw new IllegalArgumentException(
                    "Duplicate element '" + elements[i] + "'");
            }
            present.put(elements[i], null);
        }
        // The array is copied, so the caller's array cannot change the range later.
        this.elements = elements.clone();
        this.name = name;
    }
    
    /**
     * Creates a value range out of the specified elements. Values must be
     * string representable.
     *
     * @param elements
     *            the elements within this value range
     * @param name the name of the enumeration
     */
    public EnumValueRange(Collection<String> elements, String name) {
        this(toArray(elements), name);
    }

    private static String[] toArray(Collection<String> elements) {
        return elements.toArray(new String[elements.size()]);
    }

    @Override
    public boolean checkValue(Object value) {
        return getOrdinal(value) >= 0;
    }

    @Override
    public Object toValue(Object object) {
        // An unknown value gives ordinal -1 and makes this throw ArrayIndexOutOfBoundsException;
        // call checkValue first.
        return elements[getOrdinal(object)];
    }
    
    /**
     * Returns the ordinal value of <code>value</code>.
     * 
     * @param value
     *            the value to compute the ordinal for.
     * @return the ordinal value in the associated value range if greater
     *         or equal than 0 else there is no such value, here this is 
     *         actually the index into the elements array.
     */
    public int getOrdinal(Object value) {
        // Values are compared by their toString, so a non-string object matches when its text
        // equals an element; a null value throws NullPointerException.
        final String sValue = value.toString();
        int ordinal = -1;
        for (int i = 0; ordinal < 0 && i < elements.length; i++) {
            if (sValue.equals(elements[i])) {
                ordinal = i;
            }
        }
        return ordinal;
    }
    
    @Override
    public boolean isBinary() {
        return 2 == elements.length;
    }

    @Override
    public boolean isDiscrete() {
        return true;
    }

    @Override
    public String[] getEnumValues() {
        return elements.clone();
    }

    @Override
    public void producePreprocessorDefines(Map<String, Object> mapping) {
        for (int i = 0; i < elements.length; i++) {
            // The prefix is the enumeration name, so ranges with equal elements keep apart.
            mapping.put(name + "_" + elements[i], i);
        }
    }
    
    @Override
    public Object getPreprocessorValue(Object value) {
        int ordinal = getOrdinal(value);
        if (ordinal < 0) {
            throw new IllegalArgumentException(
                "Value does not match this value range");
        }
        return ordinal;
    }
    
    @Override
    public String getName() {
        return name;
    }
}
