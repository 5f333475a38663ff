package de.symerex.sse.variability.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates external or dynamically linked methods and specifies the return value a default context would generate. 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface DefaultReturn {

    /**
     * Specifies the expression of the return of the particular method. This can be any constant or an expression
     * solvable by the basic context without any exceptions. 
     */
    public String value(); 
}
