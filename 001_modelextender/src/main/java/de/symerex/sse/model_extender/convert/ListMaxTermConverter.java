package de.symerex.sse.model_extender.convert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ssehub.easy.varModel.cst.ConstraintSyntaxTree;
import net.ssehub.easy.varModel.cst.OCLFeatureCall;
import net.ssehub.easy.varModel.cst.Variable;
import net.ssehub.easy.varModel.model.AbstractVariable;
import net.ssehub.easy.varModel.model.Constraint;

/**
 * Converts a constraint into its max terms: one clause for each assignment 
 * of its variables under which it is false. A clause is the <code>or</code>
 * of every variable, negated where the assignment makes it true.
 */
public class ListMaxTermConverter {

	/**
	 * Replaced, not cleared, by each convert, so a list returned earlier keeps its clauses.
	 */
	private List<ConstraintSyntaxTree> csts = new ArrayList<>();
	
	/**
	 * Converts a constraint; its clauses replace those of an earlier call.
	 * @param constraint the constraint to convert
	 */
	public void convert(Constraint constraint) {
		ConstraintSyntaxTree tree = constraint.getConsSyntax();
		// A LinkedHashMap keeps the order of first appearance, and keying by declaration merges
		// repeated occurrences: "c or c" has one variable.
		Map<AbstractVariable, Variable> variables = new LinkedHashMap<>();
		collectVariables(tree, variables);
		
		csts = new ArrayList<>();
		Map<AbstractVariable, Boolean> assignment = new HashMap<>();
		int count = variables.size();
		// All 2^count assignments are visited; three variables give 8.
		for (long bits = 0; bits < 1L << count; bits++) {
			// The first variable is the most significant bit.
			int shift = count;
			for (AbstractVariable declaration : variables.keySet()) {
				shift--;
				// With count 3 and bits 5 (binary 101), the first and third variables are true and
				// the second false.
				assignment.put(declaration, 1 == (bits >> shift & 1));
			}
			// Only falsifying assignments give clauses, so a tautology yields an empty list.
			if (!evaluate(tree, assignment)) {
				ConstraintSyntaxTree clause = null;
				for (Variable variable : variables.values()) {
					// Negating each variable that is true makes the clause false under this one
					// assignment: a=true, b=false gives "not a or b".
					ConstraintSyntaxTree literal = assignment.get(variable.getVariable())
						? new OCLFeatureCall(variable, "not") : variable;
					// Literals chain from the left: ((l1 or l2) or l3).
					clause = null == clause ? literal : new OCLFeatureCall(clause, "or", literal);
				}
				csts.add(clause);
			}
		}
	}
	
	/**
	 * Returns the clauses of the last converted constraint.
	 * @return the clauses
	 */
	public List<ConstraintSyntaxTree> getCSTs() {
		return csts;
	}
	
	/**
	 * Collects the distinct variables of a tree in the order they appear.
	 * @param tree the tree
	 * @param variables the variables by declaration, to be extended
	 */
	private static void collectVariables(ConstraintSyntaxTree tree, 
			Map<AbstractVariable, Variable> variables) {
		if (tree instanceof Variable) {
			variables.putIfAbsent(((Variable) tree).getVariable(), (Variable) tree);
		} else {
			// Every node that is not a Variable is taken to be an operation call.
			OCLFeatureCall call = (OCLFeatureCall) tree;
			collectVariables(call.getOperand(), variables);
			for (int i = 0; i < call.getParameterCount(); i++) {
				collectVariables(call.getParameter(i), variables);
			}
		}
	}
	
	/**
	 * Evaluates a tree under an assignment of its variables.
	 * @param tree the tree, with the operations that a constraint accepts
	 * @param assignment the value of each declaration
	 * @return the value of the tree
	 */
	private static boolean evaluate(ConstraintSyntaxTree tree, 
			Map<AbstractVariable, Boolean> assignment) {
		boolean result;
		if (tree instanceof Variable) {
			// Unboxing cannot meet null, as every variable was collected from this same tree.
			result = assignment.get(((Variable) tree).getVariable());
		} else {
			OCLFeatureCall call = (OCLFeatureCall) tree;
			boolean operand = evaluate(call.getOperand(), assignment);
			switch (call.getOperation()) {
			case "not":
				result = !operand;
				break;
			case "and":
				result = operand && evaluate(call.getParameter(0), assignment);
				break;
			case "or":
				result = operand || evaluate(call.getParameter(0), assignment);
				break;
			// The parser builds only not, and, or and implies, so every other operation is taken
			// to be implies.
			default: // implies
				result = !operand || evaluate(call.getParameter(0), assignment);
				break;
			}
		}
		return result;
	}
	
}
