package de.symerex.sse.variability.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Supports passing global state, e.g. markers, between processors. 
 * Only flat keys are realized by this map structure.
 */
public class ProcessingState {

    /**
     * This is static, process-wide and unsynchronised, so its state persists across all processors
     * for the lifetime of the class loader.
     */
    private static final Map<String, Object> STATE 
        = new HashMap<String, Object>();
    
    /**
     * Avoid object creation and protect the constructor.
     */
    private ProcessingState() {
    }
    
    /**
     * Sets a state key (no effect if the <code>key</code> exists).
     *
     * @param key The key to set.
     */
    public static void setKey(String key) {
        // A key is set only once; setting it again, even with another value, keeps the first value
        // until removeKey is called.
        if (!STATE.containsKey(key)) {
            STATE.put(key, null);
        }
    }

    /**
     * Sets a state key with a value (no effect if the <code>key</code> 
     * exists).
     *
     * @param key The key to set.
     * @param value The value to set.
     */
    public static void setKey(String key, Object value) {
        if (!STATE.containsKey(key)) {
            STATE.put(key, value);
        }
    }

    /**
     * Returns whether a state <code>key</code> exists.
     *
     * @param key The key to check, ignores values.
     * @return <code>true</code> if the key exists (even if paired to 
     *     <b>null</b>), <code>false</code> else.
     */
    public static boolean hasKey(String key) {
        return STATE.containsKey(key);
    }

    /**
     * Returns whether a state <code>key</code> exists and matches
     * <code>value</code>.
     *
     * @param key The key to check.
     * @param value The value to check.
     * @return <code>true</code> if the key exists (even if paired to 
     *     <b>null</b>) and its value matches, <code>false</code> otherwise.
     */
    public static boolean hasKey(String key, Object value) {
        // A key bound to null matches only a null value; a missing key never matches, even for
        // null.
        if (STATE.containsKey(key) && matchValue(STATE.get(key), value)) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns whether <code>v1</code> matches <code>v2</code>.
     *
     * @param v1 First value.
     * @param v2 Second value.
     * @return <code>true</code> if the values match, <code>false</code> 
     *     otherwise.
     */
    private static boolean matchValue(Object v1, Object v2) {
        boolean result = false;
        if (null == v1) {
            result = (null == v2);
        } else {
            result = v1.equals(v2);
        }
        return result;
    }

    /**
     * Returns whether a state <code>key</code> exists but <code>value</code>
     * does not match the associated value. Returns <code>false</code> if
     * the value matches or if the state <code>key</code> does not exist.
     *
     * @param key The key to check.
     * @param value The value to check.
     * @return <code>true</code> if the key exists (even if paired to 
     *     <b>null</b>) and its value does not match, <code>false</code> 
     *     otherwise.
     */
    public static boolean hasKeyButNotValue(String key, Object value) {
        // A missing key returns false here, so this is not the negation of hasKey(key, value).
        if (STATE.containsKey(key) && !matchValue(STATE.get(key), value)) {
            return true;
        }
        return false;
    }
    
    /**
     * Removes a state key, does nothing when <code>key</code> does not exist.
     *
     * @param key The key to remove.
     */
    public static void removeKey(String key) {
        STATE.remove(key);
    }

}
