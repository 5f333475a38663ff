// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model;

import net.ssehub.easy.varModel.model.datatypes.Datatype;

/**
 * Declares a decision variable of a project.
 */
public class DecisionVariableDeclaration extends AbstractVariable {

	/**
	 * Creates a declaration; it becomes part of <code>parent</code> only
	 * through {@link Project#add(AbstractVariable)}.
	 * @param name the name
	 * @param type the type
	 * @param parent the project that will hold it
	 */
	public DecisionVariableDeclaration(String name, Datatype type, Project parent) {
		super(name, type);
	}

}
