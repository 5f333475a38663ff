package de.symerex.sse.model_extender.convert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ssehub.easy.varModel.cst.CSTSemanticException;
import net.ssehub.easy.varModel.cst.ConstraintSyntaxTree;
import net.ssehub.easy.varModel.cst.OCLFeatureCall;
import net.ssehub.easy.varModel.cst.Variable;
import net.ssehub.easy.varModel.cst.VariablePool;
import net.ssehub.easy.varModel.model.AbstractVariable;
import net.ssehub.easy.varModel.model.Constraint;
import net.ssehub.easy.varModel.model.DecisionVariableDeclaration;
import net.ssehub.easy.varModel.model.Project;
import net.ssehub.easy.varModel.model.datatypes.BooleanType;
import net.ssehub.easy.varModel.model.filter.DeclarationFinder;
import net.ssehub.easy.varModel.model.filter.FilterType;

/**
 * Adds variable declarations and constraints to an VIL model out of a 
 * set of constraints from string.
 * In particular, the variables <i>in</i> the constraints become decision
 * variables in the VIL model.
 */
public class ModelExtender implements VariableSource {

	/**
	 * Pattern to split a variable into base name, operator and value.
	 */
	private static final Pattern VARIABLE_PATTERN 
		= Pattern.compile("^([\\w']+)([<>=]{0,2})(.*)$");
	
	private Project model;
	
	private Map<String, AbstractVariable> variables;
	
	private List<AbstractVariable> newVariables;
	
	private VariablePool varPool;
	
	/**
	 * Creates a model extender.
	 * @param model model to extend
	 */
	public ModelExtender(Project model) {
		this.model = model;
		varPool = new VariablePool();
		variables = new HashMap<>();
		newVariables = new ArrayList<>();
	}
	
	/**
	 * Adds a constraint to the model.
	 * Variables which are not found in the project are added.
	 * @param constraint constraint to add as string
	 * @throws ConstraintParserException if parsing fails
	 */
	public void addConstraint(String constraint) throws ConstraintParserException {
		// The map is rebuilt from the model on every call, so declarations added by earlier calls
		// are found and not declared again.
		DeclarationFinder declarationFinder 
			= new DeclarationFinder(model, FilterType.ALL, null);
		List<AbstractVariable> variableDeclarations 
			= declarationFinder.getVariableDeclarations(DeclarationFinder.VisibilityType.ALL);
		for (AbstractVariable var : variableDeclarations) {
			variables.put(var.getName(), var);
		}
		
		// Parsing calls back getVariable, which declares unknown names in the model and records
		// them in newVariables.
		ConstraintSyntaxTree tree = ConstraintParser.parse(constraint, this);
		
		// This constraint has no parent project and is never added to the model. It only carries
		// the tree into the converter. A semantic error is printed, and conversion continues.
		Constraint tmp = new Constraint(null);
		try {
			tmp.setConsSyntax(tree);
		} catch (CSTSemanticException e) {
			e.printStackTrace();
		}
		ListMaxTermConverter converter = new ListMaxTermConverter();
		converter.convert(tmp);
		
		for (ConstraintSyntaxTree cst : converter.getCSTs()) {
			addConstraint(cst);
		}
		
		// This runs after all converted clauses are added, so each new variable is compared with
		// every same-base variable, whether old or just created.
		for (AbstractVariable var : newVariables) {
			addAdditionalConstraints(var);
		}
		
		// State is per call, so the next call starts from the model again.
		varPool.clear();
		variables.clear();
		newVariables.clear();
	}
	
	/**
	 * Adds a single constraint to the model.
	 * @param cst Constraint tree to add
	 */
	private void addConstraint(ConstraintSyntaxTree cst) {
		Constraint constraint = new Constraint(model);
		try {
			constraint.setConsSyntax(cst);
		} catch (CSTSemanticException e) {
			e.printStackTrace();
		}
		model.add(constraint);
	}
	
	/**
	 * Finds all variables that have the given base name.
	 * @param baseName the base name to find
	 * @return all variables whose name has the base name <code>baseName</code>
	 */
	private List<AbstractVariable> findAllVariablesWithBaseName(String baseName) {
		List<AbstractVariable> list = new ArrayList<>();
		for (AbstractVariable var : variables.values()) {
			String name = var.getName();
			// A name equal to the base name itself is excluded. A longer name is included when its
			// own base name is the same, so "x>5" is found for "x" but "xy=3" is not.
			Matcher matcher = VARIABLE_PATTERN.matcher(name);
			if (matcher.matches() && matcher.group(1).equals(baseName)
					&& name.length() > baseName.length()) {
				list.add(var);
			}
		}
		return list;
	}
	
