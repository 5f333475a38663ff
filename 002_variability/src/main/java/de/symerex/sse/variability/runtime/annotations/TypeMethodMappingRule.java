package de.symerex.sse.variability.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates types with the source name their method mapping rules refer to.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface TypeMethodMappingRule {
    
    /**
     * The source name.
     * 
     * @return sourceName
     */
    public String sourceName();

}
