package de.symerex.sse.variability.runtime;

/**
 * Defines a decision change interface that informs this listener about
 * changes of {@link UserDecision} objects.
 */
public interface DecisionChangeListener {

    /**
     * Called whenever a decision is changed.
     *
     * @param sender The object where the decision was changed.
     * @param observedValue The previously observed value.
     * @param changedValue The changed value.
     */
    public void decisionChanged(UserDecision sender, Object observedValue, 
        Object changedValue);
    
}
