/*
 * Tests the enumeration, Boolean and integer value ranges. Each range is checked on which values
 * it accepts and how it converts them. The tests also cover the ordinals and preprocessor numbers
 * the ranges assign and the preprocessor defines they write into a caller's map.
 */
package de.symerex.sse.variability.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Tests the value ranges.
 */
public class ValueRangeTest {

    /**
     * Enumeration values by text, ordinal and preprocessor define; defines
     * are named after the enumeration.
     */
    @Test
    public void enumRangeMapsValuesToOrdinals() {
        EnumValueRange range = new EnumValueRange(
            Arrays.asList("low", "high"), "level");
        // A StringBuilder passes the check, and toValue turns it into the String element.
        assertTrue(range.checkValue(new StringBuilder("high")));
        assertFalse(range.checkValue("mid"));
        assertEquals("high", range.toValue(new StringBuilder("high")));
        assertEquals(1, range.getOrdinal("high"));
        // An unknown element gets ordinal -1 rather than an exception, unlike getPreprocessorValue
        // below.
        assertEquals(-1, range.getOrdinal("mid"));
        // Two elements make the range binary.
        assertTrue(range.isBinary());
        assertArrayEquals(new String[] {"low", "high"}, range.getEnumValues());

        Map<String, Object> defines = new HashMap<String, Object>();
        range.producePreprocessorDefines(defines);
        // A second range writes into the same map. Each define is the range's name, an underscore
        // and the element, mapped to its ordinal, so level_high maps to 1 and mode_high to 0.
        new EnumValueRange(new String[] {"high"}, "mode")
            .producePreprocessorDefines(defines);
        assertEquals(Map.of("level_low", 0, "level_high", 1, "mode_high", 0),
            defines);
        assertEquals(1, range.getPreprocessorValue("high"));
        // mid is no element, so it has no preprocessor value.
        assertThrows(IllegalArgumentException.class, 
            () -> range.getPreprocessorValue("mid"));
    }

    /**
     * Empty, null and duplicate elements are refused.
     */
    @Test
    public void enumRangeRefusesBadElements() {
        // Each of these arrays is refused at construction: an empty array, null, an array holding
        // null, or one holding an element twice.
        assertThrows(IllegalArgumentException.class, 
            () -> new EnumValueRange(new String[0], "none"));
        assertThrows(IllegalArgumentException.class, 
            () -> new EnumValueRange((String[]) null, "none"));
        assertThrows(IllegalArgumentException.class, 
            () -> new EnumValueRange(new String[] {"a", null}, "null"));
        assertThrows(IllegalArgumentException.class, 
            () -> new EnumValueRange(new String[] {"a", "a"}, "twice"));
    }

    /**
     * The Boolean range takes Booleans only and maps them to 1 and 0.
     */
    @Test
    public void booleanRangeTakesBooleans() {
        ValueRange range = BooleanValueRange.BOOLEAN_RANGE;
        assertTrue(range.checkValue(Boolean.FALSE));
        // The text true is not a Boolean and fails the check.
        assertFalse(range.checkValue("true"));
        assertEquals(Boolean.TRUE, range.toValue(Boolean.TRUE));
        assertThrows(IllegalArgumentException.class, () -> range.toValue("yes"));
        assertEquals(1, range.getPreprocessorValue(Boolean.TRUE));
        assertEquals(0, range.getPreprocessorValue(Boolean.FALSE));
        // null has no preprocessor value and is refused.
        assertThrows(IllegalArgumentException.class, 
            () -> range.getPreprocessorValue(null));

        Map<String, Object> defines = new HashMap<String, Object>();
        range.producePreprocessorDefines(defines);
        // The Boolean range names its defines after BooleanValueRange, with false as 0 and true as
        // 1.
        assertEquals(Map.of("BooleanValueRange_false", 0, 
            "BooleanValueRange_true", 1), defines);
    }

    /**
     * The integer range takes numbers and number texts within its inclusive 
     * bounds.
     */
    @Test
    public void integerRangeTakesWholeNumbersWithinBounds() {
        IntegerValueRange range = new IntegerValueRange(-3, 5, "special");
        // Number texts pass just like numbers.
        assertTrue(range.checkValue("3"));
        // Both bounds are inclusive: -3 passes here and 5 on the next line.
        assertTrue(range.checkValue(-3));
        assertTrue(range.checkValue(5));
        assertFalse(range.checkValue("9"));
        assertFalse(range.checkValue(-4));
        assertFalse(range.checkValue("abc"));
        // Fraction texts fail, as do non-numbers and null.
        assertFalse(range.checkValue("1.5"));
        assertFalse(range.checkValue(null));
        assertEquals(3, range.toValue("3"));
        // The preprocessor value of an integer is the number itself: the text -2 gives -2.
        assertEquals(-2, range.getPreprocessorValue("-2"));
        assertThrows(IllegalArgumentException.class, () -> range.toValue("9"));
        assertNull(range.getEnumValues());
        assertFalse(range.isBinary());
        // A range of exactly two values, 0 to 1, counts as binary; -3 to 5 holds nine values and
        // does not.
        assertTrue(new IntegerValueRange(0, 1, "bit").isBinary());
    }

}
