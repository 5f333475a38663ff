/*
 * Feeds DIMACS text to DimacsReader through a BufferedReader over a string and checks either the
 * model it builds or the MalformedFileException it throws. The first test checks declarations,
 * clauses and that closing the reader closes the input. The second runs each malformed text
 * through assertMalformed, which compares the exception message.
 */
package de.symerex.sse.model_extender.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.ssehub.easy.varModel.model.AbstractVariable;
import net.ssehub.easy.varModel.model.Constraint;
import net.ssehub.easy.varModel.model.Project;

/**
 * Tests {@link DimacsReader}.
 */
public class DimacsReaderTest {

	/**
	 * Named and unnamed numbers become declarations, clauses constraints.
	 * @throws Exception if reading fails
	 */
	@Test
	public void readsDeclarationsAndClauses() throws Exception {
		// The var comment names variable 1 car, so the clause 1 -2 is expected as car or not _X2,
		// with number 2 keeping a generated name; the blank line must not count as a clause.
		BufferedReader in = new BufferedReader(new StringReader(
				"c a model\nc var car 1\np cnf 3 2\n1 -2 0\n\n-3 0\n"));
		DimacsReader reader = new DimacsReader(in);
		Project model = reader.getModel();
		reader.close();
		
		List<String> constraints = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (Object element : model.getElements()) {
			if (element instanceof Constraint) {
				constraints.add(((Constraint) element).getConsSyntax().toString());
			} else {
				names.add(((AbstractVariable) element).getName());
			}
		}
		// The order of declarations is not asserted, so names are sorted; underscore sorts before
		// lowercase c, giving _X2, _X3, car.
		names.sort(null);
		assertEquals(List.of("car or not _X2", "not _X3"), constraints);
		assertEquals(List.of("_X2", "_X3", "car"), names);
		// Reading fails after close, so closing the reader reached the wrapped input.
		assertThrows(IOException.class, in::readLine);
	}
	
	/**
	 * Malformed files are refused with their reason.
	 */
	@Test
	public void refusesMalformedFiles() {
		assertMalformed("c only a comment\n", "No meta line found");
		assertMalformed("x\np cnf 1 1\n1 0\n", "Found invalid line in file: x");
		assertMalformed("p cnf 2 1\n1 x 0\n", "Found invalid constraint: 1 x 0");
		// The meta line declares one variable, so number 2 is out of range.
		assertMalformed("p cnf 1 2\n1 0\n-2 0\n", "Invalid variable number: 2");
		assertMalformed("p cnf 1 2\n1 0\n", "Number of found constraints (1) is not equal "
				+ "to number of specified constraints in meta line (2)");
	}
	
	/**
	 * Asserts that reading <code>text</code> fails with <code>message</code>.
	 * @param text the file's text
	 * @param message the expected message
	 */
	private static void assertMalformed(String text, String message) {
		DimacsReader reader = new DimacsReader(new BufferedReader(new StringReader(text)));
		assertEquals(message, assertThrows(MalformedFileException.class, 
				reader::getModel).getMessage());
	}
	
}
