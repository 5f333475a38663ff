// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.cst;

/**
 * Thrown when a constraint syntax tree is not well-formed.
 */
public class CSTSemanticException extends Exception {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an exception with the given message.
	 * @param message the detail message
	 */
	public CSTSemanticException(String message) {
		super(message);
	}

}
