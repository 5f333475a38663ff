// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model;

import java.util.Arrays;
import java.util.List;

import net.ssehub.easy.varModel.cst.CSTSemanticException;
import net.ssehub.easy.varModel.cst.ConstraintSyntaxTree;
import net.ssehub.easy.varModel.cst.OCLFeatureCall;
import net.ssehub.easy.varModel.cst.Variable;

/**
 * A constraint of a project, given by its syntax tree.
 */
public class Constraint {

	/**
	 * The operations with one parameter; <code>not</code> takes none.
	 */
	private static final List<String> BINARY = Arrays.asList("and", "or", "implies");

	private ConstraintSyntaxTree consSyntax;

	/**
	 * Creates a constraint; it becomes part of <code>parent</code> only
	 * through {@link Project#add(Constraint)}.
	 * @param parent the project that will hold it, may be <b>null</b>
	 */
	public Constraint(Project parent) {
	}

	/**
	 * Sets the syntax tree after checking it.
	 * @param tree the syntax tree
	 * @throws CSTSemanticException if the tree is <b>null</b>, refers to no
	 *     declaration somewhere, or calls an unknown operation or one with a
	 *     wrong number of parameters
	 */
	public void setConsSyntax(ConstraintSyntaxTree tree) throws CSTSemanticException {
		check(tree);
		consSyntax = tree;
	}

	/**
	 * Returns the syntax tree.
	 * @return the syntax tree, <b>null</b> if none was set
	 */
	public ConstraintSyntaxTree getConsSyntax() {
		return consSyntax;
	}

	/**
	 * Checks a syntax tree recursively.
	 * @param tree the tree
	 * @throws CSTSemanticException if the tree is not well-formed
	 */
	private static void check(ConstraintSyntaxTree tree) throws CSTSemanticException {
		if (null == tree) {
			throw new CSTSemanticException("No syntax tree");
		}
		if (tree instanceof Variable) {
			if (null == ((Variable) tree).getVariable()) {
				throw new CSTSemanticException("Variable without declaration");
			}
		} else {
			OCLFeatureCall call = (OCLFeatureCall) tree;
			String operation = call.getOperation();
			int expected = "not".equals(operation) ? 0 : BINARY.contains(operation) ? 1 : -1;
			if (expected != call.getParameterCount()) {
				throw new CSTSemanticException("Unknown operation or wrong number of parameters: "
					+ operation + " with " + call.getParameterCount());
			}
			check(call.getOperand());
			for (int i = 0; i < call.getParameterCount(); i++) {
				check(call.getParameter(i));
			}
		}
	}

}
