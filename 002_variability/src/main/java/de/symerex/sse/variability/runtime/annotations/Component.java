package de.symerex.sse.variability.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates component-like classes. These classes mainly encapsulate functions of lower-level to reduce 
 * code repetition and/or increase readability of the modeler. Of course, component classes may just be basic
 * classes. Essentially, components address a <b>problem</b> of the environment of a project. A component may just depend on
 * the existence of other components (which then shall be stated as requirements or dependencies). 
 * If a component is built for a specific environment, primitive or non-primitive (a plain component may then be encapsulated
 * by meta component), than the compliance of this environment can be stated by {@link Component#boundTo()}.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Component {

    /**
     * The specialized environment the component is built for.
     */
    public String boundTo();
    
    /**
     * For meta-components: The parent metamodel package shall always be written in meta-model even if there are no
     * meta-mappings in this class.
     * @return packageIsImportant
     */
    public boolean packageAlways();
    
    /**
     * This {@link Component} shall replace its corresponding super type completely. This is useful if there is no reasonable 
     * hierarchy regarding {@link #boundTo()}.
     */
    public boolean replaceThis();
    
}
