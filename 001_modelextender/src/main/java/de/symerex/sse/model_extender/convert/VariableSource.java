package de.symerex.sse.model_extender.convert;

import net.ssehub.easy.varModel.cst.Variable;

/**
 * Returns variables for a given variable name.
 */
public interface VariableSource {

	/**
	 * Returns the variable with the given name.
	 * If it cannot be found, a new variable is created.
	 * @param name the name of the variable
	 * @return variable with given name
	 */
	public Variable getVariable(String name);
	
}
