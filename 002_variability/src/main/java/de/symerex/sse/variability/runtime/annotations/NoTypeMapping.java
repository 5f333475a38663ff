package de.symerex.sse.variability.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates classes and / or methods which shall not be included in the meta model.
 * 
 * Note there is a big difference between <i> not be included in the model </i> and <i> not be monitored </i>. 
 * 
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface NoTypeMapping {

}
