package de.symerex.sse.variability.runtime;

/**
 * Marks runtime configuration decisions.
 */
public interface RuntimeConfiguration extends UserDecision {

}
