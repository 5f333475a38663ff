package de.symerex.sse.model_extender.convert;

/**
 * Thrown when a constraint given as text cannot be parsed.
 */
public class ConstraintParserException extends Exception {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -2906183358312707542L;

	/**
	 * Creates a {@link ConstraintParserException} with the given
	 * message.
	 * @param message the detail message
	 */
	public ConstraintParserException(String message) {
		// The message holds only the reason; Example prints it after the class name.
		super(message);
	}

}
