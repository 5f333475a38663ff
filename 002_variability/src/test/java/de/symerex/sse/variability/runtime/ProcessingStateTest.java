/*
 * Checks the static key store of ProcessingState through one sequence of calls, where each
 * assertion depends on the calls made before it.
 */
package de.symerex.sse.variability.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests {@link ProcessingState}.
 */
public class ProcessingStateTest {

    /**
     * A key is set once, matched by value and removed.
     */
    @Test
    public void keysAreSetOnceMatchedAndRemoved() {
        ProcessingState.setKey("marker", "first");
        // A second set of an existing key must leave its first value, first, in place.
        ProcessingState.setKey("marker", "second");
        assertTrue(ProcessingState.hasKey("marker", "first"));
        assertFalse(ProcessingState.hasKey("marker", "second"));
        assertTrue(ProcessingState.hasKeyButNotValue("marker", "second"));
        // A key that was never set counts as absent, so it cannot differ in value.
        assertFalse(ProcessingState.hasKeyButNotValue("absent", "second"));

        ProcessingState.setKey("flag");
        // A key set without a value matches a null value.
        assertTrue(ProcessingState.hasKey("flag", null));

        ProcessingState.removeKey("marker");
        assertFalse(ProcessingState.hasKey("marker"));
    }

}
