package de.symerex.sse.model_extender.in;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ssehub.easy.varModel.cst.CSTSemanticException;
import net.ssehub.easy.varModel.cst.ConstraintSyntaxTree;
import net.ssehub.easy.varModel.cst.OCLFeatureCall;
import net.ssehub.easy.varModel.cst.VariablePool;
import net.ssehub.easy.varModel.model.Constraint;
import net.ssehub.easy.varModel.model.DecisionVariableDeclaration;
import net.ssehub.easy.varModel.model.Project;
import net.ssehub.easy.varModel.model.datatypes.BooleanType;

/**
 * Reads an Dimacs file and turns it into a VIL model.
 * The variables from the .cnf file are represented as boolean variable declarations.
 */
public class DimacsReader implements Closeable {

	/**
	 * <b>true</b> if the entries from the MadelTranslator should be used,
	 * <b>false</b> otherwise.
	 */
	private static final boolean USE_MADELTRANSLATOR = false;
	
	/**
	 * Pattern for format of lines containing the name of a variable
	 * e.g. c 2 Car;
	 * If variables are extracted from the MadelTranslator.
	 */
	private static final Pattern VARIABLE_PATTERN_MODELTRANSLATOR 
		= Pattern.compile("^c ([0-9]+) ([\\S]+)$");
	
	/**
	 * Pattern for format of lines containing the name of a variable
	 * e.g. c var Car 2
	 */
	private static final Pattern VARIABLE_PATTERN_SATYR 
		= Pattern.compile("^c var ([\\S]+) ([0-9]+)$");
	
	/**
	 * Pattern for the meta line like this:
	 * p cnf 180 6586
	 * The first number is the number of variables and the second
	 * is the number of clauses.
	 */
	private static final Pattern META_PATTERN 
		= Pattern.compile("^p CNF ([0-9]+) ([0-9]+)$", Pattern.CASE_INSENSITIVE);
	
	/**
	 * Pattern for constraints ( -35 15 -16 0 ).
	 */
	private static final Pattern CONSTRAINT_PATTERN 
		= Pattern.compile("^([\\x2D]?+[0-9]+[ ]?+)+0$");
	
	private BufferedReader in;
	
	private Project model;
	
	private Map<Integer, DecisionVariableDeclaration> variables;
	
	private VariablePool varPool;
	
	/**
	 * Numbers found in meta line.
	 */
	private int numDeclaredVariables, numDeclaredConstraints;
	
	/**
	 * Creates an {@link DimacsReader} to read from the given file.
	 * @param file the file from which to read
	 * @throws FileNotFoundException when the given file doesn't exist
	 */
	public DimacsReader(File file) throws FileNotFoundException {
		in = new BufferedReader(new FileReader(file));
	}
	
	/**
	 * Creates an {@link DimacsReader} to read from the given
	 * {@link BufferedReader}.
	 * @param br the reader from which to read
	 */
	public DimacsReader(BufferedReader br) {
		in = br;
	}

	@Override
	public void close() throws IOException {
		// This also closes a reader that was passed in to the constructor.
		in.close();
	}

	/**
	 * Returns the VIL model of the dimacs file.
	 * @return the VIL model
	 * @throws IOException when reading from the file fails
	 * @throws MalformedFileException when the dimacs file is malformed
	 */
	public Project getModel() throws IOException, MalformedFileException {
		// All parse state is fresh for each call. Reading continues from the reader's current
		// position.
		model = new Project("Dimacs Project");
		variables = new HashMap<>();
		varPool = new VariablePool();
		// -1 means no meta line has been parsed yet.
		numDeclaredVariables = -1;
		numDeclaredConstraints = -1;
		
		readVariableDeclarations();
		readConstraints();
		
		Project modelCpy = model;
		model = null;
		variables = null;
		varPool = null;
		numDeclaredVariables = -1;
		numDeclaredConstraints = -1;
		return modelCpy;
	}
	
	/**
	 * Reads in all variable declarations.
	 * Terminates as soon as the metaline is found.
	 * @throws IOException
	 * @throws MalformedFileException
	 */
	private void readVariableDeclarations() throws IOException, MalformedFileException {
		// First read all comments and find meta data
		boolean foundMetaLine = false;
		String line;
		boolean isVariable;
		do {
			// This is checked on the pass after the meta line was parsed, so filling in
			// placeholders happens before any clause line is read.
			if (foundMetaLine) {
				// Numbers from 1 to the declared count that were not named by a "c var" line get
				// placeholders. For example, with 3 declared and only 1 and 3 named, number 2
				// becomes "_X2".
				int numFoundVariables = variables.size();
				if (numFoundVariables != numDeclaredVariables) {
					for (int i = 1; i <= numDeclaredVariables; i++) {
						if (!variables.containsKey(i)) {
							variables.put(i, new DecisionVariableDeclaration(
									"_X" + i, BooleanType.TYPE, model));
						}
					}
				}
				return;
			}
			line = in.readLine();
			if (null == line) {
				throw new MalformedFileException("No meta line found");
			}
			line = line.trim();
			isVariable = parseVariableLine(line);
			if (!isVariable) {
				foundMetaLine = parseMetaLine(line);
			}
		} while (isVariable || foundMetaLine || line.startsWith("c") || line.length() <= 0);
		throw new MalformedFileException(
				"Found invalid line in file: " + line);
	}
	
