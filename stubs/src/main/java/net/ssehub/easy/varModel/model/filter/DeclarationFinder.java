// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model.filter;

import java.util.ArrayList;
import java.util.List;

import net.ssehub.easy.varModel.model.AbstractVariable;
import net.ssehub.easy.varModel.model.Project;
import net.ssehub.easy.varModel.model.datatypes.Datatype;

/**
 * Finds the variable declarations of a project.
 */
public class DeclarationFinder {

	/**
	 * Which declarations are visible to a finder.
	 */
	public enum VisibilityType {

		/**
		 * All declarations.
		 */
		ALL

	}

	private Project project;
	private Datatype type;

	/**
	 * Creates a finder.
	 * @param project the project to search
	 * @param filter the parts of the project to search
	 * @param type the type of the declarations to find, <b>null</b> for any
	 */
	public DeclarationFinder(Project project, FilterType filter, Datatype type) {
		this.project = project;
		this.type = type;
	}

	/**
	 * Returns the declarations found, in the project's order.
	 * @param visibility the declarations visible
	 * @return the declarations
	 */
	public List<AbstractVariable> getVariableDeclarations(VisibilityType visibility) {
		List<AbstractVariable> result = new ArrayList<>();
		for (Object element : project.getElements()) {
			if (element instanceof AbstractVariable 
				&& (null == type || type == ((AbstractVariable) element).getType())) {
				result.add((AbstractVariable) element);
			}
		}
		return result;
	}

}
