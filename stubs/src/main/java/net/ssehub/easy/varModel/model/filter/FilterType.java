// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model.filter;

/**
 * Which parts of a project a finder looks at.
 */
public enum FilterType {

	/**
	 * The whole project.
	 */
	ALL

}