	/**
	 * Reads the remaining lines after the meta line as constraints.
	 * @throws IOException
	 * @throws MalformedFileException
	 */
	private void readConstraints() throws IOException, MalformedFileException {
		String line;
		int numParsedConstraints = 0;
		
		// Read in constraints
		while (null != (line = in.readLine())) {
			line = line.trim();
			if (!line.startsWith("c") && line.length() > 0) {
				parseConstraintLine(line);
				numParsedConstraints++;
			}
		}
		
		// A clause count different from the meta line's count throws after reading the whole
		// input, and in that case no declarations are added to the model.
		if (numParsedConstraints != numDeclaredConstraints) {
			throw new MalformedFileException(
					"Number of found constraints (" + numParsedConstraints 
					+ ") is not equal to number of specified constraints in meta "
					+ "line (" + numDeclaredConstraints + ")");
		}
		
		// Declarations are added only here, after all clauses. The order follows the HashMap, not
		// the variable numbers.
		for (DecisionVariableDeclaration var : variables.values()) {
			model.add(var);
		}
	}
	
	/**
	 * Parses a single constraint.
	 * @param line Constraint from CNF file
	 * @throws MalformedFileException if the line is not a valid constraint
	 */
	private void parseConstraintLine(String line) throws MalformedFileException {
		Matcher matcher = CONSTRAINT_PATTERN.matcher(line);
		if (!matcher.matches()) {
			throw new MalformedFileException("Found invalid constraint: " + line);
		}
		
		// Split integers in the line
		String[] parts = line.split(" ");
		
		// Create the tree
		ConstraintSyntaxTree tree = getVariable(parts[0]);
		for (int i = 1; i < parts.length - 1 /* skip last 0 */; i++) {
			tree = new OCLFeatureCall(tree, "or", getVariable(parts[i]));
		}
		
		// Add constraint
		Constraint constraint = new Constraint(model);
		// A clause that fails the semantic check is printed and dropped, but it was still counted
		// above.
		try {
			constraint.setConsSyntax(tree);
			model.add(constraint);
		} catch (CSTSemanticException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a CST with the variable with number <code>var</code>.
	 * @param var Variable number as string, optionally negated
	 * @return CST with the variable
	 * @throws MalformedFileException if <code>var</code> is not a valid or not a declared number
	 */
	private ConstraintSyntaxTree getVariable(String var) throws MalformedFileException {
		// A leading minus marks a negated literal, so "-5" is not v5.
		boolean negate = var.startsWith("-");
		if (negate) {
			var = var.substring(1);
		}
		
		int variableNumber = 0;
		
		try {
			variableNumber = Integer.parseInt(var);
		} catch (NumberFormatException e) {
			throw new MalformedFileException("Invalid variable number: " + var);
		}
		
		DecisionVariableDeclaration declaration = variables.get(variableNumber);
		if (null == declaration) {
			throw new MalformedFileException("Invalid variable number: " + var);
		}
		ConstraintSyntaxTree variable 
			= varPool.obtainVariable(declaration);
		if (negate) {
			variable = new OCLFeatureCall(variable, "not");
		}
		return variable;
	}
	
	/**
	 * Parses a single variable line.
	 * @param line variable line
	 * @return <code>true</code> on variable could be extracted, 
	 * <code>false</code> otherwise
	 */
	private boolean parseVariableLine(String line) {
		
		// For example, "c var Car 2" names number 2 "Car". A later line for the same number
		// replaces the earlier one.
		Matcher matcher = VARIABLE_PATTERN_SATYR.matcher(line);
		boolean isVariableLine = false;
		if (matcher.matches()) {
			isVariableLine = true;
			try {
				// Digits too large for an int throw here. The line is then not taken as a variable
				// and is tried as the meta line.
				int num = Integer.parseInt(matcher.group(2));
				String variableName = matcher.group(1);
				DecisionVariableDeclaration variable 
					= new DecisionVariableDeclaration(variableName, BooleanType.TYPE, model);
				variables.put(num, variable);
			} catch (NumberFormatException e) {
				// If it was not an variable line, parse as meta line
				isVariableLine = false;
			}
		}
		return isVariableLine;
	}
	
	/**
	 * Extracts the number of variables and number of constraints from
	 * the meta line.
	 * The meta line should like this:
	 * p cnf 180 6586
	 * The first number is the number of variables and the second
	 * is the number of clauses.
	 * @param line line to parse as meta data line
	 * @return <code>true</code> if and only if it was a meta line, 
	 * <code>false</code> otherwise
	 */
	private boolean parseMetaLine(String line) {
		// The pattern is case-insensitive, so "p cnf" and "P CNF" both match. An overflowing count
		// leaves the line unrecognised.
		Matcher matcher = META_PATTERN.matcher(line);
		boolean isMetaLine = false;
		if (matcher.matches()) {
			try {
				numDeclaredVariables = Integer.parseInt(matcher.group(1));
				numDeclaredConstraints = Integer.parseInt(matcher.group(2));
				isMetaLine = true;
			} catch (NumberFormatException e) {
				// do nothing
			}
		}
		return isMetaLine;
	}
	
}
