package de.symerex.sse.variability.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates classes which have basically the environment of another class. <b>Actually, this contradicts 
 * the concept of modularity. Use with care!</b>
 * 
 * {@link InclusiveDependency} is closely related to {@link Component} with regard to {@link Component#replaceThis()}. 
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface InclusiveDependency {

    /**
     * The specified class the annotated class got its environment from.
     */
    public String dependentFrom();
}
