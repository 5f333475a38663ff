// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.cst;

/**
 * Base type of the nodes of a constraint syntax tree.
 */
public abstract class ConstraintSyntaxTree {

	/**
	 * Creates a node; only the node types of this package exist.
	 */
	ConstraintSyntaxTree() {
	}

}
