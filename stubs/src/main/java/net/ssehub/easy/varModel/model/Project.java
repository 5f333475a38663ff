// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A variability model: variable declarations and constraints, in the order
 * added.
 */
public class Project {

	private List<Object> elements = new ArrayList<>();

	/**
	 * Creates an empty project.
	 * @param name the name of the project, not kept by this stand-in
	 */
	public Project(String name) {
	}

	/**
	 * Adds a variable declaration.
	 * @param declaration the declaration
	 */
	public void add(AbstractVariable declaration) {
		elements.add(declaration);
	}

	/**
	 * Adds a constraint.
	 * @param constraint the constraint
	 */
	public void add(Constraint constraint) {
		elements.add(constraint);
	}

	/**
	 * Returns the declarations and constraints in the order added.
	 * @return the elements, unmodifiable
	 */
	public List<Object> getElements() {
		return Collections.unmodifiableList(elements);
	}

}
