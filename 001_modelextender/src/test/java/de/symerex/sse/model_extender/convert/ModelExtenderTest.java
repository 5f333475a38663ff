package de.symerex.sse.model_extender.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.ssehub.easy.varModel.model.AbstractVariable;
import net.ssehub.easy.varModel.model.Constraint;
import net.ssehub.easy.varModel.model.Project;

/**
 * Tests {@link ModelExtender}.
 */
public class ModelExtenderTest {

	/**
	 * New names are declared once, the text's max terms become constraints,
	 * and a syntax error changes nothing.
	 * @throws Exception if a constraint cannot be parsed
	 */
	@Test
	public void addsDeclarationsAndClauses() throws Exception {
		Project model = new Project("p");
		ModelExtender extender = new ModelExtender(model);
		extender.addConstraint("a implies b");
		// a is already declared, so only c is added; "c or c" has one variable, and the falsifying
		// assignments 00, 01 and 10 of (a, c) give three clauses.
		extender.addConstraint("a and (c or c)");
		List<String> expected = List.of("variable a", "variable b", "not a or b", "variable c", 
				"a or c", "a or not c", "not a or c");
		assertEquals(expected, describe(model));
		
		assertThrows(ConstraintParserException.class, () -> extender.addConstraint("d and"));
		// The validating first pass refuses "d and" before d is declared.
		assertEquals(expected, describe(model));
	}
	
	/**
	 * A new numbered variable is related to those of the same base by how
	 * their ranges meet; another base or an unknown operator relates nothing.
	 * @throws Exception if a constraint cannot be parsed
	 */
	@Test
	public void relatesRangesOfTheSameBase() throws Exception {
		// The ranges are disjoint, so the two cannot both hold.
		assertEquals(List.of("not x>=5 or not x<3"), relate("x<3", "x>=5"));
		// x=7 implies x>5; the next line shows the order of declaration does not matter.
		assertEquals(List.of("x>5 or not x=7"), relate("x=7", "x>5"));
		assertEquals(List.of("x>5 or not x=7"), relate("x>5", "x=7"));
		// The bound is inclusive, so x=3 implies x<=3.
		assertEquals(List.of("x<=3 or not x=3"), relate("x=3", "x<=3"));
		// Over whole numbers, x>=5 and x>4 are equivalent, so there is one clause for each
		// direction.
		assertEquals(List.of("x>=5 or not x>4", "x>4 or not x>=5"), relate("x>=5", "x>4"));
		// The ranges overlap, but neither implies the other, so nothing is related.
		assertEquals(List.of(), relate("x<10", "x>3"));
		assertEquals(List.of(), relate("y=7", "x=7"));
		// "xy" is another base than "x", though it starts with it.
		assertEquals(List.of(), relate("xy=3", "x>5"));
		assertEquals(List.of(), relate("x>3", "x==5"));
	}
	
	/**
	 * Returns the constraints that relate a variable to an existing one.
	 * @param existing the variable already declared
	 * @param added the variable added afterwards
	 * @return the relating constraints
	 * @throws ConstraintParserException if a name cannot be parsed
	 */
	private static List<String> relate(String existing, String added) 
			throws ConstraintParserException {
		Project model = new Project("p");
		ModelExtender extender = new ModelExtender(model);
		extender.addConstraint(existing);
		extender.addConstraint(added);
		List<String> elements = describe(model);
		// skip the existing and the added variable with their one-literal clauses
		return elements.subList(4, elements.size());
	}
	
	/**
	 * Describes the elements of a model in order.
	 * @param model the model
	 * @return a line for each declaration and constraint
	 */
	private static List<String> describe(Project model) {
		List<String> result = new ArrayList<>();
		for (Object element : model.getElements()) {
			result.add(element instanceof AbstractVariable 
					? "variable " + ((AbstractVariable) element).getName()
					: ((Constraint) element).getConsSyntax().toString());
		}
		return result;
	}
	
}
