package de.symerex.sse.model_extender.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.ssehub.easy.varModel.model.Constraint;
import net.ssehub.easy.varModel.model.Project;

/**
 * Tests {@link ConstraintParser} and {@link ListMaxTermConverter}.
 */
public class ConstraintParserTest {

	/**
	 * Operations bind as not, and, or, implies, grouping from the left; 
	 * every other token is a variable.
	 * @throws Exception if a constraint cannot be parsed
	 */
	@Test
	public void parsesByPrecedence() throws Exception {
		// The expected text shows the grouping: not binds tightest, implies loosest.
		assertParsed("not a and b or c implies d", "not a and b or c implies d");
		assertParsed("not (a or b) and (c implies d)", "not (a or b) and (c implies d)");
		// The tree keeps no redundant parentheses, so the text shows none.
		assertParsed("a and b and c", "((a and b)) and c");
		// Right grouping has to be written with parentheses, and they stay in the text.
		assertParsed("a implies (b implies c)", "a implies (b implies c)");
		// Parentheses split tokens without whitespace, and characters such as '>', '=' and '\''
		// belong to the variable name.
		assertParsed("speed>=10 or x=7 and a'", "speed>=10 or (x=7)and a'");
	}
	
	/**
	 * Syntax errors are refused with their reason.
	 */
	@Test
	public void refusesSyntaxErrors() {
		assertRefused(" ", "Empty constraint");
		assertRefused("a and", "Missing operand at the end");
		assertRefused("or b", "Missing operand before 'or'");
		// The "(" opens a group, so the ")" right after it is the missing operand.
		assertRefused("not ()", "Missing operand before ')'");
		assertRefused("(a or b", "Unbalanced parentheses");
		assertRefused("a or b)", "Unbalanced parentheses");
		assertRefused("a b", "Two operands in a row at 'b'");
		// A "not" after a complete operand counts as a second operand.
		assertRefused("(a not b)", "Two operands in a row at 'not'");
	}
	
	/**
	 * A constraint's max terms: one clause for each assignment that makes it
	 * false, over its distinct variables.
	 * @throws Exception if a constraint cannot be parsed
	 */
	@Test
	public void convertsToMaxTerms() throws Exception {
		assertEquals(List.of(), maxTerms("a or not a"));
		// Clauses follow the counting order 00, 01, 10, where the first variable is the most
		// significant bit; only 11 satisfies the constraint.
		assertEquals(List.of("a or b", "a or not b", "not a or b"), maxTerms("a and b"));
		assertEquals(List.of("not a or b"), maxTerms("a implies b"));
		// Only a=false, b=false, c=true falsifies it, giving a single clause.
		assertEquals(List.of("a or b or not c"), maxTerms("not (not a and not b and c)"));
	}
	
	/**
	 * Asserts the text of a parsed constraint.
	 * @param expected the expected text
	 * @param constraint the constraint to parse
	 * @throws ConstraintParserException if parsing fails
	 */
	private static void assertParsed(String expected, String constraint) 
			throws ConstraintParserException {
		// A fresh project for each call keeps names from carrying over between cases.
		assertEquals(expected, ConstraintParser.parse(constraint, 
				new ModelExtender(new Project("p"))).toString());
	}
	
	/**
	 * Asserts that parsing fails with a message.
	 * @param constraint the constraint to parse
	 * @param message the expected message
	 */
	private static void assertRefused(String constraint, String message) {
		assertEquals(message, assertThrows(ConstraintParserException.class, 
				() -> ConstraintParser.parse(constraint, new ModelExtender(new Project("p"))))
				.getMessage());
	}
	
	/**
	 * Returns the max terms of a constraint.
	 * @param text the constraint
	 * @return the clauses as text
	 * @throws Exception if parsing fails
	 */
	private static List<String> maxTerms(String text) throws Exception {
		// The converter reads only the syntax tree of the constraint.
		Constraint constraint = new Constraint(null);
		constraint.setConsSyntax(ConstraintParser.parse(text, new ModelExtender(new Project("p"))));
		ListMaxTermConverter converter = new ListMaxTermConverter();
		converter.convert(constraint);
		List<String> result = new ArrayList<>();
		converter.getCSTs().forEach(clause -> result.add(clause.toString()));
		return result;
	}
	
}
