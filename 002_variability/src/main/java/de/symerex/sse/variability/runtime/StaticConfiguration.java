package de.symerex.sse.variability.runtime;

/**
 * Defines the interface of a static configuration.
 */
public interface StaticConfiguration {
    
}