	/**
	 * Adds additional constraints for a variable if there are some variables
	 * with the same base name, depending on how their value ranges relate.
	 * @param additionalVariable the new variable
	 */
	private void addAdditionalConstraints(AbstractVariable additionalVariable) {
		
		// Group 1 is the base name, group 2 the operator and group 3 the value. For example,
		// "speed>=10" gives "speed", ">=" and "10". The greedy word class also takes digits, so
		// "x10" leaves an empty value.
		Matcher additionalVariableMatcher 
			= VARIABLE_PATTERN.matcher(additionalVariable.getName());
		if (additionalVariableMatcher.matches()) {
			List<AbstractVariable> variablesWithSameBasename 
				= findAllVariablesWithBaseName(additionalVariableMatcher.group(1));
			
			String op1 = null;
			int val1 = 0;
			
			try {
				op1 = additionalVariableMatcher.group(2);
				// An empty or non-numeric value makes parseInt throw, and op1 becomes null, so
				// plain names get no extra constraints.
				val1 = Integer.parseInt(additionalVariableMatcher.group(3));
			} catch (NumberFormatException e) {
				op1 = null;
			}
			
			if (op1 == null) {
				// Variable without number, so don't add additional constraints
				return;
			}
	
			for (AbstractVariable variableWithSameBaseName : variablesWithSameBasename) {
				// The new variable is itself in the map and would match its own base name.
				if (variableWithSameBaseName.equals(additionalVariable)) {
					continue;
				}
				addAdditionalConstraints(additionalVariable, variableWithSameBaseName, op1, val1);
			}
		} else {
			System.err.println(
					"Found invalid variable name: " + additionalVariable.getName());
		}
	}
	
	private void addAdditionalConstraints(AbstractVariable additionalVariable,
			AbstractVariable variableWithSameBaseName, String op1, int val1) {

		Matcher varMatcher = VARIABLE_PATTERN.matcher(variableWithSameBaseName.getName());
		if (!varMatcher.matches()) {
			System.err.println(
					"Found invalid variable name: " + variableWithSameBaseName.getName());
			return;
		}
		
		Variable additional = varPool.obtainVariable(additionalVariable);
		Variable original = varPool.obtainVariable(variableWithSameBaseName);
		ConstraintSyntaxTree notAdditional 
			= new OCLFeatureCall(additional, "not");
		ConstraintSyntaxTree notOriginal 
			= new OCLFeatureCall(original, "not");
		try {
			String op2 = varMatcher.group(2);
			int val2 = Integer.parseInt(varMatcher.group(3));
			
			// Interval one belongs to the new variable and interval two to the compared one. For
			// example, new "x>5" against "x=7" gives ONE_IS_SUPERSET_OF_TWO and the clause "x>5 or
			// not x=7", so x=7 implies x>5. NONE forbids both being true at once, EQUAL makes them
			// equivalent, and INTERSECT adds nothing.
			IntersectionType intersection = intersect(op1, val1, op2, val2);
			if (null == intersection) {
				// An unknown operator, such as "==", was reported and relates nothing.
				return;
			}
			switch (intersection) {
			case NONE:
				addConstraint(new OCLFeatureCall(notAdditional, "or", 
						notOriginal));
				break;
			case ONE_IS_SUPERSET_OF_TWO:
				addConstraint(new OCLFeatureCall(additional, "or", 
						notOriginal));
				break;
			case TWO_IS_SUPERSET_OF_ONE:
				addConstraint(new OCLFeatureCall(original, "or", 
						notAdditional));
				break;
			case EQUAL:
				addConstraint(new OCLFeatureCall(original, "or", 
						notAdditional));
				addConstraint(new OCLFeatureCall(additional, "or", 
						notOriginal));
				break;
			case INTERSECT: // Nothing to do
			default:
				break;
			}
			
		} catch (NumberFormatException e) {
			// If there is no number in variable name, don't create
			// additional constraint
		}
	}
	
	/**
	 * Types of intersections between two variables with the same base name.
	 */
	private enum IntersectionType {
		/**
		 * Both intervals have no elements in common.
		 */
		NONE,
		/**
		 * The first interval is superset of the second one.
		 */
		ONE_IS_SUPERSET_OF_TWO,
		/**
		 * The second interval is superset of the first one.
		 */
		TWO_IS_SUPERSET_OF_ONE,
		/**
		 * The intervals intersect, but none is superset of the other one.
		 */
		INTERSECT,
		/**
		 * The intervals are equal.
		 */
		EQUAL 
	}
	
