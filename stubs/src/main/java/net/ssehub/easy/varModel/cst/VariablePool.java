// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.cst;

import java.util.HashMap;
import java.util.Map;

import net.ssehub.easy.varModel.model.AbstractVariable;

/**
 * Hands out one {@link Variable} for each declaration.
 */
public class VariablePool {

	private Map<AbstractVariable, Variable> variables = new HashMap<>();

	/**
	 * Returns the variable for <code>declaration</code>, the same one until
	 * {@link #clear()}.
	 * @param declaration the declaration, may be <b>null</b>
	 * @return the variable
	 */
	public Variable obtainVariable(AbstractVariable declaration) {
		return variables.computeIfAbsent(declaration, Variable::new);
	}

	/**
	 * Forgets all variables handed out.
	 */
	public void clear() {
		variables.clear();
	}

}
