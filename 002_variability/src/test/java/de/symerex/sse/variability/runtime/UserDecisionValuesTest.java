/*
 * Tests the global store UserDecisionValues. Defaults are loaded by initializeFrom, then values
 * are set and read back. Change listeners must hear of real changes only. Disabled decisions and
 * values outside a range are refused. The store is reached only through static calls, so the tests
 * measure against what they find in it.
 */
package de.symerex.sse.variability.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Tests the global decision store {@link UserDecisionValues}.
 */
public class UserDecisionValuesTest {

    /**
     * A two-element enumeration shared by the tests; blue lies outside it, which the refusal test
     * relies on.
     */
    private EnumValueRange colours 
        = new EnumValueRange(new String[] {"red", "green"}, "colours");

    /**
     * Defaults are stored, then values are set and read back.
     */
    @Test
    public void storesAndReturnsValues() {
        TestDecision colour = new TestDecision("COLOUR", colours, "red", false);
        TestDecision flag = new TestDecision("FLAG", 
            BooleanValueRange.BOOLEAN_RANGE, Boolean.TRUE, false);
        // The static store may already hold decisions, so the count is taken first and checked as
        // a difference.
        int count = UserDecisionValues.getCount();
        assertFalse(UserDecisionValues.hasDecision(colour));

        UserDecisionValues.initializeFrom(
            new HashSet<UserDecision>(Arrays.asList(colour, flag)));
        // Both defaults are added by initializeFrom, so the count grows by exactly two.
        assertEquals(count + 2, UserDecisionValues.getCount());
        assertTrue(UserDecisionValues.hasDecision(colour));
        assertEquals("red", UserDecisionValues.getValue(colour));
        assertTrue(UserDecisionValues.getBooleanValue(flag));

        UserDecisionValues.setValue(colour, "green");
        UserDecisionValues.setValue(flag, Boolean.FALSE);
        assertEquals("green", UserDecisionValues.getValue(colour));
        assertFalse(UserDecisionValues.getBooleanValue(flag));
    }

    /**
     * Listeners hear of changed values only, and not once removed.
     */
    @Test
    public void listenersAreToldOfChangesOnly() {
        TestDecision colour = new TestDecision("COLOUR", colours, "red", false);
        List<Object> heard = new ArrayList<Object>();
        DecisionChangeListener listener = (sender, old, changed) 
            -> heard.addAll(Arrays.asList(sender, old, changed));
        UserDecisionValues.addDecisionChangeListener(listener);
        // Adding the same listener again must not make it hear twice: the one expected triple
        // covers both adds.
        UserDecisionValues.addDecisionChangeListener(listener);
        try {
            UserDecisionValues.setValue(colour, "red");
            // Setting the value the decision already has must notify nobody.
            UserDecisionValues.setValue(colour, "red");
            // The listener gets sender, old and new value; old is null because this instance had
            // no stored value.
            assertEquals(Arrays.asList(colour, null, "red"), heard);
        } finally {
            // The listener is removed in finally so a failing assertion cannot leave it registered
            // in the shared store.
            UserDecisionValues.removeDecisionChangeListener(listener);
        }
        UserDecisionValues.setValue(colour, "green");
        // Still three entries: once removed, the listener hears nothing of the change to green.
        assertEquals(3, heard.size());
        assertThrows(IllegalArgumentException.class, 
            () -> UserDecisionValues.addDecisionChangeListener(null));
    }

    /**
     * Disabled decisions and values outside the range are refused.
     */
    @Test
    public void refusesDisabledDecisionsAndValuesOutsideTheRange() {
        TestDecision disabled = new TestDecision("OFF", colours, "red", true);
        assertThrows(IllegalArgumentException.class, 
            () -> UserDecisionValues.setValue(disabled, "green"));
        // After the refused set, reading still gives red, the default.
        assertEquals("red", UserDecisionValues.getValue(disabled));

        TestDecision colour = new TestDecision("COLOUR", colours, "red", false);
        UserDecisionValues.setValue(colour, "green");
        assertThrows(IllegalArgumentException.class, 
            () -> UserDecisionValues.setValue(colour, "blue"));
        // The refused blue leaves the earlier green in place.
        assertEquals("green", UserDecisionValues.getValue(colour));

        TestDecision badDefault = new TestDecision("BAD", colours, "blue", 
            false);
        // A default outside the range is refused when initializeFrom loads it.
        assertThrows(IllegalArgumentException.class, 
            () -> UserDecisionValues.initializeFrom(
                new HashSet<UserDecision>(Arrays.asList(badDefault))));
    }

}