	/**
	 * Determines how the value ranges described by two operator/value pairs
	 * relate to each other.
	 * @param op1 operator of first variable
	 * @param val1 value of first variable
	 * @param op2 operator of second variable
	 * @param val2 value of second variable
	 * @return the type of the intersection
	 */
	private IntersectionType intersect(String op1, int val1, String op2, int val2) {
		// On integers, non-strict bounds become strict ones with a shifted value: "x>=10" becomes
		// "x>9" and "x<=10" becomes "x<11". The handlers below therefore only see "=", "<" and
		// ">".
		IntersectionType result = null;
		if (op1.equals(">=")) {
			op1 = ">";
			val1 -= 1;
		} else if (op1.equals("<=")) {
			op1 = "<";
			val1 += 1;
		}
		if (op2.equals(">=")) {
			op2 = ">";
			val2 -= 1;
		} else if (op2.equals("<=")) {
			op2 = "<";
			val2 += 1;
		}
		if (op1.equals("=")) {
			result = handleOp1Equals(val1, op2, val2);
		} else if (op1.equals("<")) {
			result = handleOp1Lower(val1, op2, val2);
		} else if (op1.equals(">")) {
			result = handleOp1Greater(val1, op2, val2);
		} else {
			System.err.println("Unkown operator: " + op1);
		}
		return result;
	}

	private IntersectionType handleOp1Greater(int val1, String op2, int val2) {
		IntersectionType result = null;
		if (op2.equals("=")) {
			if (val1 < val2) {
				result = IntersectionType.ONE_IS_SUPERSET_OF_TWO;
			} else {
				result = IntersectionType.NONE;
			}
		} else if (op2.equals(">")) {
			if (val1 < val2) {
				result = IntersectionType.ONE_IS_SUPERSET_OF_TWO;
			} else if (val1 == val2) {
				result = IntersectionType.EQUAL;
			} else {
				result = IntersectionType.TWO_IS_SUPERSET_OF_ONE;
			}
		} else if (op2.equals("<")) {
			// Both bounds are strict, so the integer overlap is val1+1 to val2-1. For example, x>3
			// and x<5 share 4 (4 <= 4, so INTERSECT), while x>3 and x<4 share nothing.
			if (val1 + 1 <= val2 - 1) {
				result = IntersectionType.INTERSECT;
			} else {
				result = IntersectionType.NONE;
			}
		} else {
			System.err.println("Unkown operator: " + op2);
		}
		return result;
	}

	private IntersectionType handleOp1Lower(int val1, String op2, int val2) {
		IntersectionType result = null;
		if (op2.equals("=")) {
			if (val1 > val2) {
				result = IntersectionType.ONE_IS_SUPERSET_OF_TWO;
			} else {
				result = IntersectionType.NONE;
			}
		} else if (op2.equals("<")) {
			if (val1 > val2) {
				result = IntersectionType.ONE_IS_SUPERSET_OF_TWO;
			} else if (val1 == val2) {
				result = IntersectionType.EQUAL;
			} else {
				result = IntersectionType.TWO_IS_SUPERSET_OF_ONE;
			}
		} else if (op2.equals(">")) {
			// This mirrors the greater case: x<5 and x>3 share 4 (4 >= 4), while x<4 and x>3 share
			// nothing.
			if (val1 - 1 >= val2 + 1) {
				result = IntersectionType.INTERSECT;
			} else {
				result = IntersectionType.NONE;
			}
		} else {
			System.err.println("Unkown operator: " + op2);
		}
		return result;
	}

	private IntersectionType handleOp1Equals(int val1, String op2, int val2) {
		IntersectionType result = null;
		if (op2.equals("=")) {
			// x=4 against x=4 is EQUAL, and against x=5 is NONE.
			if (val1 == val2) {
				result = IntersectionType.EQUAL;
			} else {
				result = IntersectionType.NONE;
			}
		} else if (op2.equals(">")) {
			// A single value lies inside a strict bound, for example x=4 inside x>3.
			if (val1 > val2) {
				result = IntersectionType.TWO_IS_SUPERSET_OF_ONE;
			} else {
				result = IntersectionType.NONE;
			}
		} else if (op2.equals("<")) {
			if (val1 < val2) {
				result = IntersectionType.TWO_IS_SUPERSET_OF_ONE;
			} else {
				result = IntersectionType.NONE;
			}
		} else {
			System.err.println("Unkown operator: " + op2);
		}
		return result;
	}
	
	@Override
	public Variable getVariable(String name) {
		// An unknown name becomes a Boolean declaration added to the model at once. Putting it
		// into the map keeps repeated names in one constraint to a single declaration.
		AbstractVariable declaration = variables.get(name);
		if (null == declaration) {
			declaration = new DecisionVariableDeclaration(name, BooleanType.TYPE, model);
			model.add(declaration);
			variables.put(name, declaration);
			newVariables.add(declaration);
		}
		return varPool.obtainVariable(declaration);
	}

}
