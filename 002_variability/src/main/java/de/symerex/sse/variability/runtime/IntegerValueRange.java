package de.symerex.sse.variability.runtime;

import java.util.Map;

/**
 * Implements a range of whole numbers between two inclusive bounds.
 */
public class IntegerValueRange extends ValueRange {

    private int min;
    private int max;
    private String name;

    /**
     * Creates a value range of the whole numbers from <code>min</code> to
     * <code>max</code>, both included.
     *
     * @param min the smallest value
     * @param max the largest value
     * @param name the name of the range
     */
    public IntegerValueRange(int min, int max, String name) {
        this.min = min;
        this.max = max;
        this.name = name;
    }

    /**
     * Accepts an Integer as well as a text such as "3", as the dialog's 
     * text editor hands it in.
     */
    @Override
    public boolean checkValue(Object value) {
        boolean result = false;
        if (null != value) {
            try {
                // Both an Integer and its text parse. "+3" is accepted, " 3" is not, and a number
                // beyond the int range yields false.
                int number = Integer.parseInt(value.toString());
                // Both bounds are inclusive; with min greater than max no value fits.
                result = min <= number && number <= max;
            } catch (NumberFormatException e) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public Object toValue(Object object) {
        if (!checkValue(object)) {
            throw new IllegalArgumentException(
                "Value does not match this value range");
        }
        // The text form is turned into an Integer, so "7" gives 7.
        return Integer.valueOf(object.toString());
    }

    @Override
    public boolean isBinary() {
        // The range has exactly two values when the bounds differ by one, e.g. 0..1.
        return 1 == max - min;
    }

    @Override
    public boolean isDiscrete() {
        return true;
    }

    @Override
    public String[] getEnumValues() {
        return null;
    }

    /**
     * The values are plain numbers, so no defines are needed.
     */
    @Override
    public void producePreprocessorDefines(Map<String, Object> mapping) {
    }

    @Override
    public Object getPreprocessorValue(Object value) {
        // The number itself is the preprocessor value, so no define is needed.
        return toValue(value);
    }

    @Override
    public String getName() {
        return name;
    }

}
