package de.symerex.sse.variability.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides a global store for all user-defined decisions 
 * ({@link UserDecision}).
 * 
 */
public class UserDecisionValues {
    
    private static List<DecisionChangeListener> listeners 
        = Collections.synchronizedList(new ArrayList<DecisionChangeListener>());
    
    private static Map<UserDecision, Object> runtimeDecisions 
        = Collections.synchronizedMap(new HashMap<UserDecision, Object>());
    
    
    /**
     * Hide empty constructor.
     */
    private UserDecisionValues() {
    }
    
    /**
     * Returns the number of decisions wrapped by this instance.
     * @return the number of decisions
     */
    public static int getCount() {
        return runtimeDecisions.size();
    }
    
    /**
     * Simply tests whether this instance has an entry for the specified
     * decision in its store.
     * @param decision the decision to be tested
     * 
     * @return <code>true</code> if the decision has an entry in this instance,
     *     <code>false</code> otherwise
     */
    public static boolean hasDecision(UserDecision decision) {
        return runtimeDecisions.containsKey(decision);
    }
    
    /**
     * Convenience method for obtaining boolean values.
     * 
     * @param decision the decision to retrieve the value of
     * @return <code>true</code> if value associated to the decision is 
     *     <code>Boolean.TRUE</code>, <code>false</code> if the value
     *     is <code>Boolean.FALSE</code>, is not set or no decision with
     *     this instance exists.
     */
    public static boolean getBooleanValue(UserDecision decision) {
        // Compared by value, so any true Boolean counts, not only the Boolean.TRUE instance.
        return Boolean.TRUE.equals(getValue(decision));
    }
    
    /**
     * Returns the value associated to the specified <code>decision</code>.
     * @param decision the decision to retrieve the value of
     * @return the value associated to the specified <code>decision</code>, 
     *     <code>null</code> if the decision is not wrapped by this instance. 
     *     Note that this method returns the defined behavior when implementing
     *     the {@link UserDecision#isDisabled()} method.
     */
    public static Object getValue(UserDecision decision) {
        // For a disabled decision the stored entry is ignored and the default value is returned,
        // even when the map holds something for it.
        if (decision.isDisabled()) {
            return decision.getDefaultValue();
        } else {
            return runtimeDecisions.get(decision);
        }
    }
    
    /**
     * Sets the value of this decision to the value specified.
     * If this value changes, then all registered listeners
     * (via {@link #addDecisionChangeListener(DecisionChangeListener)})
     * are informed.
     * 
     * @param decision the decision to set the value for
     * @param value the value to set, may be <code>null</code>
     */
    public static synchronized void setValue(UserDecision decision, Object value) {
        
        if (decision.isDisabled()) {
            throw new IllegalArgumentException("Value of disabled decision "
                + "cannot be set");
        } else {
            
            // A null value is accepted only when the decision's range check allows it.
            if (decision.getValueRange().checkValue(value)) {
                Object oldValue = runtimeDecisions.get(decision);
                
                // if the value changed
                if (value == null ? oldValue != null 
                    : !value.equals(oldValue)) {
                    
                    // A copy is iterated, so a concurrent add or remove cannot break the loop.
                    for (DecisionChangeListener listener: listeners.toArray(
                        new DecisionChangeListener[0])) {
                        listener.decisionChanged(decision, 
                            oldValue, value);
                    }
                }
                runtimeDecisions.put(decision, value);
            } else {
                throw new IllegalArgumentException("Value does not match the "
                    + "decision value range");
            }
        }
        
    }
    
    /**
     * Initializes this instance from the specified decision set using their
     * default values as defined in {@link UserDecision#getDefaultValue()}.
     * 
     * @param decisions the decisions to initialize with
     */
    public static void initializeFrom(Set<? extends UserDecision> decisions) {
        if (null != decisions) {
            for (UserDecision decision : decisions) {
                Object value = decision.getDefaultValue();
                // Defaults are written straight into the map without notifying listeners. A
                // default outside the range throws after the earlier decisions have already been
                // stored.
                if (decision.getValueRange().checkValue(value)) {
                    runtimeDecisions.put(decision, value);
                } else {
                    throw new IllegalArgumentException("Value does not match "
                        + "the decision value range");
                }
            }
        }
    }

    /**
     * Adds a new decision change listener to this manager. If a listener is
     * already contained in this manager, then nothing happens.
     * 
     * @param listener the listener to add
     * @throws IllegalArgumentException if listener is <code>null</code>
     */
    public static void addDecisionChangeListener(
        DecisionChangeListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("The listener must not be null!");
        } else {
            // Checking and adding hold the list's lock, so concurrent callers add it once.
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    /**
     * Removes a decision change listener from this manager.
     * 
     * @param listener the listener to remove
     */
    public static void removeDecisionChangeListener(DecisionChangeListener listener) {
        listeners.remove(listener);
    }
    
}
