package de.symerex.sse.variability.runtime;

/**
 * A decision defined by the tests, of neither configuration kind.
 */
public class TestDecision implements UserDecision {

    /**
     * Set only in the constructor; there are no setters.
     */
    private String key;
    private ValueRange range;
    private Object defaultValue;
    private boolean disabled;

    /**
     * Creates a decision.
     *
     * @param key the key, also used as description
     * @param range the value range
     * @param defaultValue the default value
     * @param disabled whether the decision is disabled
     */
    public TestDecision(String key, ValueRange range, Object defaultValue, 
        boolean disabled) {
        this.key = key;
        this.range = range;
        this.defaultValue = defaultValue;
        this.disabled = disabled;
    }

    /**
     * The class implements neither RuntimeConfiguration nor StartupConfiguration; only the
     * subclasses below add one, so tests can build mixed sets.
     */
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDescription() {
        // The key doubles as description, so no separate text is needed.
        return key;
    }

    @Override
    public ValueRange getValueRange() {
        return range;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * A runtime decision defined by the tests.
     */
    public static class Runtime extends TestDecision 
        implements RuntimeConfiguration {

        /**
         * Creates an enabled runtime decision.
         *
         * @param key the key
         * @param range the value range
         * @param defaultValue the default value
         */
        public Runtime(String key, ValueRange range, Object defaultValue) {
            // Always enabled; a disabled decision needs the four-argument constructor of
            // TestDecision.
            super(key, range, defaultValue, false);
        }
    }

    /**
     * A startup decision defined by the tests.
     */
    public static class Startup extends TestDecision 
        implements StartupConfiguration {

        /**
         * Creates an enabled startup decision.
         *
         * @param key the key
         * @param range the value range
         * @param defaultValue the default value
         */
        public Startup(String key, ValueRange range, Object defaultValue) {
            // Always enabled, like Runtime.
            super(key, range, defaultValue, false);
        }
    }

}
