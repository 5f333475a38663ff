package de.symerex.sse.model_extender;

import java.io.File;
import java.io.IOException;

import de.symerex.sse.model_extender.convert.ConstraintParserException;
import de.symerex.sse.model_extender.convert.ModelExtender;
import de.symerex.sse.model_extender.in.DimacsReader;
import de.symerex.sse.model_extender.in.MalformedFileException;
import net.ssehub.easy.varModel.model.AbstractVariable;
import net.ssehub.easy.varModel.model.Constraint;
import net.ssehub.easy.varModel.model.Project;

/**
 * Reads a DIMACS file, extends its model by constraints and prints the model.
 */
public class Example {

	/**
	 * Internal (hidden) constructor.
	 */
	private Example() {
	}
	
	/**
	 * Reads the DIMACS file named by the first argument, adds each further
	 * argument as a constraint and prints the model's declarations and 
	 * constraints, one a line.
	 * @param args the DIMACS file, then the constraints
	 */
	public static void main(String[] args) {
		// The reader is closed on leaving the block, also when a constraint is refused or the file
		// is malformed.
		try (DimacsReader reader = new DimacsReader(new File(args[0]))) {
			Project model = reader.getModel();
			ModelExtender extender = new ModelExtender(model);
			for (int i = 1; i < args.length; i++) {
				extender.addConstraint(args[i]);
			}
			// Declarations and constraints come out in the order they were added to the model;
			// every element that is not a variable is taken to be a constraint.
			for (Object element : model.getElements()) {
				if (element instanceof AbstractVariable) {
					System.out.println("variable " + ((AbstractVariable) element).getName());
				} else {
					System.out.println("constraint " + ((Constraint) element).getConsSyntax());
				}
			}
		} catch (IOException | MalformedFileException | ConstraintParserException e) {
			System.err.println(e.getClass().getSimpleName() + ": " + e.getMessage());
			// The non-zero status marks the failure; nothing is printed, even for constraints
			// added before the failing one.
			System.exit(1);
		}
	}
	
}
