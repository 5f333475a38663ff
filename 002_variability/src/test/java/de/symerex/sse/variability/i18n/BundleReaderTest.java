package de.symerex.sse.variability.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.Locale;

import org.junit.Test;

import de.symerex.sse.variability.runtime.MessageConstant;

/**
 * Tests {@link BundleReader} through message constants.
 */
public class BundleReaderTest {

    /**
     * Constants of the test bundle in this package; {@link #MISSING} has no
     * entry.
     */
    private enum TestConstant implements BundleConstant {

        /**
         * A name with one parameter.
         */
        NAME,

        /**
         * An input label.
         */
        LABEL,

        /**
         * A constant without entry.
         */
        MISSING;

        /**
         * The reader of the test bundle.
         */
        private static final BundleReader READER 
            = new BundleReader(TestConstant.class);

        @Override
        public String format(Object... parameter) {
            // The shared reader formats the entry of this constant.
            return READER.format(this, parameter);
        }

        @Override
        public BundleReader getReader() {
            return READER;
        }
    }

    /**
     * The decision messages are complete and take their parameter.
     */
    @Test
    public void messageConstantsAreCompleteAndFormatted() {
        // false means no key of the message constants is missing in the German bundle.
        assertFalse(BundleReader.testBundle(
            EnumSet.allOf(MessageConstant.class), Locale.GERMANY));
        // Only the test constants' reader is changed below, so this reader still has the default
        // locale.
        assertEquals(Locale.getDefault(), 
            MessageConstant.BUTTON_OK.getReader().getLocale());
        assertTrue(MessageConstant.ERROR_ILLEGAL_VALUE.format("abc")
            .contains("abc"));
    }

    /**
     * A missing key is found and reported.
     */
    @Test
    public void missingKeyIsFound() {
        // true reports a missing key, here the one for MISSING.
        assertTrue(BundleReader.testBundle(
            EnumSet.allOf(TestConstant.class), null));
    }

    /**
     * Labels are formatted through a second key.
     */
    @Test
    public void formatsInputLabels() {
        // The reader is static and shared between tests, so each test sets the locale it relies
        // on.
        BundleReader reader = TestConstant.READER;
        // The root locale keeps the expected texts independent of the machine's locale.
        reader.setLocale(Locale.ROOT);
        assertEquals("name of x:", reader.formatAsInputLabel(TestConstant.NAME,
            TestConstant.LABEL, "x"));
        // The appended text goes before the colon that the label adds.
        assertEquals("name of x (opt):", reader.formatAsInputLabelAndAppend(
            TestConstant.NAME, TestConstant.LABEL, " (opt)", "x"));
    }

    /**
     * A locale with its own bundle is used; one whose country has none falls
     * back to the root bundle; null is refused.
     */
    @Test
    public void setLocaleChoosesBundle() {
        BundleReader reader = TestConstant.READER;
        reader.setLocale(Locale.GERMAN);
        assertEquals("Name von x", TestConstant.NAME.format("x"));
        reader.setLocale(Locale.GERMANY);
        // Germany has no bundle of its own, so the root text is used, not the German one.
        assertEquals("name of x", TestConstant.NAME.format("x"));
        assertThrows(IllegalArgumentException.class, 
            () -> reader.setLocale(null));
    }

}
