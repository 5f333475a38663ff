package de.symerex.sse.model_extender.convert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ssehub.easy.varModel.cst.ConstraintSyntaxTree;
import net.ssehub.easy.varModel.cst.OCLFeatureCall;

/**
 * Parses a constraint given as text into a constraint syntax tree.
 * The text consists of variables, the operations <code>not</code>, 
 * <code>and</code>, <code>or</code> and <code>implies</code> (binding in 
 * this order, binary ones grouping from the left) and parentheses.
 * Every other token, such as <code>speed&gt;=10</code>, is one variable.
 */
public class ConstraintParser {

	/**
	 * A token: a parenthesis or a run of other characters up to whitespace
	 * or a parenthesis.
	 */
	private static final Pattern TOKEN = Pattern.compile("[()]|[^\\s()]+");
	
	/**
	 * The binary operations, by rising precedence.
	 */
	private static final List<String> BINARY = Arrays.asList("implies", "or", "and");
	
	/**
	 * The constraint split into tokens, shared by both passes of parse.
	 */
	private List<String> tokens;
	
	/**
	 * Index of the next token to read; reaching tokens.size() means the end.
	 */
	private int position;
	
	private VariableSource source;
	
	/**
	 * Creates a parser over the given tokens.
	 * @param tokens the tokens of the constraint
	 * @param source the source of the variables
	 */
	private ConstraintParser(List<String> tokens, VariableSource source) {
		this.tokens = tokens;
		this.source = source;
	}
	
	/**
	 * Parses a constraint. Variables are taken from <code>source</code> only
	 * once the whole text has proven valid.
	 * @param constraint the constraint as text
	 * @param source the source of the variables
	 * @return the syntax tree of the constraint
	 * @throws ConstraintParserException if the text is empty or not a valid
	 *     constraint
	 */
	public static ConstraintSyntaxTree parse(String constraint, VariableSource source) 
			throws ConstraintParserException {
		List<String> tokens = new ArrayList<>();
		Matcher matcher = TOKEN.matcher(constraint);
		while (matcher.find()) {
			tokens.add(matcher.group());
		}
		if (tokens.isEmpty()) {
			throw new ConstraintParserException("Empty constraint");
		}
		// This first pass only validates. Its source hands out no variables, so a syntax error is
		// found before the real source declares any, and its tree is dropped. Without it, "d and"
		// would declare d and then fail.
		new ConstraintParser(tokens, name -> null).parseAll();
		return new ConstraintParser(tokens, source).parseAll();
	}
	
	/**
	 * Parses all tokens as one expression.
	 * @return the syntax tree
	 * @throws ConstraintParserException if the tokens are not one expression
	 */
	private ConstraintSyntaxTree parseAll() throws ConstraintParserException {
		ConstraintSyntaxTree tree = parseBinary(0);
		// null expects the end, so trailing tokens such as the b in "a b" are refused.
		checkFollower(null);
		return tree;
	}
	
	/**
	 * Parses a chain of the binary operation of the given level and those
	 * binding tighter.
	 * @param level the index of the operation in {@link #BINARY}
	 * @return the syntax tree
	 * @throws ConstraintParserException if an operand is missing
	 */
	private ConstraintSyntaxTree parseBinary(int level) throws ConstraintParserException {
		ConstraintSyntaxTree tree;
		// Past the last binary operation the operand itself is parsed; with three operations that
		// is level 3.
		if (level == BINARY.size()) {
			tree = parseUnary();
		} else {
			String operation = BINARY.get(level);
			tree = parseBinary(level + 1);
			// Looping, not recursing on the right side, groups from the left: "a and b and c"
			// becomes (a and b) and c.
			while (operation.equals(peek())) {
				position++;
				tree = new OCLFeatureCall(tree, operation, parseBinary(level + 1));
			}
		}
		return tree;
	}
	
	/**
	 * Parses a variable, a negation or an expression in parentheses.
	 * @return the syntax tree
	 * @throws ConstraintParserException if the operand is missing or its
	 *     parentheses are not closed
	 */
	private ConstraintSyntaxTree parseUnary() throws ConstraintParserException {
		String token = peek();
		// "not" and "(" may start an operand; a binary operation, ")" or the end may not.
		if (null == token || ")".equals(token) || BINARY.contains(token)) {
			throw new ConstraintParserException("Missing operand " 
				+ (null == token ? "at the end" : "before '" + token + "'"));
		}
		position++;
		ConstraintSyntaxTree tree;
		if ("not".equals(token)) {
			// The operand is a single unary, so "not a and b" is (not a) and b.
			tree = new OCLFeatureCall(parseUnary(), "not");
		} else if ("(".equals(token)) {
			tree = parseBinary(0);
			checkFollower(")");
			// Skips the ")" that checkFollower has just confirmed.
			position++;
		} else {
			// Any other token, such as "x=7", names a variable.
			tree = source.getVariable(token);
		}
		return tree;
	}
	
	/**
	 * Checks the token that follows a complete expression.
	 * @param expected the expected token, <b>null</b> for the end
	 * @throws ConstraintParserException if another token follows
	 */
	private void checkFollower(String expected) throws ConstraintParserException {
		String token = peek();
		if (null == expected ? null != token : !expected.equals(token)) {
			// The end or a ")" here means the parentheses do not pair up: "(a or b" reaches the
			// end, "a or b)" meets ")" at the top.
			if (null == token || ")".equals(token)) {
				throw new ConstraintParserException("Unbalanced parentheses");
			}
			throw new ConstraintParserException("Two operands in a row at '" + token + "'");
		}
	}
	
	/**
	 * Returns the current token.
	 * @return the token, <b>null</b> at the end
	 */
	private String peek() {
		return position < tokens.size() ? tokens.get(position) : null;
	}
	
}
