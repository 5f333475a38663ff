// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.cst;

import java.util.Arrays;
import java.util.List;

/**
 * Applies an operation to an operand and its parameters, such as
 * <code>a and b</code> (operand a, parameter b) or <code>not a</code>.
 */
public class OCLFeatureCall extends ConstraintSyntaxTree {

	/**
	 * The known operations, by rising precedence.
	 */
	private static final List<String> OPERATIONS 
		= Arrays.asList("implies", "or", "and", "not");

	private ConstraintSyntaxTree operand;
	private String operation;
	private ConstraintSyntaxTree[] parameters;

	/**
	 * Creates a call.
	 * @param operand the operand
	 * @param operation the name of the operation
	 * @param parameters the further parameters
	 */
	public OCLFeatureCall(ConstraintSyntaxTree operand, String operation, 
			ConstraintSyntaxTree... parameters) {
		this.operand = operand;
		this.operation = operation;
		this.parameters = parameters.clone();
	}

	/**
	 * Returns the operand.
	 * @return the operand
	 */
	public ConstraintSyntaxTree getOperand() {
		return operand;
	}

	/**
	 * Returns the name of the operation.
	 * @return the operation
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * Returns the number of parameters besides the operand.
	 * @return the number of parameters
	 */
	public int getParameterCount() {
		return parameters.length;
	}

	/**
	 * Returns a parameter.
	 * @param index the index of the parameter
	 * @return the parameter
	 */
	public ConstraintSyntaxTree getParameter(int index) {
		return parameters[index];
	}

	/**
	 * Writes the call in infix form, with parentheses only where precedence
	 * (binary operations grouping from the left) needs them.
	 */
	@Override
	public String toString() {
		int precedence = precedence(this);
		StringBuilder result = new StringBuilder();
		if (0 == parameters.length) {
			result.append(operation).append(' ')
				.append(wrap(operand, precedence, false));
		} else {
			result.append(wrap(operand, precedence, false));
			for (ConstraintSyntaxTree parameter : parameters) {
				result.append(' ').append(operation).append(' ')
					.append(wrap(parameter, precedence, true));
			}
		}
		return result.toString();
	}

	/**
	 * Returns the text of a child, in parentheses where it binds less tightly
	 * than its parent.
	 * @param child the child
	 * @param parentPrecedence the precedence of the parent
	 * @param right whether the child stands right of the parent's operation
	 * @return the text of the child
	 */
	private static String wrap(ConstraintSyntaxTree child, int parentPrecedence, 
			boolean right) {
		int precedence = precedence(child);
		String text = child.toString();
		if (precedence < parentPrecedence || right && precedence == parentPrecedence) {
			text = "(" + text + ")";
		}
		return text;
	}

	/**
	 * Returns the precedence of a node; variables bind tightest.
	 * @param tree the node
	 * @return the precedence
	 */
	private static int precedence(ConstraintSyntaxTree tree) {
		return tree instanceof OCLFeatureCall 
			? OPERATIONS.indexOf(((OCLFeatureCall) tree).operation) : OPERATIONS.size();
	}

}
