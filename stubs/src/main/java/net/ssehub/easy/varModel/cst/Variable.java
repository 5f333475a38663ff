// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.cst;

import net.ssehub.easy.varModel.model.AbstractVariable;

/**
 * One reference to a variable declaration in a constraint syntax tree.
 */
public class Variable extends ConstraintSyntaxTree {

	private AbstractVariable declaration;

	/**
	 * Creates a reference, obtained through {@link VariablePool}.
	 * @param declaration the declaration referred to, may be <b>null</b>
	 */
	Variable(AbstractVariable declaration) {
		this.declaration = declaration;
	}

	/**
	 * Returns the declaration referred to.
	 * @return the declaration, <b>null</b> if there is none
	 */
	public AbstractVariable getVariable() {
		return declaration;
	}

	@Override
	public String toString() {
		return declaration.getName();
	}

}
