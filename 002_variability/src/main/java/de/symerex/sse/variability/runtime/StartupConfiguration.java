package de.symerex.sse.variability.runtime;

/**
 * Marks startup configuration decisions.
 */
public interface StartupConfiguration extends UserDecision {

}
