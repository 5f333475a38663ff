package de.symerex.sse.variability.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates classes that shall be mapped to the meta model. 
 * This means {@link #rules()} declare the mapping constraints of the 
 * interface of this class in the meta-model.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface TypeMappingRule {

    /**
     * The mapping rules the correspondent meta-mapped variant must imply.
     * @return rules
     */
    public String[] rules();
}
