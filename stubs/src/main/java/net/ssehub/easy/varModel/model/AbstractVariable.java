// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model;

import net.ssehub.easy.varModel.model.datatypes.Datatype;

/**
 * A variable declaration: a name of a type.
 */
public abstract class AbstractVariable {

	private String name;
	private Datatype type;

	/**
	 * Creates a declaration.
	 * @param name the name
	 * @param type the type
	 */
	protected AbstractVariable(String name, Datatype type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * Returns the name.
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the type.
	 * @return the type
	 */
	public Datatype getType() {
		return type;
	}

}
